/*
 * Holds the member centre response: a level name, a description, shop name and image, and an end
 * time, all strings with getters only.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 会员中心 (LV_INFO)
 */
public class LvBean {
    private DataBean data;

    public static class DataBean {
        private String level_name;
        private String describe;
        private String shop_name;
        private String shop_img;
        /**
         * The end time is an unparsed string, so any expiry comparison has to parse it first.
         */
        private String end_time;

        public String getLevel_name() {
            return level_name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_img() {
            return shop_img;
        }

        public String getEnd_time() {
            return end_time;
        }
    }

    public DataBean getData() {
        return data;
    }
}
