/*
 * Part of the stub server (see StubServer): the me tab, records, feedback, dietitians and chat.
 * Tables: users (account area), order (orders area), dietitians, records (diet record, one a user),
 * medical (medical record book), feedback, complaints (seeded from data/me.json).
 */
package longevity.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import cn.com.zalvara.Longevity.config.Config;

/**
 * Registers the me-area endpoints on the StubServer; each handler reads request fields through
 * req.s, reads or changes rows in the server's shared in-memory Db, and answers with StubServer.ok
 * or fail. Handlers interact only through that Db. BIND_DIETITIAN refuses until SET_RECORDS has
 * stored a non-empty diet record. ME_INDEX counts orders through orderCount, which maps WAITPAY to
 * btn "1", WAITSEND to "3", WAITRECEIVE to "4" and any other state to "5". Medical edits and
 * deletes go through mine, which matches a row only when both its id and its user_id equal the
 * request's. MEDICAL_LIST returns rows in the reverse of Db.where's order.
 */
final class MeApi {

    private MeApi() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // ME_INDEX: profile, points, level, order counts by state, bound dietitian
        s.on(CoreApi.path(Config.ME_INDEX), req -> {
            JsonObject u = db.find("users", "user_id", req.s("user_id"));
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject d = new JsonObject();
            d.addProperty("nickname", text(u, "nickname"));
            d.addProperty("head_pic", text(u, "head_pic"));
            d.addProperty("sex", text(u, "sex"));
            d.addProperty("level", text(u, "level"));
            d.addProperty("pay_points", text(u, "integral"));
            d.addProperty("on_off", u.has("on_off") ? text(u, "on_off") : "0");
            d.addProperty("shopsn", text(u, "shop_code"));
            d.addProperty("level_state", text(u, "level_state"));
            JsonObject num = new JsonObject();
            for (String state : new String[]{"WAITPAY", "WAITSEND", "WAITRECEIVE", "WAITCCOMMENT"}) {
                num.addProperty(state, String.valueOf(orderCount(db, req.s("user_id"), state)));
            }
            d.add("order_num", num);
            JsonObject teacher = new JsonObject();
            if (!text(u, "dietitian_id").isEmpty()) {
                teacher.addProperty("user_id", text(u, "dietitian_id"));
            }
            d.add("teacher", teacher);
            return StubServer.ok(d);
        });

        // CAN_ADD_CART: on_off "0" lets goods be added to the cart, "1" stops it
        s.on(CoreApi.path(Config.CAN_ADD_CART), req -> {
            JsonObject u = db.find("users", "user_id", req.s("user_id"));
            if (u == null || !(req.s("on_off").equals("0") || req.s("on_off").equals("1"))) {
                return StubServer.fail("设置失败");
            }
            u.addProperty("on_off", req.s("on_off"));
            return StubServer.ok(null);
        });

        // DIETITIAN_LIST: by name (keyword ""), state "1" for the user's own dietitian
        s.on(CoreApi.path(Config.DIETITIAN_LIST), req -> {
            JsonObject u = db.find("users", "user_id", req.s("user_id"));
            String mine = u == null ? "" : text(u, "dietitian_id");
            JsonArray rows = new JsonArray();
            for (JsonObject t : db.filter("dietitians", r -> text(r, "nickname").contains(req.s("keyword")))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"user_id", "nickname", "head_pic", "major"}) {
                    row.addProperty(k, text(t, k));
                }
                row.addProperty("state", text(t, "user_id").equals(mine) ? "1" : "0");
                rows.add(row);
            }
            return rows.size() == 0 ? StubServer.fail("暂无数据") : StubServer.ok(rows);
        });

        // BIND_DIETITIAN: needs the user's diet record (记录中心) first
        s.on(CoreApi.path(Config.BIND_DIETITIAN), req -> {
            JsonObject u = db.find("users", "user_id", req.s("user_id"));
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            if (db.find("dietitians", "user_id", req.s("teacher_id")) == null) {
                return StubServer.fail("营养师不存在");
            }
            JsonObject rec = db.find("records", "user_id", req.s("user_id"));
            if (rec == null || text(rec, "content").isEmpty()) {
                return StubServer.fail("请先在记录中心填写饮食记录");
            }
            u.addProperty("dietitian_id", req.s("teacher_id"));
            return StubServer.ok(null);
        });

        // DIETITIAN_INFO: the profile and how often the dietitian was complained about
        s.on(CoreApi.path(Config.DIETITIAN_INFO), req -> {
            JsonObject t = db.find("dietitians", "user_id", req.s("teacher_id"));
            if (t == null) {
                return StubServer.fail("营养师不存在");
            }
            JsonObject d = t.deepCopy();
            d.addProperty("complaint", String.valueOf(db.where("complaints", "teacher_id", req.s("teacher_id")).size()));
            return StubServer.ok(d);
        });

        // COMPLAINT
        s.on(CoreApi.path(Config.COMPLAINT), req -> {
            if (req.s("content").isEmpty()) {
                return StubServer.fail("请填写投诉内容");
            }
            if (db.find("dietitians", "user_id", req.s("teacher_id")) == null) {
                return StubServer.fail("营养师不存在");
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"user_id", "teacher_id", "content", "img"}) {
                row.addProperty(k, req.s(k));
            }
            row.addProperty("add_time", now());
            db.insert("complaints", "id", row);
            return StubServer.ok(null);
        });

        // CHAT_USERINFO: the nickname of a chat user name (a user's or a dietitian's user_id)
        s.on(CoreApi.path(Config.CHAT_USERINFO), req -> {
            JsonArray rows = new JsonArray();
            for (String table : new String[]{"users", "dietitians"}) {
                for (JsonObject r : db.where(table, "user_id", req.s("username"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("nickname", text(r, "nickname"));
                    rows.add(row);
                }
            }
            return StubServer.ok(rows);
        });

        // GET_RECORDS / SET_RECORDS: the diet record, one text a user
        s.on(CoreApi.path(Config.GET_RECORDS), req -> {
            JsonObject rec = db.find("records", "user_id", req.s("user_id"));
            JsonObject d = new JsonObject();
            d.addProperty("content", rec == null ? "" : text(rec, "content"));
            return StubServer.ok(d);
        });
        s.on(CoreApi.path(Config.SET_RECORDS), req -> {
            if (db.find("users", "user_id", req.s("user_id")) == null) {
                return StubServer.fail("请先登录");
            }
            if (req.s("content").isEmpty()) {
                return StubServer.fail("请填写饮食记录");
            }
            JsonObject rec = db.find("records", "user_id", req.s("user_id"));
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("user_id", req.s("user_id"));
                db.insert("records", "id", rec);
            }
            rec.addProperty("content", req.s("content"));
            return StubServer.ok(null);
        });

        // MEDICAL_LIST / ADD_MEDICAL (id "" adds, else edits) / MEDICAL_DEL: the medical record book
        s.on(CoreApi.path(Config.MEDICAL_LIST), req -> {
            List<JsonObject> rows = db.where("medical", "user_id", req.s("user_id"));
            JsonArray a = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                a.add(rows.get(i).deepCopy());
            }
            return StubServer.ok(a);
        });
        s.on(CoreApi.path(Config.ADD_MEDICAL), req -> {
            if (db.find("users", "user_id", req.s("user_id")) == null) {
                return StubServer.fail("请先登录");
            }
            if (req.s("img").isEmpty()) {
                return StubServer.fail("请上传病历图片");
            }
            JsonObject row;
            if (req.s("id").isEmpty()) {
                row = new JsonObject();
                row.addProperty("user_id", req.s("user_id"));
                row.addProperty("add_time", now());
                db.insert("medical", "id", row);
            } else {
                row = mine(db, "medical", req);
                if (row == null) {
                    return StubServer.fail("病历不存在");
                }
            }
            row.addProperty("img", req.s("img"));
            row.addProperty("content", req.s("content"));
            return StubServer.ok(null);
        });
        s.on(CoreApi.path(Config.MEDICAL_DEL), req -> {
            JsonObject row = mine(db, "medical", req);
            if (row == null) {
                return StubServer.fail("病历不存在");
            }
            db.table("medical").remove(row);
            return StubServer.ok(null);
        });

        // FEED_BACK
        s.on(CoreApi.path(Config.FEED_BACK), req -> {
            if (req.s("content").isEmpty()) {
                return StubServer.fail("请填写反馈内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", req.s("user_id"));
            row.addProperty("content", req.s("content"));
            row.addProperty("add_time", now());
            db.insert("feedback", "id", row);
            return StubServer.ok(null);
        });
    }

    /** The user's orders in one state: the "order" table of OrderApi, whose "btn" is the state. */
    static int orderCount(Db db, String userId, String state) {
        String btn = state.equals("WAITPAY") ? "1" : state.equals("WAITSEND") ? "3" : state.equals("WAITRECEIVE") ? "4" : "5";
        return db.filter("order", r -> text(r, "user_id").equals(userId) && text(r, "btn").equals(btn)).size();
    }

    /** The row with the request's id that belongs to the request's user, or null. */
    private static JsonObject mine(Db db, String table, StubServer.Request req) {
        for (JsonObject r : db.where(table, "id", req.s("id"))) {
            if (text(r, "user_id").equals(req.s("user_id"))) {
                return r;
            }
        }
        return null;
    }

    private static String text(JsonObject r, String key) {
        return r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsString() : "";
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
