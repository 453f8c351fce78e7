/*
 * Model of a 省市区 list response: each entry is just an id and a display name, both Strings.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 省市区
 */
public class RegionBean {
    private List<DataBean> data;

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
