/*
 * Model of the 订单列表 response. Each order carries its ids, the status code btn, amounts, delivery
 * details and a goodsList of purchased items. Every server value is a String, including counts and
 * prices. One field per goods item, selectList, is local only: as a transient field it is excluded
 * from Gson and Java serialization, and it holds the LocalMedia chosen for that item's review.
 */
package cn.com.zalvara.Longevity.javaBean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 订单列表
 */
public class OrderBean {
    private List<DataBean> data;

    public static class DataBean {
        private String order_id;
        private String order_sn;
        private String add_time;
        // 1 待支付 2 已取消 3 待发货 4 待收货 5 待评价 6 已完成 7 退款
        private String btn;
        private String refund_status;
        /**
         * num, money, total_amount and order_amount are all Strings and must be parsed before any
         * sum or comparison.
         */
        private String num;
        private String money;
        private String total_amount;
        private String order_amount;
        private String consignee;
        private String mobile;
        private String address;
        private String express;
        private String shipping_code;
        private String invoice_no;
        private String shopsn;
        private String user_note;
        /**
         * Null when the order has no goodsList key; the getter hands back this same list, so
         * changes made through it show in this order.
         */
        private List<GoodsListBean> goodsList;

        /**
         * One purchased line of an order; goods_num and final_price are Strings like the other
         * values.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            private String spec_key_name;
            private String final_price;
            private String goods_num;
            private String original_img;
            // 评价时选择的图片
            private transient List<LocalMedia> selectList;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public String getFinal_price() {
                return final_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getOriginal_img() {
                return original_img;
            }

            /**
             * Null until setSelectList is called, since no JSON can fill a transient field.
             */
            public List<LocalMedia> getSelectList() {
                return selectList;
            }

            /**
             * Stores the caller's list itself, not a copy, so later edits to that list show here.
             */
            public void setSelectList(List<LocalMedia> selectList) {
                this.selectList = selectList;
            }
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        /**
         * Returns the status code as text, so a check for 待发货 compares with "3" through equals,
         * not with the int 3.
         */
        public String getBtn() {
            return btn;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getExpress() {
            return express;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public String getShopsn() {
            return shopsn;
        }

        public String getUser_note() {
            return user_note;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
