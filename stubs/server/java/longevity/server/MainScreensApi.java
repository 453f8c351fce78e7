/*
 * Part of the stub server (see StubServer): the home tab's screens (notices, news, check-in, points shop, stores, applications, membership).
 *
 * Tables (seeded from data/mainscreens.json): notice, news (type "1" news, "2" shared cases),
 * sign_rule (one row: "one" = points per check-in), integral_goods (is_hot / is_new mark the points
 * shop's two event blocks), store (gold "1" = a gold shop), member_level; filled at run time:
 * sign (user_id, date yyyy-MM-dd), integral_order (the exchange log), member_order (a membership
 * bought at a store: pay_status "0" until paid, nothing here pays it), shop_apply and
 * dietitian_apply (state "1" pending, "2" approved, "3" refused). The user's points are the users
 * table's "integral"; a member has level_state "1". Search, hot and new lists read the goods table.
 */
package longevity.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.com.zalvara.Longevity.config.Config;

final class MainScreensApi {

    private MainScreensApi() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // NOTICE_LIST: newest first
        s.on(CoreApi.path(Config.NOTICE_LIST), req -> {
            List<JsonObject> rows = new ArrayList<>(db.table("notice"));
            rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "ctime")).reversed());
            return rows.isEmpty() ? StubServer.fail("暂无公告") : StubServer.ok(pages(s, rows));
        });

        // NEWS_LIST: news ("1") or shared cases ("2"), newest first
        s.on(CoreApi.path(Config.NEWS_LIST), req -> {
            List<JsonObject> rows = db.where("news", "type", req.s("type"));
            rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "publish_time")).reversed());
            return rows.isEmpty() ? StubServer.fail("暂无数据") : StubServer.ok(pages(s, rows));
        });

        // CHECK_LIST: every day the user signed, the points a check-in gives and the balance
        s.on(CoreApi.path(Config.CHECK_LIST), req -> {
            JsonObject u = user(db, req);
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            List<String> days = new ArrayList<>();
            for (JsonObject r : db.where("sign", "user_id", req.s("user_id"))) {
                days.add(str(r, "date"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("sign_time", String.join(",", days));
            d.addProperty("one", one(db));
            d.addProperty("pay_points", str(u, "integral"));
            return StubServer.ok(d);
        });

        // CHECKIN: once a day; adds the rule's points to the user's balance
        s.on(CoreApi.path(Config.CHECKIN), req -> {
            JsonObject u = user(db, req);
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            for (JsonObject r : db.where("sign", "user_id", req.s("user_id"))) {
                if (today.equals(str(r, "date"))) {
                    return StubServer.fail("您已经签过到了");
                }
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("user_id", req.s("user_id"));
            sign.addProperty("date", today);
            db.insert("sign", "sign_id", sign);
            u.addProperty("integral", String.valueOf(num(u, "integral") + Long.parseLong(one(db))));
            JsonObject d = new JsonObject();
            d.addProperty("one", one(db));
            d.addProperty("pay_points", str(u, "integral"));
            return StubServer.ok(d);
        });

        // INTEGRAL_SHOP: the balance, every points goods, and the hot / new ones for the event blocks
        s.on(CoreApi.path(Config.INTEGRAL_SHOP), req -> {
            JsonObject u = user(db, req);
            JsonObject d = new JsonObject();
            d.addProperty("pay_points", u == null ? "0" : str(u, "integral"));
            d.add("list", Db.copy(db.table("integral_goods")));
            d.add("hot_goods", Db.copy(db.where("integral_goods", "is_hot", "1")));
            d.add("new_goods", Db.copy(db.where("integral_goods", "is_new", "1")));
            return StubServer.ok(d);
        });

        // INTEGRAL_GOODS_INFO: one points goods
        s.on(CoreApi.path(Config.INTEGRAL_GOODS_INFO), req -> {
            JsonObject g = db.find("integral_goods", "goods_id", req.s("goods_id"));
            return g == null ? StubServer.fail("商品不存在") : StubServer.ok(g.deepCopy());
        });

        // GET_ADMIN_ADDRESS: the user's default address (else the first); {} when there is none
        s.on(CoreApi.path(Config.GET_ADMIN_ADDRESS), req -> {
            List<JsonObject> rows = db.where("address", "user_id", req.s("user_id"));
            JsonObject pick = rows.isEmpty() ? new JsonObject() : rows.get(0);
            for (JsonObject r : rows) {
                if ("1".equals(str(r, "is_default"))) {
                    pick = r;
                }
            }
            return StubServer.ok(pick.deepCopy());
        });

        // CONFIRM_INTEGRAL_ORDER: exchanges points for one goods, sent to one of the user's addresses
        s.on(CoreApi.path(Config.CONFIRM_INTEGRAL_ORDER), req -> {
            JsonObject u = user(db, req);
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject g = db.find("integral_goods", "goods_id", req.s("goods_id"));
            if (g == null) {
                return StubServer.fail("商品不存在");
            }
            JsonObject address = db.find("address", "address_id", req.s("address_id"));
            if (address == null || !req.s("user_id").equals(str(address, "user_id"))) {
                return StubServer.fail("请选择收货地址");
            }
            if (num(g, "store_count") < 1) {
                return StubServer.fail("库存不足");
            }
            long price = num(g, "integral");
            if (num(u, "integral") < price) {
                return StubServer.fail("积分不足");
            }
            u.addProperty("integral", String.valueOf(num(u, "integral") - price));
            g.addProperty("store_count", String.valueOf(num(g, "store_count") - 1));
            JsonObject log = new JsonObject();
            log.addProperty("user_id", req.s("user_id"));
            log.addProperty("goods_id", str(g, "goods_id"));
            log.addProperty("goods_name", str(g, "goods_name"));
            log.addProperty("integral", str(g, "integral"));
            log.addProperty("original_img", str(g, "original_img"));
            log.addProperty("address_id", req.s("address_id"));
            log.addProperty("user_note", req.s("user_note"));
            log.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            db.insert("integral_order", "id", log);
            return StubServer.ok(null);
        });

        // INTEGRAL_HISTORY: the user's exchanges, newest first
        s.on(CoreApi.path(Config.INTEGRAL_HISTORY), req -> {
            List<JsonObject> rows = db.where("integral_order", "user_id", req.s("user_id"));
            rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "id")).reversed());
            return rows.isEmpty() ? StubServer.fail("暂无兑换记录") : StubServer.ok(Db.copy(rows));
        });

        // UNDER_LINE_LIST: every store; GOLD_SHOP: the gold ones. buy_state "1" where the user is a member
        s.on(CoreApi.path(Config.UNDER_LINE_LIST), req -> stores(db, db.table("store"), req));
        s.on(CoreApi.path(Config.GOLD_SHOP), req -> stores(db, db.where("store", "gold", "1"), req));

        // GET_MEMBERS: the membership levels a store sells
        s.on(CoreApi.path(Config.GET_MEMBERS), req -> {
            if (db.find("store", "shop_id", req.s("shop_id")) == null) {
                return StubServer.fail("门店不存在");
            }
            List<JsonObject> rows = db.where("member_level", "shop_id", req.s("shop_id"));
            return rows.isEmpty() ? StubServer.fail("暂无会员等级") : StubServer.ok(Db.copy(rows));
        });

        // BUY_MEMBER: an unpaid membership order (level_state "0" + its id); a member may not buy another
        s.on(CoreApi.path(Config.BUY_MEMBER), req -> {
            JsonObject u = user(db, req);
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject level = db.find("member_level", "level_id", req.s("level_id"));
            if (level == null || !req.s("shop_id").equals(str(level, "shop_id"))) {
                return StubServer.fail("会员等级不存在");
            }
            JsonObject d = new JsonObject();
            if ("1".equals(str(u, "level_state"))) {
                d.addProperty("level_state", "1");
                return StubServer.ok(d);
            }
            JsonObject order = new JsonObject();
            order.addProperty("user_id", req.s("user_id"));
            order.addProperty("shop_id", req.s("shop_id"));
            order.addProperty("level_id", req.s("level_id"));
            order.addProperty("amount", str(level, "amount"));
            order.addProperty("pay_status", "0");
            order.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("level_state", "0");
            d.addProperty("id", db.insert("member_order", "id", order));
            return StubServer.ok(d);
        });

        // BUY_LEVEL: what the chosen channel's SDK is handed for an unpaid membership order; nothing here pays it
        s.on(CoreApi.path(Config.BUY_LEVEL), req -> {
            JsonObject order = db.find("member_order", "id", req.s("id"));
            if (order == null || !req.s("user_id").equals(str(order, "user_id")) || !"0".equals(str(order, "pay_status"))) {
                return StubServer.fail("订单状态错误");
            }
            String sn = "VIP" + str(order, "add_time") + str(order, "id");
            return StubServer.ok(OrderApi.payData(req.s("pay_code"), sn, str(order, "amount"), "会员"));
        });

        // LV_INFO: the member's level and the store it was bought at
        s.on(CoreApi.path(Config.LV_INFO), req -> {
            JsonObject u = user(db, req);
            JsonObject paid = null;
            for (JsonObject r : db.where("member_order", "user_id", req.s("user_id"))) {
                if ("1".equals(str(r, "pay_status"))) {
                    paid = r;
                }
            }
            if (u == null || !"1".equals(str(u, "level_state")) || paid == null) {
                return StubServer.fail("您还不是会员");
            }
            JsonObject level = db.find("member_level", "level_id", str(paid, "level_id"));
            JsonObject store = db.find("store", "shop_id", str(paid, "shop_id"));
            JsonObject d = new JsonObject();
            d.addProperty("level_name", str(level, "level_name"));
            d.addProperty("describe", str(level, "describe"));
            d.addProperty("shop_name", str(store, "shop_name"));
            d.addProperty("shop_img", str(store, "shop_img"));
            // a year from the payment
            d.addProperty("end_time", String.valueOf(num(paid, "pay_time") + 365L * 24 * 3600));
            return StubServer.ok(d);
        });

        // SHOP_STATUS / CREAT_SHOP: the store application; the state is the reply's result ("0" none yet)
        s.on(CoreApi.path(Config.SHOP_STATUS), req -> state(db, "shop_apply", req));
        s.on(CoreApi.path(Config.CREAT_SHOP), req -> {
            if (user(db, req) == null) {
                return StubServer.fail("请先登录");
            }
            String pending = str(state(db, "shop_apply", req), "result");
            if (pending.equals("1") || pending.equals("2")) {
                return StubServer.fail("您已提交过申请");
            }
            if (req.s("name").trim().isEmpty() || req.s("shopper_name").trim().isEmpty()) {
                return StubServer.fail("请填写名称和联系人");
            }
            if (!region(db, req.s("province_id"), req.s("city_id"), req.s("district_id"))) {
                return StubServer.fail("请选择主营区域");
            }
            if (!req.s("shop_phone").matches("1\\d{10}")) {
                return StubServer.fail("请填写正确的手机号码");
            }
            JsonElement images = req.p.get("shop_images");
            if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
                return StubServer.fail("请上传营业执照或身份证");
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"user_id", "type", "province_id", "city_id", "district_id", "shop_phone", "shopper_name", "name"}) {
                row.addProperty(k, req.s(k));
            }
            row.add("shop_images", images.deepCopy());
            row.addProperty("state", "1");
            db.insert("shop_apply", "id", row);
            return StubServer.ok(null);
        });

        // DIETITIAN_STATUS / APPLY_DIETITIAN: the dietitian application, the same way
        s.on(CoreApi.path(Config.DIETITIAN_STATUS), req -> state(db, "dietitian_apply", req));
        s.on(CoreApi.path(Config.APPLY_DIETITIAN), req -> {
            if (user(db, req) == null) {
                return StubServer.fail("请先登录");
            }
            String pending = str(state(db, "dietitian_apply", req), "result");
            if (pending.equals("1") || pending.equals("2")) {
                return StubServer.fail("您已提交过申请");
            }
            for (String k : new String[]{"nickname", "sex", "qualifications", "major", "img"}) {
                if (req.s(k).trim().isEmpty()) {
                    return StubServer.fail("请填写完整的申请信息");
                }
            }
            if (!region(db, req.s("province_id"), req.s("city_id"), req.s("district_id"))) {
                return StubServer.fail("请选择地址");
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"user_id", "nickname", "sex", "province_id", "city_id", "district_id", "qualifications", "major", "explain", "img"}) {
                row.addProperty(k, req.s(k));
            }
            row.addProperty("state", "1");
            db.insert("dietitian_apply", "id", row);
            return StubServer.ok(null);
        });

        // SEARCH_LIST: goods whose name holds the keyword
        s.on(CoreApi.path(Config.SEARCH_LIST), req -> {
            String key = req.s("keyword").trim();
            List<JsonObject> rows = db.filter("goods", g -> !key.isEmpty() && str(g, "goods_name").contains(key));
            return rows.isEmpty() ? StubServer.fail("无结果") : StubServer.ok(goods(rows));
        });

        // HOT_LIST: best sellers first; NEW_LIST: newest first
        s.on(CoreApi.path(Config.HOT_LIST), req -> {
            List<JsonObject> rows = new ArrayList<>(db.table("goods"));
            rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "sales_sum")).reversed());
            return StubServer.ok(goods(rows));
        });
        s.on(CoreApi.path(Config.NEW_LIST), req -> {
            List<JsonObject> rows = new ArrayList<>(db.table("goods"));
            rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "goods_id")).reversed());
            return StubServer.ok(goods(rows));
        });
    }

    private static JsonObject user(Db db, StubServer.Request req) {
        return db.find("users", "user_id", req.s("user_id"));
    }

    /** The rows with their page path made a full address (the app opens "url" as it comes). */
    private static JsonArray pages(StubServer s, List<JsonObject> rows) {
        JsonArray data = Db.copy(rows);
        for (JsonElement e : data) {
            e.getAsJsonObject().addProperty("url", s.url() + str(e.getAsJsonObject(), "url"));
        }
        return data;
    }

    /** Points a check-in gives. */
    private static String one(Db db) {
        return str(db.table("sign_rule").get(0), "one");
    }

    private static JsonObject stores(Db db, List<JsonObject> rows, StubServer.Request req) {
        if (rows.isEmpty()) {
            return StubServer.fail("暂无门店");
        }
        JsonArray data = Db.copy(rows);
        for (JsonElement e : data) {
            JsonObject store = e.getAsJsonObject();
            boolean member = false;
            for (JsonObject o : db.where("member_order", "user_id", req.s("user_id"))) {
                member |= "1".equals(str(o, "pay_status")) && str(store, "shop_id").equals(str(o, "shop_id"));
            }
            store.addProperty("buy_state", member ? "1" : "0");
        }
        return StubServer.ok(data);
    }

    /** The user's latest application in the table, as the reply's result; "0" when there is none. */
    private static JsonObject state(Db db, String table, StubServer.Request req) {
        List<JsonObject> rows = db.where(table, "user_id", req.s("user_id"));
        String state = rows.isEmpty() ? "0" : str(rows.get(rows.size() - 1), "state");
        JsonObject o = new JsonObject();
        o.addProperty("result", state);
        o.addProperty("msg", state.equals("0") ? "未申请" : state.equals("1") ? "申请中" : state.equals("2") ? "申请已通过" : "申请未通过");
        return o;
    }

    /** Whether the ids name a province, one of its cities and one of that city's districts (orders' region table). */
    private static boolean region(Db db, String province, String city, String district) {
        JsonObject p = db.find("region", "id", province);
        JsonObject c = db.find("region", "id", city);
        JsonObject d = db.find("region", "id", district);
        return p != null && c != null && d != null && str(c, "parent_id").equals(province) && str(d, "parent_id").equals(city);
    }

    private static JsonArray goods(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject g : rows) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "shop_price", "sales_sum", "original_img"}) {
                o.addProperty(k, str(g, k));
            }
            a.add(o);
        }
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static long num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }
}
