/*
 * Holds the cart list response, with one entry per cart line. The server fields are read through
 * getters, and only goods_num can be changed after parsing. The entry also carries a local check
 * flag that is read and set separately from the server data.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 购物车
 */
public class CartBean {
    private List<DataBean> data;

    public static class DataBean {
        /**
         * The cart line id is a string, while DBHelper keys its rows by long, so it has to be
         * converted before it is looked up or stored there.
         */
        private String id;
        private String goods_id;
        private String item_id;
        private String goods_name;
        private String spec_key_name;
        private String goods_price;
        /**
         * The quantity is a string, so a caller changing it through setGoods_num has to format the
         * number as text.
         */
        private String goods_num;
        private String original_img;
        // 本地勾选状态
        private boolean check;

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
