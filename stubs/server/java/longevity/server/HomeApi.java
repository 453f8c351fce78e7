/*
 * Part of the stub server (see StubServer): the home tab (MAIN, GET_ACTIVITY, UPDATE).
 *
 * Tables (seeded from data/home.json): home_ad (banner), home_nav (the quick entries, in the order
 * the app routes by position: 公告, 新闻, 签到, 积分商城, 案例共享, 活动, 经销商, 线下门店, 营养师入驻),
 * home_recommend (goods ids), activity (the latest activity), app_edition (released versions).
 * Goods come from the goods table (data/goods.json).
 */
package longevity.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import cn.com.zalvara.Longevity.config.Config;

final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // MAIN: banner, quick entries, recommended goods; hot (most sold) and new (latest) goods
        s.on(CoreApi.path(Config.MAIN), req -> {
            JsonObject d = new JsonObject();
            d.add("ad", Db.copy(db.table("home_ad")));
            d.add("nav", Db.copy(db.table("home_nav")));
            List<JsonObject> recommend = new ArrayList<>();
            for (JsonObject r : db.table("home_recommend")) {
                JsonObject g = db.find("goods", "goods_id", r.get("goods_id").getAsString());
                if (g != null) {
                    recommend.add(g);
                }
            }
            d.add("recommend_goods", tiles(recommend));
            List<JsonObject> goods = new ArrayList<>(db.table("goods"));
            goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("sales_sum").getAsDouble()).reversed());
            d.add("hot_goods", tiles(goods));
            goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("goods_id").getAsLong()).reversed());
            d.add("new_goods", tiles(goods));
            return StubServer.ok(d);
        });

        // GET_ACTIVITY: the latest activity; its page's address is a full URL (the app opens it as is)
        s.on(CoreApi.path(Config.GET_ACTIVITY), req -> {
            List<JsonObject> rows = db.table("activity");
            if (rows.isEmpty()) {
                return StubServer.fail("暂无活动");
            }
            JsonObject a = rows.get(rows.size() - 1).deepCopy();
            a.addProperty("link_url", s.url() + a.get("link_url").getAsString());
            return StubServer.ok(a);
        });

        // UPDATE (the app's versionName follows "?versonname="): offers the newest version when it
        // is newer; the update fields sit at the reply's top level (update-app's UpdateAppBean)
        s.on(CoreApi.path(Config.UPDATE).split("\\?")[0], req -> {
            JsonObject latest = null;
            for (JsonObject e : db.table("app_edition")) {
                if (latest == null || compare(e.get("version").getAsString(), latest.get("version").getAsString()) > 0) {
                    latest = e;
                }
            }
            boolean newer = latest != null && compare(latest.get("version").getAsString(), req.s("versonname")) > 0;
            JsonObject reply = StubServer.ok(null);
            reply.addProperty("update", newer ? "Yes" : "No");
            if (newer) {
                reply.addProperty("new_version", latest.get("version").getAsString());
                reply.addProperty("apk_file_url", s.url() + latest.get("apk_file_url").getAsString());
                reply.addProperty("update_log", latest.get("update_log").getAsString());
            }
            return reply;
        });
    }

    /** The fields a goods tile shows. */
    private static JsonArray tiles(List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject t = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "shop_price", "sales_sum", "original_img"}) {
                t.add(k, g.get(k));
            }
            a.add(t);
        }
        return a;
    }

    /** Compares dotted version names ("1.0" < "1.0.1" < "1.2"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }
}
