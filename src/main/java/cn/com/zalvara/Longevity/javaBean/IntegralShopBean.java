/*
 * Holds the points mall response: the user's pay_points plus three lists that all share the
 * ListBean item type. Because the type is shared, any of the lists can be wrapped in an Event with
 * a section name and shown the same way.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 积分商城
 */
public class IntegralShopBean {
    private DataBean data;

    public static class DataBean {
        /**
         * The points balance is a string, like the integral field on each item.
         */
        private String pay_points;
        private List<ListBean> list;
        // 热门兑换
        private List<ListBean> hot_goods;
        // 新品兑换
        private List<ListBean> new_goods;

        /**
         * A points goods item, with its cost in the integral field as a string.
         */
        public static class ListBean {
            private String goods_id;
            private String goods_name;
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

        public String getPay_points() {
            return pay_points;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<ListBean> getHot_goods() {
            return hot_goods;
        }

        public List<ListBean> getNew_goods() {
            return new_goods;
        }
    }

    /**
     * 积分商城活动栏目, 由 MyUtils.getEvient 生成
     */
    public static class Event {
        private String name;
        private List<DataBean.ListBean> list;

        public Event(String name, List<DataBean.ListBean> list) {
            this.name = name;
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }
    }

    public DataBean getData() {
        return data;
    }
}
