/*
 * Mutable parameters for reviewing one product, set field by field: the goods id, a rank string,
 * the text content and a list of image strings.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 单个商品的评价参数
 */
public class CommentCommitBean {
    private String goods_id;
    /**
     * The rank is a string, and nothing here limits its range.
     */
    private String goods_rank;
    private String content;
    private List<String> img;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_rank() {
        return goods_rank;
    }

    public void setGoods_rank(String goods_rank) {
        this.goods_rank = goods_rank;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImg() {
        return img;
    }

    /**
     * The caller's list is stored by reference, so later changes to that list also show through
     * getImg.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }
}
