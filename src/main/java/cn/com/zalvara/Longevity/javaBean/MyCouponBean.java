/*
 * Model of the 我的优惠券 list: each coupon has a name, an amount in money and an end time, all kept as
 * the Strings the server sends.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponBean {
    private List<DataBean> data;

    public static class DataBean {
        private String name;
        private String money;
        private String use_end_time;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getUse_end_time() {
            return use_end_time;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
