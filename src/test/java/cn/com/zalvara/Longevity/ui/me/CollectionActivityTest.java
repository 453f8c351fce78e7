/*
 * Covers two me-tab rows with their stub data. A collected goods row for user 1 is seeded, then
 * opened and deleted on the collection screen. The coupon screen's row count is compared with the
 * unused coupons in the database.
 */
package cn.com.zalvara.Longevity.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.com.zalvara.Longevity.OrdersTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6 and 7: collections and coupons, from the me tab's rows.
 */
public class CollectionActivityTest extends OrdersTest {

    @Test
    public void collectedGoodsOpensAndIsUncollected() {
        // The row is inserted before the screen opens, so the first load already lists goods 6.
        JsonObject collect = new JsonObject();
        collect.addProperty("user_id", "1");
        collect.addProperty("goods_id", "6");
        server.db.insert("goods_collect", "collect_id", collect);
        CollectionActivity a = fromMeTab(homeOnMeTab(), R.id.ll_collection, CollectionActivity.class);
        RecyclerView rv = view(a, R.id.rv_collection);
        waitFor(() -> row(rv, "红枣枸杞茶") != null);

        click(row(rv, "红枣枸杞茶"));
        // The details screen is started plainly, not for result, and it gets the goods id as the
        // "id" extra.
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("6", goods.getStringExtra("id"));

        // The delete button sits inside the row; the test then checks that the list and the
        // goods_collect table both lose the pair.
        click(row(rv, "红枣枸杞茶").findViewById(R.id.btn_del));
        waitFor(() -> row(rv, "红枣枸杞茶") == null);
        assertTrue(server.db.filter("goods_collect", r -> r.get("user_id").getAsString().equals("1")
                && r.get("goods_id").getAsString().equals("6")).isEmpty());
    }

    @Test
    public void unusedCouponsAreListed() {
        MyCouponActivity a = fromMeTab(homeOnMeTab(), R.id.ll_my_coupon, MyCouponActivity.class);
        RecyclerView rv = view(a, R.id.rv_coupon);
        waitFor(() -> row(rv, "无门槛5元") != null);
        // A coupon counts as unused when its order_id is empty. Matching the adapter count shows
        // that every unused coupon of user 1 is listed and no used one is.
        long unused = server.db.filter("coupon", r -> r.get("user_id").getAsString().equals("1")
                && r.get("order_id").getAsString().isEmpty()).size();
        assertEquals(unused, rv.getAdapter().getItemCount());
    }
}
