/*
 * Part of the stub server (see StubServer): shop, goods, comments and cart.
 *
 * Tables (seeded from data/goods.json): goods_category, goods (with top_images, content_images),
 * goods_spec, goods_spec_item, goods_spec_price (one row per spec combination, "key" = the chosen
 * item ids sorted as numbers and joined with "_"), goods_comment; and, filled at run time, cart
 * (id, user_id, goods_id, item_id, goods_num) and goods_collect (collect_id, user_id, goods_id).
 * CART_NUM answers data {"cart_num": "<number of cart lines>"}.
 */
package longevity.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import cn.com.zalvara.Longevity.config.Config;

final class ShopApi {

    private ShopApi() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        AtomicLong cartIds = new AtomicLong();

        // SHOP: every category with its goods
        s.on(CoreApi.path(Config.SHOP), req -> {
            List<JsonObject> cats = new ArrayList<>(db.table("goods_category"));
            cats.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
            JsonArray data = new JsonArray();
            for (JsonObject c : cats) {
                JsonArray list = new JsonArray();
                for (JsonObject g : db.where("goods", "cat_id", c.get("cat_id").getAsString())) {
                    list.add(brief(g));
                }
                JsonObject o = new JsonObject();
                o.addProperty("name", c.get("name").getAsString());
                o.add("goods_list", list);
                data.add(o);
            }
            return data.size() == 0 ? StubServer.fail("暂无商品") : StubServer.ok(data);
        });

        // GOODS_INFO: one goods with its spec combinations, first comments and the user's state
        s.on(CoreApi.path(Config.GOODS_INFO), req -> {
            JsonObject g = db.find("goods", "goods_id", req.s("goods_id"));
            if (g == null) {
                return StubServer.fail("商品不存在");
            }
            String gid = req.s("goods_id");
            JsonObject d = brief(g);
            d.addProperty("store_count", g.get("store_count").getAsString());
            d.addProperty("video", str(g, "video"));
            d.add("top_images", g.has("top_images") ? g.get("top_images").deepCopy() : new JsonArray());
            d.add("content_images", g.has("content_images") ? g.get("content_images").deepCopy() : new JsonArray());
            d.addProperty("goods_collect", collected(db, req.s("user_id"), gid) ? "1" : "0");
            JsonArray comments = comments(db, gid, "0", 2);
            d.add("comment", comments);
            // the user's own dietitian, the one a goods question goes to (none: user_id null)
            JsonObject user = db.find("users", "user_id", req.s("user_id"));
            JsonObject teacher = new JsonObject();
            String tid = user == null ? "" : str(user, "dietitian_id");
            teacher.add("user_id", tid.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(tid));
            d.add("teacher", teacher);
            JsonArray spec = new JsonArray();
            for (JsonObject sp : db.where("goods_spec", "goods_id", gid)) {
                JsonObject o = sp.deepCopy();
                o.add("spec_item", Db.copy(db.where("goods_spec_item", "spec_id", sp.get("id").getAsString())));
                spec.add(o);
            }
            d.add("spec", spec);
            JsonArray total = Db.copy(db.where("goods_spec_price", "goods_id", gid));
            d.add("total_spec", total);
            JsonObject check = new JsonObject();
            JsonObject first = total.size() > 0 ? total.get(0).getAsJsonObject() : null;
            for (String k : new String[]{"key", "key_name", "price", "item_id"}) {
                check.addProperty(k, first == null ? "" : first.get(k).getAsString());
            }
            d.add("check_spec", check);
            return StubServer.ok(d);
        });

        // COMMENT_LIST: comments of a goods, newest first, 'page_size' after the cursor 'pid'
        // (the last comment_id sent; "0" = from the start); the reply's pid is the next cursor
        s.on(CoreApi.path(Config.COMMENT_LIST), req -> {
            int size = req.i("page_size") > 0 ? req.i("page_size") : 20;
            JsonArray page = comments(db, req.s("goods_id"), req.s("pid"), size);
            JsonObject o = StubServer.ok(page);
            o.addProperty("pid", page.size() == 0 ? req.s("pid")
                    : page.get(page.size() - 1).getAsJsonObject().get("comment_id").getAsString());
            return o;
        });

        // ADD_CART: adds goods_num (a count, or -1 from the cart's minus) to the user's line of
        // that goods and spec, making the line when there is none
        s.on(CoreApi.path(Config.ADD_CART), req -> {
            JsonObject user = db.find("users", "user_id", req.s("user_id"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            // the user's switch (CAN_ADD_CART, MeApi): on_off "1" closes the cart to new goods
            if (str(user, "on_off").equals("1")) {
                return StubServer.fail("购物车已关闭");
            }
            JsonObject g = db.find("goods", "goods_id", req.s("goods_id"));
            if (g == null) {
                return StubServer.fail("商品不存在");
            }
            int add = req.i("goods_num");
            List<JsonObject> rows = db.filter("cart", r -> r.get("user_id").getAsString().equals(req.s("user_id"))
                    && r.get("goods_id").getAsString().equals(req.s("goods_id"))
                    && r.get("item_id").getAsString().equals(req.s("item_id")));
            int num = (rows.isEmpty() ? 0 : rows.get(0).get("goods_num").getAsInt()) + add;
            if (num < 1) {
                return StubServer.fail("商品数量不能小于1");
            }
            if (num > g.get("store_count").getAsInt()) {
                return StubServer.fail("库存不足");
            }
            if (rows.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", req.s("user_id"));
                row.addProperty("goods_id", req.s("goods_id"));
                row.addProperty("item_id", req.s("item_id"));
                row.addProperty("goods_num", String.valueOf(num));
                // a cart id is never given twice (the app keeps each line's check under its id)
                long id = cartIds.updateAndGet(v -> Math.max(v, db.table("cart").stream()
                        .mapToLong(r -> r.get("id").getAsLong()).max().orElse(0)) + 1);
                row.addProperty("id", String.valueOf(id));
                db.insert("cart", "id", row);
            } else {
                rows.get(0).addProperty("goods_num", String.valueOf(num));
            }
            return StubServer.ok(null);
        });

        // CART: the user's lines with goods name, spec, price and picture; an empty cart is a failure
        s.on(CoreApi.path(Config.CART), req -> {
            JsonArray data = new JsonArray();
            for (JsonObject r : db.where("cart", "user_id", req.s("user_id"))) {
                JsonObject g = db.find("goods", "goods_id", r.get("goods_id").getAsString());
                JsonObject sp = db.find("goods_spec_price", "item_id", r.get("item_id").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("id", r.get("id").getAsString());
                o.addProperty("goods_id", r.get("goods_id").getAsString());
                o.addProperty("item_id", r.get("item_id").getAsString());
                o.addProperty("goods_name", g.get("goods_name").getAsString());
                o.addProperty("spec_key_name", sp == null ? "" : sp.get("key_name").getAsString());
                o.addProperty("goods_price", sp == null ? g.get("shop_price").getAsString() : sp.get("price").getAsString());
                o.addProperty("goods_num", r.get("goods_num").getAsString());
                o.addProperty("original_img", g.get("original_img").getAsString());
                data.add(o);
            }
            return data.size() == 0 ? StubServer.fail("购物车空空如也") : StubServer.ok(data);
        });

        // DEL_CART: removes one of the user's lines
        s.on(CoreApi.path(Config.DEL_CART), req -> {
            boolean gone = db.table("cart").removeIf(r -> r.get("id").getAsString().equals(req.s("cart_id"))
                    && r.get("user_id").getAsString().equals(req.s("user_id")));
            return gone ? StubServer.ok(null) : StubServer.fail("删除失败");
        });

        // CART_NUM: how many lines the user's cart holds
        s.on(CoreApi.path(Config.CART_NUM), req -> {
            JsonObject d = new JsonObject();
            d.addProperty("cart_num", String.valueOf(db.where("cart", "user_id", req.s("user_id")).size()));
            return StubServer.ok(d);
        });

        // COLLECTION: toggles the goods in the user's collection; data.goods_collect is the new state
        s.on(CoreApi.path(Config.COLLECTION), req -> {
            if (db.find("users", "user_id", req.s("user_id")) == null) {
                return StubServer.fail("请先登录");
            }
            if (db.find("goods", "goods_id", req.s("goods_id")) == null) {
                return StubServer.fail("商品不存在");
            }
            boolean was = collected(db, req.s("user_id"), req.s("goods_id"));
            if (was) {
                db.table("goods_collect").removeIf(r -> r.get("user_id").getAsString().equals(req.s("user_id"))
                        && r.get("goods_id").getAsString().equals(req.s("goods_id")));
            } else {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", req.s("user_id"));
                row.addProperty("goods_id", req.s("goods_id"));
                db.insert("goods_collect", "collect_id", row);
            }
            JsonObject d = new JsonObject();
            d.addProperty("goods_collect", was ? "0" : "1");
            return StubServer.ok(d);
        });
    }

    /** The fields a goods tile shows. */
    private static JsonObject brief(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goods_id", "goods_name", "original_img", "sales_sum", "shop_price"}) {
            o.addProperty(k, g.get(k).getAsString());
        }
        return o;
    }

    private static boolean collected(Db db, String userId, String goodsId) {
        return !db.filter("goods_collect", r -> r.get("user_id").getAsString().equals(userId)
                && r.get("goods_id").getAsString().equals(goodsId)).isEmpty();
    }

    /** Up to size comments of a goods, newest (highest comment_id) first, after the cursor pid. */
    private static JsonArray comments(Db db, String goodsId, String pid, int size) {
        long after = pid.isEmpty() ? 0 : Long.parseLong(pid);
        List<JsonObject> rows = db.filter("goods_comment", r -> r.get("goods_id").getAsString().equals(goodsId)
                && (after == 0 || r.get("comment_id").getAsLong() < after));
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("comment_id").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject r : rows.subList(0, Math.min(size, rows.size()))) {
            JsonObject c = r.deepCopy();
            // a comment by a user of the app shows the user's current name and picture
            JsonObject user = db.find("users", "user_id", str(r, "user_id"));
            if (user != null) {
                c.addProperty("username", str(user, "nickname"));
                c.addProperty("head_pic", str(user, "head_pic"));
            }
            for (String k : new String[]{"content", "spec_key_name"}) {
                c.addProperty(k, str(r, k));
            }
            out.add(c);
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
