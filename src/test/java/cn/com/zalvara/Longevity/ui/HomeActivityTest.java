/*
 * Runs HomeActivity against the stub server. The home tab must mirror the server's banner, quick
 * entry and recommendation tables. The cart and me tabs must ask for a login and send a reload
 * broadcast when they are chosen again. Expected values are read from the server's tables rather
 * than written in, so the tests follow the seed data.
 */
package cn.com.zalvara.Longevity.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.zalvara.Longevity.AppTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.other.LogActivity;

public class HomeActivityTest extends AppTest {

    /** The home tab shows the server's banner, quick entries (in order) and recommended goods. */
    @Test
    public void homeTabShowsTheServersData() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView nav = activity.findViewById(R.id.rv_item);
        RecyclerView goods = activity.findViewById(R.id.rv_goods);
        // Replies arrive on other threads, so this waits until the goods list has an adapter
        // before any list is read.
        waitFor(() -> goods.getAdapter() != null);

        Banner banner = activity.findViewById(R.id.banner);
        // One banner image is expected for each home_ad row.
        assertEquals(server.db.table("home_ad").size(), banner.getImageViews().size());
        List<String> navNames = new ArrayList<>();
        for (JsonObject n : server.db.table("home_nav")) {
            navNames.add(n.get("link_name").getAsString());
        }
        // Quick entries must show in table order, compared by their tv_name texts.
        assertEquals(navNames, names(nav));
        List<String> goodsNames = new ArrayList<>();
        for (JsonObject r : server.db.table("home_recommend")) {
            // Recommendation rows hold only goods ids, so each name is looked up in the goods
            // table.
            goodsNames.add(server.db.find("goods", "goods_id", r.get("goods_id").getAsString()).get("goods_name").getAsString());
        }
        assertEquals(goodsNames, names(goods));
    }

    /** The cart and me tabs need a login; chosen again, they are told to reload. */
    @Test
    public void cartAndMeTabs() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(activity, R.id.tab_cart);
        // While logged out, the cart tab starts LogActivity.
        assertEquals(LogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // Cart and me are each visited twice; the assertion expects exactly one CART_SELECT and
        // then one ME_SELECT across these six taps.
        for (int tab : new int[]{R.id.tab_cart, R.id.tab_main, R.id.tab_cart, R.id.tab_me, R.id.tab_main, R.id.tab_me}) {
            click(activity, tab);
        }
        List<String> sent = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Only broadcasts whose action ends in _SELECT count; others sent during the taps are
            // ignored.
            if (intent.getAction().endsWith("_SELECT")) {
                sent.add(intent.getAction());
            }
        }
        assertEquals(Arrays.asList("CART_SELECT", "ME_SELECT"), sent);
    }

    private void click(HomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads tv_name from each child the list has laid out, so only attached rows count.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
