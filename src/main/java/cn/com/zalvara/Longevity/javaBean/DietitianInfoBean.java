/*
 * Holds one dietitian's detail response: profile fields, a location, qualification text and a
 * qualification image, all as strings with getters only. The location is given by names here,
 * whereas the application beans send ids or plain region strings.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 营养师详情
 */
public class DietitianInfoBean {
    private DataBean data;

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String head_pic;
        private String sex;
        /**
         * The birthday is an unparsed string, so any date handling has to parse it first.
         */
        private String birthday;
        /**
         * These are display names of the regions, not ids.
         */
        private String province_name;
        private String city_name;
        private String district_name;
        private String qualifications;
        private String major;
        private String explain;
        /**
         * Complaint is a plain string, like every field here, with no structure imposed by this
         * class.
         */
        private String complaint;
        // 资质图片
        private String img;

        public String getUser_id() {
            return user_id;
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

        public String getBirthday() {
            return birthday;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getQualifications() {
            return qualifications;
        }

        public String getMajor() {
            return major;
        }

        public String getExplain() {
            return explain;
        }

        public String getComplaint() {
            return complaint;
        }

        public String getImg() {
            return img;
        }
    }

    public DataBean getData() {
        return data;
    }
}
