/*
 * Model of the 公告 list: each notice has a title, content, image, creation time and a detail URL.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 公告
 */
public class NoticeBean {
    /**
     * Null if the response lacks a data list.
     */
    private List<DataBean> data;

    public static class DataBean {
        private String topic_title;
        private String topic_content;
        private String topic_image;
        /**
         * No conversion is done here, so callers format or parse the time themselves.
         */
        private String ctime;
        // 详情页 (NoticeActivity opens it)
        private String url;

        public String getTopic_title() {
            return topic_title;
        }

        public String getTopic_content() {
            return topic_content;
        }

        public String getTopic_image() {
            return topic_image;
        }

        public String getCtime() {
            return ctime;
        }

        public String getUrl() {
            return url;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
