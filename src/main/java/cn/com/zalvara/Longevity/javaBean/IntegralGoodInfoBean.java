/*
 * Holds one points-goods detail response: a goods id, a name, a points cost and an image, all
 * strings with getters only.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 积分商品详情
 */
public class IntegralGoodInfoBean {
    private DataBean data;

    public static class DataBean {
        private String goods_id;
        private String goods_name;
        /**
         * The points cost is a string, so comparing it with pay_points elsewhere requires parsing
         * both.
         */
        private String integral;
        private String original_img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getIntegral() {
            return integral;
        }

        public String getOriginal_img() {
            return original_img;
        }
    }

    public DataBean getData() {
        return data;
    }
}
