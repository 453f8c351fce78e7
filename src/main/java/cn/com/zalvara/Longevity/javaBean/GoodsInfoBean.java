/*
 * Holds the product detail response. A data object carries the base goods fields, the comments,
 * the top and content images, a teacher reference and the spec data. Spec data has three parts:
 * spec lists the option groups, each remembering a selected index; total_spec lists key, name,
 * price and item id entries; and check_spec holds one such entry as the current choice.
 * check_spec, each SpecBean's select and chooesCount have setters, so the user's choices can be
 * written back into the parsed object.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsInfoBean {
    private DataBean data;

    public static class DataBean {
        private String goods_id;
        private String goods_name;
        private String original_img;
        private String shop_price;
        /**
         * Sales and stock counts are strings, so comparing them or computing limits requires
         * parsing.
         */
        private String sales_sum;
        private String store_count;
        // "" = 无视频
        private String video;
        // "0" = 未收藏
        private String goods_collect;
        /**
         * Each of these lists is null if the field is absent from the response, so callers need to
         * check before iterating.
         */
        private List<CommentBean> comment;
        private List<String> top_images;
        private List<ContentImagesBean> content_images;
        private TeacherBean teacher;
        // 当前选中的规格
        private CheckSpecBean check_spec;
        private List<SpecBean> spec;
        private List<TotalSpecBean> total_spec;
        // 选择的数量
        private String chooesCount;

        /**
         * One user review, with its rank, time, spec name and image list, all as strings.
         */
        public static class CommentBean {
            private String username;
            private String head_pic;
            private String content;
            private String spec_key_name;
            private String goods_rank;
            private String add_time;
            private List<String> img;

            public String getUsername() {
                return username;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getContent() {
                return content;
            }

            public String getSpec_key_name() {
                return spec_key_name;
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

        /**
         * A content image whose width and height are strings, so computing an aspect ratio needs
         * parsing. For example, "750" and "1000" give 0.75.
         */
        public static class ContentImagesBean {
            private String image_url;
            private String width;
            private String height;

            public String getImage_url() {
                return image_url;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }

        /**
         * Only the teacher's user_id is carried, the same kind of id string as DietitianBean's
         * user_id.
         */
        public static class TeacherBean {
            private String user_id;

            public String getUser_id() {
                return user_id;
            }
        }

        /**
         * Has the same four fields as TotalSpecBean but adds setters, so a selected entry's key,
         * name, price and item id can be copied into it.
         */
        public static class CheckSpecBean {
            private String key;
            private String key_name;
            private String price;
            private String item_id;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getKey_name() {
                return key_name;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }
        }

        /**
         * One spec group with its option list; select is an int index into spec_item, starting at
         * 0 unless set.
         */
        public static class SpecBean {
            private String id;
            private String name;
            private List<SpecItemBean> spec_item;
            // 选中的规格项下标
            private int select;

            /**
             * One option inside a spec group; spec_id holds the id string of a group, and the
             * setters allow each field to be rewritten after parsing.
             */
            public static class SpecItemBean {
                private String id;
                private String spec_id;
                private String item;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(String spec_id) {
                    this.spec_id = spec_id;
                }

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SpecItemBean> getSpec_item() {
                return spec_item;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }

        /**
         * One entry in the full spec list, with a key, its display name, a price and an item id,
         * read through getters only.
         */
        public static class TotalSpecBean {
            private String key;
            private String key_name;
            private String price;
            private String item_id;

            public String getKey() {
                return key;
            }

            public String getKey_name() {
                return key_name;
            }

            public String getPrice() {
                return price;
            }

            public String getItem_id() {
                return item_id;
            }
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public String getStore_count() {
            return store_count;
        }

        public String getVideo() {
            return video;
        }

        public String getGoods_collect() {
            return goods_collect;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<String> getTop_images() {
            return top_images;
        }

        public List<ContentImagesBean> getContent_images() {
            return content_images;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public CheckSpecBean getCheck_spec() {
            return check_spec;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public List<TotalSpecBean> getTotal_spec() {
            return total_spec;
        }

        /**
         * The chosen quantity is a string, for example "2", so arithmetic on it needs a parse and
         * a format back.
         */
        public String getChooesCount() {
            return chooesCount;
        }

        public void setChooesCount(String chooesCount) {
            this.chooesCount = chooesCount;
        }
    }

    public DataBean getData() {
        return data;
    }
}
