package cn.com.zalvara.Longevity.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.com.zalvara.Longevity.AppTest;
import cn.com.zalvara.Longevity.R;

public class HomeActivityTest extends AppTest {

    /** The home tab shows the server's banner, quick entries (in order) and recommended goods. */
    @Test
    public void homeTabShowsTheServersData() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView nav = activity.findViewById(R.id.rv_item);
        RecyclerView goods = activity.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getAdapter() != null);

        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(server.db.table("home_ad").size(), banner.getImageViews().size());
        List<String> navNames = new ArrayList<>();
        for (JsonObject n : server.db.table("home_nav")) {
            navNames.add(n.get("link_name").getAsString());
        }
        assertEquals(navNames, names(nav));
        List<String> goodsNames = new ArrayList<>();
        for (JsonObject r : server.db.table("home_recommend")) {
            goodsNames.add(server.db.find("goods", "goods_id", r.get("goods_id").getAsString()).get("goods_name").getAsString());
        }
        assertEquals(goodsNames, names(goods));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
