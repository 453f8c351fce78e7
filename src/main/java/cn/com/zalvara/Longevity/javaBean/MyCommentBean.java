/*
 * Model of the 我的评价 list: each entry pairs a reviewed goods item (name, image, spec) with the
 * review's text, rank and time.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 我的评价
 */
public class MyCommentBean {
    private List<DataBean> data;

    public static class DataBean {
        private String goods_name;
        private String original_img;
        private String spec_key_name;
        private String content;
        /**
         * goods_rank is a String too, so a numeric rating must be parsed before use.
         */
        private String goods_rank;
        private String add_time;
        /**
         * A list of image strings, null rather than empty when the key is absent.
         */
        private List<String> img;

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getContent() {
            return content;
        }

        public String getGoods_rank() {
            return goods_rank;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<String> getImg() {
            return img;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
