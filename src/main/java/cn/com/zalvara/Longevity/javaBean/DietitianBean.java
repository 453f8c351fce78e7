/*
 * Holds the dietitian list response. Each entry has a user id, a nickname, a head picture, a major
 * and a binding state string, all read through getters only.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 营养师列表
 */
public class DietitianBean {
    private List<DataBean> data;

    public static class DataBean {
        /**
         * The user id is a string and is the value that identifies a dietitian.
         */
        private String user_id;
        private String nickname;
        private String head_pic;
        private String major;
        // "0" = 未绑定
        private String state;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getMajor() {
            return major;
        }

        public String getState() {
            return state;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
