/*
 * Holds the buy-member-level response: a data object with the level_state flag and an id, both
 * strings with getters only.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 购买会员等级
 */
public class BuyLevelBean {
    private DataBean data;

    public static class DataBean {
        // "0" = 可购买
        private String level_state;
        /**
         * The level id is a string, kept alongside the purchase state it belongs to.
         */
        private String id;

        public String getLevel_state() {
            return level_state;
        }

        public String getId() {
            return id;
        }
    }

    public DataBean getData() {
        return data;
    }
}
