/*
 * Holds the Alipay payment response, whose single data field carries one string of payment
 * parameters.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 支付宝支付参数
 */
public class AliPayBean {
    private DataBean data;

    public static class DataBean {
        // 支付宝 orderInfo
        private String json;

        public String getJson() {
            return json;
        }
    }

    public DataBean getData() {
        return data;
    }
}
