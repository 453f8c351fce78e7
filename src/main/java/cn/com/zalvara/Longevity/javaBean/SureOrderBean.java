/*
 * Model of the 确认订单 page. It holds one data object with the delivery address, the coupon list, the
 * cart lines and the two price totals from the server. Three things can change after parsing. The
 * address and the coupon list can be replaced through setters, each coupon carries a local checked
 * flag, and selectedCoupon records the chosen coupon id. Prices stay Strings, and nothing here
 * recomputes final_price when a coupon is chosen.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 确认订单
 */
public class SureOrderBean {
    private DataBean data;

    public static class DataBean {
        private AddressBean address;
        private List<CouponBean> coupon;
        private List<CartListBean> cartList;
        /**
         * total_price and final_price are both Strings taken as sent; this class keeps no link
         * between them and the chosen coupon.
         */
        private String total_price;
        private String final_price;
        // 选中的优惠券 id, "" = 不使用
        private String selectedCoupon = "";

        public static class AddressBean {
            // "" = 无地址
            private String address_id;
            private String consignee;
            private String mobile;
            private String address;

            public String getAddress_id() {
                return address_id;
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
        }

        public static class CouponBean {
            private String coupon_id;
            private String name;
            private String money;
            private String use_end_time;
            // "1" = 可用
            private String status;
            // 本地选中状态
            private boolean checked;

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getUse_end_time() {
                return use_end_time;
            }

            public String getStatus() {
                return status;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class CartListBean {
            private String goods_name;
            private String spec_key_name;
            private String goods_num;
            private String goods_price;
            private String original_img;

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getOriginal_img() {
                return original_img;
            }
        }

        public AddressBean getAddress() {
            return address;
        }

        /**
         * Replaces the whole address object; AddressBean has no setters, so a changed address
         * means a new object here.
         */
        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        /**
         * Replaces the coupon list; checked flags live in its entries, so a freshly parsed list
         * starts with them all false unless its JSON says otherwise.
         */
        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        /**
         * Starts as an empty string, not null, because the field initializer runs whenever the
         * bean is created through its implicit no-argument constructor.
         */
        public String getSelectedCoupon() {
            return selectedCoupon;
        }

        /**
         * Neither this setter nor CouponBean.setChecked touches the other, so keeping this id and
         * the checked flags in step is left to the caller.
         */
        public void setSelectedCoupon(String selectedCoupon) {
            this.selectedCoupon = selectedCoupon;
        }
    }

    public DataBean getData() {
        return data;
    }
}
