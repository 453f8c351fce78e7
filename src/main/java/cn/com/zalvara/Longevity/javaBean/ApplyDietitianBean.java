/*
 * Mutable request parameters for a dietitian application, filled field by field through setters
 * and read back through getters. The location is given as province, city and district strings,
 * unlike CreateShopBean, which takes region ids. Every field starts as null until its setter is
 * called.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 营养师申请参数
 */
public class ApplyDietitianBean {
    private String nickname;
    private String sex;
    private String province;
    private String city;
    private String district;
    /**
     * Qualifications, major and explanation are free-text strings with no length or format checks
     * here.
     */
    private String qualifications;
    private String major;
    private String explain;
    /**
     * The image is a single string, unlike CreateShopBean, which keeps a list of shop images.
     */
    private String img;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
