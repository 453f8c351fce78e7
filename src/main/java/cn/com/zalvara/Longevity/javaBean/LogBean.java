/*
 * Holds the login or register response data: user id, mobile, password, nickname, head picture and
 * a msg string, all with getters only.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 登录/注册
 */
public class LogBean {
    private DataBean data;

    public static class DataBean {
        private String user_id;
        private String mobile;
        private String password;
        private String nickname;
        private String head_pic;
        /**
         * msg is part of data rather than the top level, so reading it needs a non-null data
         * object.
         */
        private String msg;

        public String getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getMsg() {
            return msg;
        }
    }

    public DataBean getData() {
        return data;
    }
}
