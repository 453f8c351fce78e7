/*
 * Holds the points exchange history as a list of entries with the same four string fields as the
 * points goods detail.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 积分兑换记录
 */
public class IntegralHistoryBean {
    private List<DataBean> data;

    public static class DataBean {
        private String goods_id;
        private String goods_name;
        /**
         * The points cost of each exchanged item is kept as text, as returned.
         */
        private String integral;
        private String original_img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getIntegral() {
            return integral;
        }

        public String getOriginal_img() {
            return original_img;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
