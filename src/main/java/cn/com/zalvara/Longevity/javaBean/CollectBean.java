/*
 * Holds the collect or uncollect response: a result string and a data object whose goods_collect
 * uses the same text encoding as GoodsInfoBean.DataBean.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 收藏/取消收藏
 */
public class CollectBean {
    private String result;
    private DataBean data;

    public static class DataBean {
        // "0" = 未收藏
        private String goods_collect;

        public String getGoods_collect() {
            return goods_collect;
        }
    }

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }
}
