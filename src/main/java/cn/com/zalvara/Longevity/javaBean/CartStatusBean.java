/*
 * Pairs a cart id with a checked flag, fixed at construction with no setters;
 * DBHelper.insertStatus stores the flag as 1 or 0.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 购物车勾选状态 (本地数据库)
 */
public class CartStatusBean {
    private long id;
    private boolean status;

    public CartStatusBean(long id, boolean status) {
        this.id = id;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public boolean isStatus() {
        return status;
    }
}
