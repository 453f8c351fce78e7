/*
 * Holds the commit-order response, whose only payload is the order_id string inside data.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 提交订单
 */
public class CommitOrderBean {
    private DataBean data;

    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }

    public DataBean getData() {
        return data;
    }
}
