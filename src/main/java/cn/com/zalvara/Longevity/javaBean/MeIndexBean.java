/*
 * Read-only model of the 我的 page response. It holds one data object with the user's profile
 * values, a nested order_num group and a nested teacher group that holds only user_id. No field is
 * ever set here, so values come only from deserialization. Each field name must match its JSON key
 * exactly, or that field stays null.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 我的
 */
public class MeIndexBean {
    /**
     * Null when the response has no data object, so callers check it before reading any profile
     * value.
     */
    private DataBean data;

    public static class DataBean {
        private String nickname;
        private String head_pic;
        // 性别: "0" 保密, "1" 男, "2" 女 (个人资料)
        private String sex;
        private String level;
        /**
         * Kept as a String like every value here, so it must be parsed before any arithmetic.
         */
        private String pay_points;
        // "0" = 开启
        private String on_off;
        // 绑定的经销商编号, "" = 未绑定
        private String shopsn;
        // "1" = 可查看等级
        private String level_state;
        private OrderNumBean order_num;
        private TeacherBean teacher;

        public static class OrderNumBean {
            /**
             * All four keys, WAITCCOMMENT included, are read exactly as spelled in the response.
             */
            private String WAITPAY;
            private String WAITSEND;
            private String WAITRECEIVE;
            private String WAITCCOMMENT;

            public String getWAITPAY() {
                return WAITPAY;
            }

            public String getWAITSEND() {
                return WAITSEND;
            }

            public String getWAITRECEIVE() {
                return WAITRECEIVE;
            }

            public String getWAITCCOMMENT() {
                return WAITCCOMMENT;
            }
        }

        public static class TeacherBean {
            private String user_id;

            public String getUser_id() {
                return user_id;
            }
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getSex() {
            return sex;
        }

        public String getLevel() {
            return level;
        }

        public String getPay_points() {
            return pay_points;
        }

        public String getOn_off() {
            return on_off;
        }

        public String getShopsn() {
            return shopsn;
        }

        public String getLevel_state() {
            return level_state;
        }

        public OrderNumBean getOrder_num() {
            return order_num;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }
    }

    public DataBean getData() {
        return data;
    }
}
