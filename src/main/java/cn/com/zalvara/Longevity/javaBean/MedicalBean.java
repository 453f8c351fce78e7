/*
 * Model of the 病历 list response: data holds one entry per record, each with text, an image value
 * and a time, all as Strings.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 病历
 */
public class MedicalBean {
    private List<DataBean> data;

    public static class DataBean {
        private String id;
        private String user_id;
        private String content;
        private String img;
        private String add_time;

        /**
         * Declaring the five-argument constructor removes the implicit one, so this empty
         * constructor keeps a way to create an entry with no arguments.
         */
        public DataBean() {
        }

        public DataBean(String id, String user_id, String content, String img, String add_time) {
            this.id = id;
            this.user_id = user_id;
            this.content = content;
            this.img = img;
            this.add_time = add_time;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        /**
         * img is the only field that can change after construction.
         */
        public void setImg(String img) {
            this.img = img;
        }

        public String getAdd_time() {
            return add_time;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
