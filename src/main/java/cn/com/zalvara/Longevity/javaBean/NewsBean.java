/*
 * Model of a 新闻/案例 list: each entry carries a title, description, thumbnail, link and publish
 * time, read only through getters.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 新闻/案例
 */
public class NewsBean {
    private List<DataBean> data;

    public static class DataBean {
        private String title;
        private String description;
        private String thumb;
        private String url;
        /**
         * All five values are Strings, the publish time included, so any date formatting is left
         * to the caller.
         */
        private String publish_time;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getPublish_time() {
            return publish_time;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
