/*
 * Holds the hot, new or search goods list response. Each entry carries the same five string fields
 * as MainBean.DataBean.RecommendGoodsBean but is declared as a separate type.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 热卖/新品/搜索商品列表
 */
public class GoodsListBean {
    private List<DataBean> data;

    public static class DataBean {
        private String goods_id;
        private String goods_name;
        private String sales_sum;
        /**
         * The price and the sales count are strings and have to be parsed before sorting or
         * summing.
         */
        private String shop_price;
        private String original_img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getOriginal_img() {
            return original_img;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
