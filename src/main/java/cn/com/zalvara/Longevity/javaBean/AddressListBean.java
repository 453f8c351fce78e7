/*
 * Holds the delivery address list response: data is a list of entries, each giving a consignee, a
 * mobile number, a province, city and district, a street address and a default flag. All fields
 * are strings with getters and no setters.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean {
    private List<DataBean> data;

    public static class DataBean {
        /**
         * The address id is a string, like every other field here, so it can be passed back in
         * requests without conversion.
         */
        private String address_id;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        // "1" = 默认地址
        private String is_default;

        public String getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
