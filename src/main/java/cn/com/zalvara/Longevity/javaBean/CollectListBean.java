/*
 * Holds the favourites list response as a list of goods entries, each giving an id, a name, a shop
 * price and an image, all as strings.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 收藏列表
 */
public class CollectListBean {
    private List<collectList> data;

    /**
     * The item type is named collectList in lower case, unlike the DataBean used elsewhere, and
     * the list type on data refers to it by that name.
     */
    public static class collectList {
        private String goods_id;
        private String goods_name;
        /**
         * The price is a string, so any arithmetic needs parsing first.
         */
        private String shop_price;
        private String original_img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getOriginal_img() {
            return original_img;
        }
    }

    public List<collectList> getData() {
        return data;
    }
}
