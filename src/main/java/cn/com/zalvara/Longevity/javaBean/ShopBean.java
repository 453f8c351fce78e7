/*
 * Model of the 商城 response in two levels: data is a list of named groups, and each group holds its
 * own goods_list of items.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 商城分类及商品
 */
public class ShopBean {
    private List<DataBean> data;

    public static class DataBean {
        private String name;
        /**
         * Null rather than empty when a group has no goods_list key, so loops over it need a null
         * check.
         */
        private List<GoodsListBean> goods_list;

        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            private String original_img;
            // 销量
            private String sales_sum;
            // 价格
            private String shop_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            /**
             * Both sales_sum and shop_price are Strings, so sorting or comparing by them needs
             * parsing first.
             */
            public String getSales_sum() {
                return sales_sum;
            }

            public String getShop_price() {
                return shop_price;
            }
        }

        public String getName() {
            return name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
