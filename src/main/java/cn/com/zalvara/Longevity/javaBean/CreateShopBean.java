/*
 * Mutable request parameters for a dealer application, filled through setters. It takes the
 * applicant type, the shop and shopper names, a phone number, three region ids and a list of shop
 * images.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 经销商申请参数
 */
public class CreateShopBean {
    // "1" 团体 / "0" 个人
    private String type;
    private String name;
    private String shopper_name;
    private String shop_phone;
    /**
     * The three region fields hold ids, not names, unlike ApplyDietitianBean, which takes
     * province, city and district as plain strings.
     */
    private String province_id;
    private String city_id;
    private String district_id;
    /**
     * Like the other list setters in these beans, setShop_images keeps the passed list itself, so
     * a caller that mutates it afterwards changes these parameters.
     */
    private List<String> shop_images;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopper_name() {
        return shopper_name;
    }

    public void setShopper_name(String shopper_name) {
        this.shopper_name = shopper_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public List<String> getShop_images() {
        return shop_images;
    }

    public void setShop_images(List<String> shop_images) {
        this.shop_images = shop_images;
    }
}
