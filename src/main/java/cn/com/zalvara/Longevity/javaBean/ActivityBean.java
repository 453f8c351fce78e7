/*
 * Holds the home-page activity popup response: one data object whose four fields, including the
 * is_open flag and the link_url, are strings read through getters only.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 首页活动弹窗
 */
public class ActivityBean {
    private DataBean data;

    public static class DataBean {
        /**
         * The open flag is kept as a raw string, so callers compare text rather than a boolean.
         */
        private String is_open;
        private String time;
        private String link_url;
        private String activity;

        public String getIs_open() {
            return is_open;
        }

        public String getTime() {
            return time;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getActivity() {
            return activity;
        }
    }

    public DataBean getData() {
        return data;
    }
}
