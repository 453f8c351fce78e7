/*
 * Part of the stub server (see StubServer): orders, addresses, comments, coupons and collections.
 * Tables: "order" (an order holds its goods lines, address, coupon and state "btn": 1 待支付,
 * 2 已取消, 3 待发货, 4 待收货, 5 待评价, 6 已完成, 7 退款), "address", "region", "coupon"
 * (order_id "" while unused), "dietitian_score"; it adds to ShopApi's "goods_comment" (one row a
 * goods line commented) and reads its "goods", "goods_spec_price", "cart" and "goods_collect", and
 * "users".
 */
package longevity.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.com.zalvara.Longevity.config.Config;

final class OrderApi {

    private OrderApi() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // SERE_ORDER: what the order would be (default address, goods lines, coupons, prices)
        s.on(CoreApi.path(Config.SERE_ORDER), req -> {
            String uid = req.s("user_id");
            List<JsonObject> lines = lines(db, req);
            if (lines == null) {
                return StubServer.fail("商品不存在");
            }
            double total = total(lines);
            JsonObject data = new JsonObject();
            data.add("address", defaultAddress(db, uid));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : db.filter("coupon", r -> uid.equals(s(r, "user_id")) && s(r, "order_id").isEmpty())) {
                JsonObject o = c.deepCopy();
                o.addProperty("status", usable(c, total) ? "1" : "0");
                coupons.add(o);
            }
            data.add("coupon", coupons);
            data.addProperty("total_price", money(total));
            data.addProperty("final_price", money(total));
            JsonArray cartList = new JsonArray();
            lines.forEach(cartList::add);
            data.add("cartList", cartList);
            return StubServer.ok(data);
        });

        // COMMIT_ORDER: the order is made unpaid; the coupon is used up, the cart lines leave the cart
        s.on(CoreApi.path(Config.COMMIT_ORDER), req -> {
            String uid = req.s("user_id");
            JsonObject address = ownRow(db, "address", "address_id", req.s("address_id"), uid);
            if (address == null) {
                return StubServer.fail("请选择收货地址");
            }
            List<JsonObject> lines = lines(db, req);
            if (lines == null) {
                return StubServer.fail("商品不存在");
            }
            double total = total(lines);
            double pay = total;
            JsonObject coupon = null;
            if (!req.s("coupon_id").isEmpty()) {
                coupon = ownRow(db, "coupon", "coupon_id", req.s("coupon_id"), uid);
                if (coupon == null || !s(coupon, "order_id").isEmpty() || !usable(coupon, total)) {
                    return StubServer.fail("优惠券不可用");
                }
                pay = Math.max(0, total - Double.parseDouble(s(coupon, "money")));
            }
            JsonObject user = db.find("users", "user_id", uid);
            JsonObject order = new JsonObject();
            order.addProperty("user_id", uid);
            order.addProperty("btn", "1");
            order.addProperty("refund_status", "");
            order.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("total_amount", money(total));
            order.addProperty("order_amount", money(pay));
            order.addProperty("money", money(pay));
            int num = 0;
            JsonArray goodsList = new JsonArray();
            for (JsonObject l : lines) {
                num += Integer.parseInt(s(l, "goods_num"));
                JsonObject g = new JsonObject();
                for (String k : new String[]{"goods_id", "item_id", "goods_name", "spec_key_name", "goods_num", "original_img"}) {
                    g.addProperty(k, s(l, k));
                }
                g.addProperty("final_price", s(l, "goods_price"));
                goodsList.add(g);
            }
            order.addProperty("num", String.valueOf(num));
            order.add("goodsList", goodsList);
            order.addProperty("coupon_id", coupon == null ? "" : s(coupon, "coupon_id"));
            order.addProperty("consignee", s(address, "consignee"));
            order.addProperty("mobile", s(address, "mobile"));
            order.addProperty("address", s(address, "province") + s(address, "city") + s(address, "district") + " " + s(address, "address"));
            order.addProperty("user_note", req.s("user_note"));
            order.addProperty("shopsn", user == null ? "" : s(user, "shop_code"));
            order.addProperty("teacher_id", user == null ? "" : s(user, "dietitian_id"));
            order.addProperty("express", "");
            order.addProperty("shipping_code", "");
            order.addProperty("invoice_no", "");
            String id = db.insert("order", "order_id", order);
            order.addProperty("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", Integer.parseInt(id)));
            if (coupon != null) {
                coupon.addProperty("order_id", id);
            }
            for (JsonObject l : lines) {
                if (l.has("cart_id")) {
                    db.delete("cart", "id", s(l, "cart_id"));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", id);
            return StubServer.ok(data);
        });

        // PAY_DATA: the request each channel's SDK is handed; nothing here marks the order paid
        s.on(CoreApi.path(Config.PAY_DATA), req -> {
            JsonObject order = ownRow(db, "order", "order_id", req.s("order_id"), req.s("user_id"));
            if (order == null || !"1".equals(s(order, "btn"))) {
                return StubServer.fail("订单状态错误");
            }
            return StubServer.ok(payData(req.s("pay_code"), s(order, "order_sn"), s(order, "order_amount"), "订单"));
        });

        // ORDER_LIST: newest first, 20 a page after the cursor pid (an order_id; "0" = the first page)
        s.on(CoreApi.path(Config.ORDER_LIST), req -> {
            String uid = req.s("user_id");
            String type = req.s("type");
            List<JsonObject> rows = db.filter("order", r -> uid.equals(s(r, "user_id")) && inType(type, s(r, "btn")));
            rows.sort((a, b) -> Long.compare(id(b, "order_id"), id(a, "order_id")));
            return page(rows, "order_id", req, "暂无数据");
        });

        s.on(CoreApi.path(Config.CANCEL_ORDER), req -> move(db, req, "1", "2", "订单取消成功"));
        s.on(CoreApi.path(Config.SURE_ORDER), req -> move(db, req, "4", "5", "确认成功"));
        s.on(CoreApi.path(Config.REFUND_ORDER), req -> {
            JsonObject reply = move(db, req, "3", "7", "申请成功");
            if ("0".equals(reply.get("result").getAsString())) {
                ownRow(db, "order", "order_id", req.s("order_id"), req.s("user_id")).addProperty("refund_status", "退款审核中");
            }
            return reply;
        });

        // EXP_LIST: the shipment's tracking lines
        s.on(CoreApi.path(Config.EXP_LIST), req -> {
            JsonObject order = null;
            for (JsonObject r : db.where("order", "invoice_no", req.s("invoice_no"))) {
                if (!req.s("invoice_no").isEmpty() && req.s("shipping_code").equals(s(r, "shipping_code"))) {
                    order = r;
                }
            }
            if (order == null) {
                return StubServer.fail("暂无物流信息");
            }
            JsonObject data = new JsonObject();
            data.addProperty("express", s(order, "express"));
            data.addProperty("invoice_no", s(order, "invoice_no"));
            data.add("list", order.has("traces") ? order.get("traces").deepCopy() : new JsonArray());
            return StubServer.ok(data);
        });

        // IS_HAVE_DIETITIAN: the dietitian who served the order's buyer ("0": none)
        s.on(CoreApi.path(Config.IS_HAVE_DIETITIAN), req -> {
            JsonObject order = ownRow(db, "order", "order_id", req.s("order_id"), req.s("user_id"));
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("teacher_id", s(order, "teacher_id").isEmpty() ? "0" : s(order, "teacher_id"));
            return StubServer.ok(data);
        });

        // ADD_COMMENT: one comment a goods line (text, stars, pictures), the dietitian's stars; the order is done
        s.on(CoreApi.path(Config.ADD_COMMENT), req -> {
            String uid = req.s("user_id");
            JsonObject order = ownRow(db, "order", "order_id", req.s("order_id"), uid);
            if (order == null || !"5".equals(s(order, "btn"))) {
                return StubServer.fail("订单状态错误");
            }
            JsonElement c = req.p.get("comments");
            JsonArray comments = c == null ? new JsonArray()
                    : c.isJsonArray() ? c.getAsJsonArray() : JsonParser.parseString(c.getAsString()).getAsJsonArray();
            JsonArray goodsList = order.getAsJsonArray("goodsList");
            if (comments.size() != goodsList.size()) {
                return StubServer.fail("请评价订单中的每件商品");
            }
            for (JsonElement e : comments) {
                if (s(e.getAsJsonObject(), "content").trim().isEmpty()) {
                    return StubServer.fail("请填写评论内容");
                }
            }
            JsonObject user = db.find("users", "user_id", uid);
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            for (int i = 0; i < goodsList.size(); i++) {
                JsonObject g = goodsList.get(i).getAsJsonObject();
                JsonObject in = comments.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("goods_id", s(g, "goods_id"));
                row.addProperty("goods_name", s(g, "goods_name"));
                row.addProperty("original_img", s(g, "original_img"));
                row.addProperty("spec_key_name", s(g, "spec_key_name"));
                row.addProperty("order_id", s(order, "order_id"));
                row.addProperty("user_id", uid);
                row.addProperty("username", user == null ? "" : s(user, "nickname"));
                row.addProperty("head_pic", user == null ? "" : s(user, "head_pic"));
                row.addProperty("content", s(in, "content").trim());
                row.addProperty("goods_rank", s(in, "goods_rank").isEmpty() ? "5" : s(in, "goods_rank"));
                row.add("img", in.has("img") && in.get("img").isJsonArray() ? in.get("img").deepCopy() : new JsonArray());
                row.addProperty("add_time", now);
                db.insert("goods_comment", "comment_id", row);
            }
            String teacher = req.s("teacher_id");
            if (!teacher.isEmpty() && !"0".equals(teacher)) {
                JsonObject score = new JsonObject();
                score.addProperty("teacher_id", teacher);
                score.addProperty("user_id", uid);
                score.addProperty("order_id", s(order, "order_id"));
                score.addProperty("attitude", req.s("attitude"));
                score.addProperty("speed", req.s("speed"));
                score.addProperty("professional", req.s("professional"));
                db.insert("dietitian_score", "id", score);
            }
            order.addProperty("btn", "6");
            return StubServer.ok(null);
        });

        // MY_COMMENT_LIST: the user's comments, newest first, paged like the orders
        s.on(CoreApi.path(Config.MY_COMMENT_LIST), req -> {
            String uid = req.s("user_id");
            List<JsonObject> rows = db.where("goods_comment", "user_id", uid);
            rows.sort((a, b) -> Long.compare(id(b, "comment_id"), id(a, "comment_id")));
            return page(rows, "comment_id", req, null);
        });

        s.on(CoreApi.path(Config.ADDRESS_LIST), req -> {
            List<JsonObject> rows = db.where("address", "user_id", req.s("user_id"));
            return StubServer.ok(Db.copy(rows));
        });

        s.on(CoreApi.path(Config.ADMIN_ADDRESS), req -> {
            String uid = req.s("user_id");
            if (ownRow(db, "address", "address_id", req.s("address_id"), uid) == null) {
                return StubServer.fail("地址不存在");
            }
            for (JsonObject r : db.where("address", "user_id", uid)) {
                r.addProperty("is_default", req.s("address_id").equals(s(r, "address_id")) ? "1" : "0");
            }
            return StubServer.ok(null);
        });

        s.on(CoreApi.path(Config.DEL_ADDRESS), req -> {
            String uid = req.s("user_id");
            JsonObject row = ownRow(db, "address", "address_id", req.s("address_id"), uid);
            if (row == null) {
                return StubServer.fail("地址不存在");
            }
            db.table("address").remove(row);
            List<JsonObject> left = db.where("address", "user_id", uid);
            if ("1".equals(s(row, "is_default")) && !left.isEmpty()) {
                left.get(0).addProperty("is_default", "1");
            }
            return StubServer.ok(null);
        });

        // ADD_ADDRESS: a new address (address_id "") or an edit of one
        s.on(CoreApi.path(Config.ADD_ADDRESS), req -> {
            String uid = req.s("user_id");
            if (req.s("consignee").trim().isEmpty()) {
                return StubServer.fail("请填写收货人");
            }
            if (!req.s("mobile").matches("1\\d{10}")) {
                return StubServer.fail("请填写正确的手机号码");
            }
            JsonObject province = db.find("region", "id", req.s("province_id"));
            JsonObject city = db.find("region", "id", req.s("city_id"));
            JsonObject district = db.find("region", "id", req.s("district_id"));
            if (province == null || city == null || district == null
                    || !s(city, "parent_id").equals(s(province, "id")) || !s(district, "parent_id").equals(s(city, "id"))) {
                return StubServer.fail("请选择省市区县");
            }
            if (req.s("address").trim().isEmpty()) {
                return StubServer.fail("请填写详细地址");
            }
            JsonObject row;
            if (req.s("address_id").isEmpty()) {
                row = new JsonObject();
                row.addProperty("user_id", uid);
                row.addProperty("is_default", db.where("address", "user_id", uid).isEmpty() ? "1" : "0");
            } else {
                row = ownRow(db, "address", "address_id", req.s("address_id"), uid);
                if (row == null) {
                    return StubServer.fail("地址不存在");
                }
            }
            row.addProperty("consignee", req.s("consignee").trim());
            row.addProperty("mobile", req.s("mobile"));
            row.addProperty("province_id", s(province, "id"));
            row.addProperty("city_id", s(city, "id"));
            row.addProperty("district_id", s(district, "id"));
            row.addProperty("province", s(province, "name"));
            row.addProperty("city", s(city, "name"));
            row.addProperty("district", s(district, "name"));
            row.addProperty("address", req.s("address").trim());
            if (!row.has("address_id")) {
                db.insert("address", "address_id", row);
            }
            return StubServer.ok(null);
        });

        // GET_REGION: the regions under parent_id ("0": the provinces)
        s.on(CoreApi.path(Config.GET_REGION), req -> {
            List<JsonObject> rows = db.where("region", "parent_id", req.s("parent_id"));
            return rows.isEmpty() ? StubServer.fail("暂无数据") : StubServer.ok(Db.copy(rows));
        });

        // COLLECT_LIST: the collected goods (ShopApi's "goods_collect" rows) with their names and prices
        s.on(CoreApi.path(Config.COLLECT_LIST), req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("goods_collect", "user_id", req.s("user_id"))) {
                JsonObject g = db.find("goods", "goods_id", s(c, "goods_id"));
                if (g != null) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"goods_id", "goods_name", "shop_price", "original_img"}) {
                        o.addProperty(k, s(g, k));
                    }
                    list.add(o);
                }
            }
            return list.size() == 0 ? StubServer.fail("暂无收藏商品") : StubServer.ok(list);
        });

        // MY_COUPON_LIST: the coupons not used yet
        s.on(CoreApi.path(Config.MY_COUPON_LIST), req -> {
            String uid = req.s("user_id");
            List<JsonObject> rows = db.filter("coupon", r -> uid.equals(s(r, "user_id")) && s(r, "order_id").isEmpty());
            return rows.isEmpty() ? StubServer.fail("暂无优惠券") : StubServer.ok(Db.copy(rows));
        });
    }

    /**
     * The goods lines asked for: the user's cart rows cart_ids ("12,15"), or goods_id/item_id/goods_num
     * (buy now). Each line: goods_id, item_id, goods_name, spec_key_name, goods_num, goods_price,
     * original_img (and cart_id). Null when a row or goods is missing.
     */
    private static List<JsonObject> lines(Db db, StubServer.Request req) {
        List<JsonObject> lines = new ArrayList<>();
        if (!req.s("cart_ids").isEmpty()) {
            for (String cartId : req.s("cart_ids").split(",")) {
                JsonObject cart = ownRow(db, "cart", "id", cartId.trim(), req.s("user_id"));
                if (cart == null) {
                    return null;
                }
                JsonObject l = line(db, s(cart, "goods_id"), s(cart, "item_id"), s(cart, "goods_num"));
                if (l == null) {
                    return null;
                }
                l.addProperty("cart_id", s(cart, "id"));
                lines.add(l);
            }
        } else {
            JsonObject l = line(db, req.s("goods_id"), req.s("item_id"), req.s("goods_num"));
            if (l == null) {
                return null;
            }
            lines.add(l);
        }
        return lines.isEmpty() ? null : lines;
    }

    /** One goods line: the goods, its spec item (when the goods has one with item_id) and the count. */
    private static JsonObject line(Db db, String goodsId, String itemId, String num) {
        JsonObject g = db.find("goods", "goods_id", goodsId);
        int n;
        try {
            n = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return null;
        }
        if (g == null || n < 1) {
            return null;
        }
        String price = s(g, "shop_price");
        String keyName = "";
        JsonObject spec = itemId.isEmpty() ? null : db.find("goods_spec_price", "item_id", itemId);
        if (spec != null) {
            price = s(spec, "price").isEmpty() ? price : s(spec, "price");
            keyName = s(spec, "key_name");
        }
        JsonObject l = new JsonObject();
        l.addProperty("goods_id", goodsId);
        l.addProperty("item_id", itemId);
        l.addProperty("goods_name", s(g, "goods_name"));
        l.addProperty("spec_key_name", keyName);
        l.addProperty("goods_num", String.valueOf(n));
        l.addProperty("goods_price", money(Double.parseDouble(price)));
        l.addProperty("original_img", s(g, "original_img"));
        return l;
    }

    private static double total(List<JsonObject> lines) {
        double total = 0;
        for (JsonObject l : lines) {
            total += Double.parseDouble(s(l, "goods_price")) * Integer.parseInt(s(l, "goods_num"));
        }
        return Math.round(total * 100) / 100.0;
    }

    /** A coupon is usable while not expired and when the goods reach its threshold ("condition"). */
    private static boolean usable(JsonObject coupon, double total) {
        String end = s(coupon, "use_end_time");
        String min = s(coupon, "condition");
        return (end.isEmpty() || Long.parseLong(end) > System.currentTimeMillis() / 1000)
                && total >= (min.isEmpty() ? 0 : Double.parseDouble(min));
    }

    /** The user's default address (else the first), or one with address_id "" when there is none. */
    private static JsonObject defaultAddress(Db db, String uid) {
        List<JsonObject> rows = db.where("address", "user_id", uid);
        for (JsonObject r : rows) {
            if ("1".equals(s(r, "is_default"))) {
                return r.deepCopy();
            }
        }
        if (!rows.isEmpty()) {
            return rows.get(0).deepCopy();
        }
        JsonObject none = new JsonObject();
        none.addProperty("address_id", "");
        return none;
    }

    /** Moves the user's order from one state to another. */
    private static JsonObject move(Db db, StubServer.Request req, String from, String to, String msg) {
        JsonObject order = ownRow(db, "order", "order_id", req.s("order_id"), req.s("user_id"));
        if (order == null || !from.equals(s(order, "btn"))) {
            return StubServer.fail("订单状态错误");
        }
        order.addProperty("btn", to);
        JsonObject reply = StubServer.ok(null);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static boolean inType(String type, String btn) {
        switch (type) {
            case "WAITPAY":
                return btn.equals("1");
            case "WAITSEND":
                return btn.equals("3");
            case "WAITRECEIVE":
                return btn.equals("4");
            case "WAITCCOMMENT":
                return btn.equals("5");
            case "CANCEL_REFUND":
                return btn.equals("2") || btn.equals("7");
            default:
                return true;
        }
    }

    /**
     * A page of rows (sorted newest first) after the cursor pid, page_size long, with the next
     * cursor as top-level "pid". An empty first page fails with emptyMsg when given.
     */
    private static JsonObject page(List<JsonObject> rows, String idKey, StubServer.Request req, String emptyMsg) {
        long pid = req.s("pid").isEmpty() ? 0 : Long.parseLong(req.s("pid"));
        int size = req.i("page_size") > 0 ? req.i("page_size") : 20;
        JsonArray out = new JsonArray();
        String next = req.s("pid").isEmpty() ? "0" : req.s("pid");
        for (JsonObject r : rows) {
            if ((pid == 0 || id(r, idKey) < pid) && out.size() < size) {
                out.add(r.deepCopy());
                next = s(r, idKey);
            }
        }
        if (out.size() == 0 && pid == 0 && emptyMsg != null) {
            return StubServer.fail(emptyMsg);
        }
        JsonObject reply = StubServer.ok(out);
        reply.addProperty("pid", next);
        return reply;
    }

    /** The row of table with key = value when it belongs to the user, else null. */
    private static JsonObject ownRow(Db db, String table, String key, String value, String uid) {
        for (JsonObject r : db.where(table, key, value)) {
            if (uid.equals(s(r, "user_id"))) {
                return r;
            }
        }
        return null;
    }

    private static long id(JsonObject r, String key) {
        return Long.parseLong(s(r, key));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /**
     * What the chosen channel's SDK is handed to pay sn (WeChat's PayReq fields, or Alipay's order
     * string under "json"); nothing here pays it.
     */
    static JsonObject payData(String payCode, String sn, String amount, String subject) throws Exception {
        JsonObject data = new JsonObject();
        if ("weixin".equals(payCode)) {
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            data.addProperty("appid", "YOUR_WECHAT_APP_ID");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + sn);
            data.addProperty("noncestr", md5(sn + time).substring(0, 16));
            data.addProperty("timestamp", time);
            data.addProperty("package", "Sign=WXPay");
            // Real WeChat Pay app requests carry a prepayid issued by WeChat Pay's order API, and
            // their sign covers every PayReq field (appid, noncestr, package, partnerid, prepayid,
            // timestamp) together with the merchant's API key. This stub makes the prepayid up and
            // hashes only prepayid and timestamp, with no key, so a real WeChat payment would not
            // accept it.
            data.addProperty("sign", md5("prepayid=wx" + sn + "&timestamp=" + time).toUpperCase());
        } else {
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + sn
                    + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject + sn + "\"}";
            // Alipay's real app-pay order string also needs charset, sign_type, timestamp and
            // version, URL-encodes its values and is signed with the merchant's RSA private key.
            // Here the sign is a plain MD5 of the unencoded string, so Alipay would refuse it.
            data.addProperty("json", info + "&sign=" + md5(info));
        }
        return data;
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
