/*
 * Holds the sign-in response data, which has the same one and pay_points string fields as
 * CheckListBean.DataBean but no result or sign_time.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 签到
 */
public class CheckinBean {
    private DataBean data;

    public static class DataBean {
        private String one;
        private String pay_points;

        public String getOne() {
            return one;
        }

        public String getPay_points() {
            return pay_points;
        }
    }

    public DataBean getData() {
        return data;
    }
}
