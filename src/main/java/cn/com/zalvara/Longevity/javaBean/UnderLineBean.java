/*
 * Model of the 线下门店 list. Each shop has contact details, an image and a description, a position as
 * latitude and longitude, a buy_state flag and two lists of image strings.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 线下门店
 */
public class UnderLineBean {
    private List<DataBean> data;

    public static class DataBean {
        private String shop_id;
        private String shop_name;
        private String shop_phone;
        private String shop_address;
        private String shop_img;
        private String shop_desc;
        /**
         * latitude and longitude arrive as Strings, so they must be parsed to numbers before any
         * map or distance use, and a missing one is null.
         */
        private String latitude;
        private String longitude;
        // "1" = 已购买会员
        private String buy_state;
        /**
         * shop_show and shop_qualifications are lists of strings, each null rather than empty when
         * absent.
         */
        private List<String> shop_show;
        private List<String> shop_qualifications;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getShop_img() {
            return shop_img;
        }

        public String getShop_desc() {
            return shop_desc;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * Compare with equals, since the flag is a String.
         */
        public String getBuy_state() {
            return buy_state;
        }

        public List<String> getShop_show() {
            return shop_show;
        }

        public List<String> getShop_qualifications() {
            return shop_qualifications;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
