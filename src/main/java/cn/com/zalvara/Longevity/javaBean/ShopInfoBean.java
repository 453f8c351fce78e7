/*
 * Model of the 经销商信息 response: one data object with the dealer's name, address and image, or null
 * data when the key is missing.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 经销商信息
 */
public class ShopInfoBean {
    private DataBean data;

    public static class DataBean {
        private String shop_name;
        private String shop_address;
        private String shop_img;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getShop_img() {
            return shop_img;
        }
    }

    public DataBean getData() {
        return data;
    }
}
