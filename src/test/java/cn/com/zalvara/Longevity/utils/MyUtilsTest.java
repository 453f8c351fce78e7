/*
 * Unit tests for the static helpers in MyUtils: phone-number checking, the server's result flag,
 * cart totals over checked rows, and sorting goods by sales or by price. The cart and goods tests
 * build their input by parsing JSON through Gson into the app's CartBean and ShopBean, so they
 * rely on Gson mapping these JSON keys onto those beans. The cart test changes the check flags of
 * the parsed rows between assertions, so its steps depend on running in the order written.
 */
package cn.com.zalvara.Longevity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.zalvara.Longevity.javaBean.CartBean;
import cn.com.zalvara.Longevity.javaBean.ShopBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MyUtilsTest {

    private final Gson gson = new Gson();

    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        // Eleven digits starting with 1 pass. The following cases fail on length (10 and 12
        // digits), on the leading digit, and on a non-digit character.
        assertTrue(MyUtils.isMobile("13812345678"));
        assertFalse(MyUtils.isMobile("1381234567"));
        assertFalse(MyUtils.isMobile("138123456789"));
        assertFalse(MyUtils.isMobile("23812345678"));
        assertFalse(MyUtils.isMobile("1381234567a"));
    }

    @Test
    public void successIsResultZero() {
        assertTrue(MyUtils.isSuccess((JsonObject) JsonParser.parseString("{\"result\":\"0\",\"msg\":\"ok\"}")));
        assertFalse(MyUtils.isSuccess((JsonObject) JsonParser.parseString("{\"result\":\"1\",\"msg\":\"失败\"}")));
    }

    @Test
    public void cartTotalsCountOnlyCheckedRows() {
        List<CartBean.DataBean> rows = gson.fromJson("{\"data\":["
                + "{\"id\":\"1\",\"goods_price\":\"12.50\",\"goods_num\":\"2\"},"
                + "{\"id\":\"2\",\"goods_price\":\"100\",\"goods_num\":\"1\"},"
                + "{\"id\":\"3\",\"goods_price\":\"3.10\",\"goods_num\":\"3\"}]}", CartBean.class).getData();
        assertFalse(MyUtils.isHaveChecked(rows));
        rows.get(0).setCheck(true);
        rows.get(2).setCheck(true);
        // With rows 0 and 2 checked, the price is 12.50×2 + 3.10×3 = 25.00 + 9.30 = 34.30,
        // returned as a two-decimal string. The count sums goods_num: 2 + 3 = 5.
        assertEquals("34.30", MyUtils.getPrice(rows));
        assertEquals(5, MyUtils.getCount(rows));
        assertTrue(MyUtils.isHaveChecked(rows));
        assertFalse(MyUtils.isAllChecked(rows));
        rows.get(1).setCheck(true);
        assertTrue(MyUtils.isAllChecked(rows));
        assertEquals("134.30", MyUtils.getPrice(rows));
    }

    @Test
    public void goodsSortBySalesDownAndPriceUp() {
        List<ShopBean.DataBean.GoodsListBean> goods = gson.fromJson("{\"data\":[{\"goods_list\":["
                + "{\"goods_id\":\"a\",\"sales_sum\":\"9\",\"shop_price\":\"100\"},"
                + "{\"goods_id\":\"b\",\"sales_sum\":\"120\",\"shop_price\":\"25\"},"
                + "{\"goods_id\":\"c\",\"sales_sum\":\"15\",\"shop_price\":\"9.9\"}]}]}", ShopBean.class)
                .getData().get(0).getGoods_list();
        // Sales and prices are compared as numbers, not as text. Sales 120, 15, 9 give b,c,a,
        // whereas descending text order would put "9" first. Prices 9.9, 25, 100 give c,b,a.
        assertEquals("b,c,a", ids(MyUtils.getGoodsDownList(goods)));
        assertEquals("c,b,a", ids(MyUtils.getGoodsUpList(goods)));
    }

    private static String ids(List<ShopBean.DataBean.GoodsListBean> list) {
        List<String> ids = new ArrayList<>();
        for (ShopBean.DataBean.GoodsListBean g : list) {
            ids.add(g.getGoods_id());
        }
        return String.join(",", ids);
    }
}
