/*
 * Stateless static helpers for the screens. They read the server's result flag, check input,
 * convert screen units, and format dates, distances and prices. They also build the home and
 * points-shop sections, sort goods, total the checked cart items, name order states and prepare
 * order goods for comments. Several parse numbers from bean strings and throw on text that isn't a
 * number.
 */
package cn.com.zalvara.Longevity.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import cn.com.zalvara.Longevity.javaBean.CartBean;
import cn.com.zalvara.Longevity.javaBean.CommentCommitBean;
import cn.com.zalvara.Longevity.javaBean.IntegralShopBean;
import cn.com.zalvara.Longevity.javaBean.MainBean;
import cn.com.zalvara.Longevity.javaBean.OrderBean;
import cn.com.zalvara.Longevity.javaBean.ShopBean;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyUtils {

    /**
     * 接口返回的 result, "0" 为成功
     */
    public static String getResult(JsonObject obj) {
        // Expects a result member; Gson's get returns null when it is missing, and getAsString on
        // null throws.
        return obj.get("result").getAsString();
    }

    public static boolean isSuccess(JsonObject obj) {
        // Compared as a string, so a numeric 0 from the server also reads as "0" through
        // getAsString.
        return "0".equals(getResult(obj));
    }

    /**
     * 非空字符串
     */
    public static boolean isString(String s) {
        // Only null and "" fail; a string of spaces passes, so callers trim first, as
        // ResetPwdActivity does.
        return s != null && s.length() > 0;
    }

    /**
     * 手机号: 1 开头的 11 位数字
     */
    public static boolean isMobile(String s) {
        // matches needs the whole string to fit: a 1 and ten more digits, eleven in all; a leading
        // country code or any space fails. Null throws, so check isString first.
        return s.matches("1\\d{10}");
    }

    public static int getWindowWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.75
        // is 27.5, giving 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int pxValue) {
        // The reverse rounding: 28 px at density 2.75 is about 10.18, giving 10 dp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 测量 View 的高度 (尚未布局时也可用)
     */
    public static int getViewHeight(View view) {
        // UNSPECIFIED in both directions lets the view take its natural size, so the height
        // ignores any width the parent would impose; it also replaces the view's measured size
        // until its next layout pass.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package ends here, and the result is then empty.
            return "";
        }
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getDate() {
        // Uses the device's default time zone; Locale.CHINA only fixes the formatting locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 时间戳(秒) 转 yyyy-MM-dd HH:mm
     */
    public static String getDateFormate(String time) {
        // time is in seconds and is scaled to milliseconds; text that isn't a whole number throws.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
    }

    /**
     * 时间戳(秒) 转 yyyy-MM-dd
     */
    public static String getDateFormateYMD(String time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
    }

    /**
     * 距离(米): 不足 1 公里显示米, 否则显示公里
     */
    public static String paseDistance(double distance) {
        if (distance < 1000) {
            // The cast truncates: 999.9 shows as 999m, and any negative value also takes this
            // branch.
            return (int) distance + "m";
        }
        // One decimal, rounded: 1234 gives 1.2km.
        return String.format(Locale.CHINA, "%.1fkm", distance / 1000);
    }

    /**
     * 保留两位小数
     */
    public static String getDouble(double d) {
        // Always two decimals: 3 gives 3.00.
        return String.format(Locale.CHINA, "%.2f", d);
    }

    /**
     * 首页活动栏目: 热卖 / 新品
     */
    public static List<MainBean.Event> getEvient(MainBean bean) {
        List<MainBean.Event> list = new ArrayList<>();
        // Always two sections, hot first and then new.
        list.add(new MainBean.Event("热卖", bean.getData().getHot_goods()));
        list.add(new MainBean.Event("新品", bean.getData().getNew_goods()));
        return list;
    }

    /**
     * 积分商城活动栏目: 热门兑换 / 新品兑换
     */
    public static List<IntegralShopBean.Event> getEvient(IntegralShopBean bean) {
        List<IntegralShopBean.Event> list = new ArrayList<>();
        list.add(new IntegralShopBean.Event("热门兑换", bean.getData().getHot_goods()));
        list.add(new IntegralShopBean.Event("新品兑换", bean.getData().getNew_goods()));
        return list;
    }

    /**
     * 按销量从高到低
     */
    public static List<ShopBean.DataBean.GoodsListBean> getGoodsDownList(List<ShopBean.DataBean.GoodsListBean> list) {
        if (list == null) {
            return null;
        }
        List<ShopBean.DataBean.GoodsListBean> sorted = new ArrayList<>(list);
        // Sorts a copy, so the caller's list keeps its order; comparing b before a puts the
        // highest sales first. Ties keep their incoming order because the sort is stable, and a
        // non-numeric sales_sum throws.
        Collections.sort(sorted, (a, b) -> Double.compare(Double.parseDouble(b.getSales_sum()), Double.parseDouble(a.getSales_sum())));
        return sorted;
    }

    /**
     * 按价格从低到高
     */
    public static List<ShopBean.DataBean.GoodsListBean> getGoodsUpList(List<ShopBean.DataBean.GoodsListBean> list) {
        if (list == null) {
            return null;
        }
        List<ShopBean.DataBean.GoodsListBean> sorted = new ArrayList<>(list);
        // Same copy-and-sort as above, ascending by shop_price.
        Collections.sort(sorted, (a, b) -> Double.compare(Double.parseDouble(a.getShop_price()), Double.parseDouble(b.getShop_price())));
        return sorted;
    }

    /**
     * 购物车已勾选商品的总价
     */
    public static String getPrice(List<CartBean.DataBean> list) {
        BigDecimal price = BigDecimal.ZERO;
        for (CartBean.DataBean bean : list) {
            if (bean.isCheck()) {
                // BigDecimal keeps decimal prices exact: 12.5 × 3 plus 0.333 × 1 gives 37.833.
                price = price.add(new BigDecimal(bean.getGoods_price()).multiply(new BigDecimal(bean.getGoods_num())));
            }
        }
        // Rounded half up to two places, so 37.833 shows as 37.83, and an empty or all-unchecked
        // list gives 0.00; toPlainString avoids exponent notation.
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 购物车已勾选商品的件数
     */
    public static int getCount(List<CartBean.DataBean> list) {
        int count = 0;
        for (CartBean.DataBean bean : list) {
            if (bean.isCheck()) {
                // Counts pieces, not lines: two checked lines of 2 and 3 give 5.
                count += Integer.parseInt(bean.getGoods_num());
            }
        }
        return count;
    }

    public static boolean isAllChecked(List<CartBean.DataBean> list) {
        for (CartBean.DataBean bean : list) {
            if (!bean.isCheck()) {
                return false;
            }
        }
        // Reached only when nothing is unchecked; the size test makes an empty cart count as not
        // all checked.
        return list.size() > 0;
    }

    public static boolean isHaveChecked(List<CartBean.DataBean> list) {
        for (CartBean.DataBean bean : list) {
            if (bean.isCheck()) {
                return true;
            }
        }
        // An empty list also gives false.
        return false;
    }

    /**
     * 订单状态
     */
    public static String orderStatus(String btn) {
        // Unknown codes give an empty label; a null code throws, as any switch on a String does.
        switch (btn) {
            case "1":
                return "待支付";
            case "2":
                return "已取消";
            case "3":
                return "待发货";
            case "4":
                return "待收货";
            case "5":
                return "待评价";
            case "6":
                return "已完成";
            default:
                return "";
        }
    }

    /**
     * 待评价的商品, 每个商品的已选图片从空开始
     */
    public static List<OrderBean.DataBean.GoodsListBean> getGoods(List<OrderBean.DataBean.GoodsListBean> list) {
        for (OrderBean.DataBean.GoodsListBean bean : list) {
            // Changes the given beans in place and returns the same list.
            bean.setSelectList(new ArrayList<>());
        }
        return list;
    }

    /**
     * 每个商品一条评价参数, 顺序与商品相同, 默认五星
     */
    public static List<CommentCommitBean> getCommentGoods(List<OrderBean.DataBean.GoodsListBean> list) {
        List<CommentCommitBean> beans = new ArrayList<>();
        for (OrderBean.DataBean.GoodsListBean goods : list) {
            CommentCommitBean bean = new CommentCommitBean();
            bean.setGoods_id(goods.getGoods_id());
            // Every comment starts at rank 5, and the result lines up one-to-one with the goods by
            // index.
            bean.setGoods_rank("5");
            beans.add(bean);
        }
        return beans;
    }

    /**
     * 是否有商品选了图片
     */
    public static boolean isHaveImg(List<OrderBean.DataBean.GoodsListBean> list) {
        for (OrderBean.DataBean.GoodsListBean bean : list) {
            // A null selection counts as none.
            if (bean.getSelectList() != null && bean.getSelectList().size() > 0) {
                return true;
            }
        }
        return false;
    }
}
