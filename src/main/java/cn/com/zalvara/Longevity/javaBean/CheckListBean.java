/*
 * Holds the sign-in record response: a result string next to a data object with the signed dates
 * and the same one and pay_points strings found in CheckinBean.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 签到记录
 */
public class CheckListBean {
    /**
     * The result is a raw string at top level, separate from data, so it can be read even when
     * data is null.
     */
    private String result;
    private DataBean data;

    public static class DataBean {
        // 本月已签到的日期, 逗号分隔
        private String sign_time;
        private String one;
        private String pay_points;

        public String getSign_time() {
            return sign_time;
        }

        public String getOne() {
            return one;
        }

        public String getPay_points() {
            return pay_points;
        }
    }

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }
}
