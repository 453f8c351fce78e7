/*
 * Holds the home page response: ads, navigation entries, and three goods lists that all share the
 * RecommendGoodsBean item type. Event pairs a section name with one of those lists, so
 * recommended, hot and new goods can be shown as named sections built from the same item type.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 首页
 */
public class MainBean {
    private DataBean data;

    public static class DataBean {
        /**
         * Each ad carries only an ad_code string.
         */
        private List<AdBean> ad;
        private List<NavBean> nav;
        /**
         * All three goods lists use RecommendGoodsBean, so any of them can be passed to the Event
         * constructor.
         */
        private List<RecommendGoodsBean> recommend_goods;
        // 热卖
        private List<RecommendGoodsBean> hot_goods;
        // 新品
        private List<RecommendGoodsBean> new_goods;

        public static class AdBean {
            private String ad_code;

            public String getAd_code() {
                return ad_code;
            }
        }

        /**
         * A navigation entry, with a label and a logo string.
         */
        public static class NavBean {
            private String link_name;
            private String link_logo;

            public String getLink_name() {
                return link_name;
            }

            public String getLink_logo() {
                return link_logo;
            }
        }

        /**
         * The same five string fields as GoodsListBean.DataBean, declared here as its own type.
         */
        public static class RecommendGoodsBean {
            private String goods_id;
            private String goods_name;
            private String sales_sum;
            private String shop_price;
            private String original_img;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSales_sum() {
                return sales_sum;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getOriginal_img() {
                return original_img;
            }
        }

        public List<AdBean> getAd() {
            return ad;
        }

        public List<NavBean> getNav() {
            return nav;
        }

        public List<RecommendGoodsBean> getRecommend_goods() {
            return recommend_goods;
        }

        public List<RecommendGoodsBean> getHot_goods() {
            return hot_goods;
        }

        public List<RecommendGoodsBean> getNew_goods() {
            return new_goods;
        }
    }

    /**
     * 首页活动栏目, 由 MyUtils.getEvient 生成
     */
    public static class Event {
        private String name;
        private List<DataBean.RecommendGoodsBean> list;

        public Event(String name, List<DataBean.RecommendGoodsBean> list) {
            this.name = name;
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public List<DataBean.RecommendGoodsBean> getList() {
            return list;
        }
    }

    public DataBean getData() {
        return data;
    }
}
