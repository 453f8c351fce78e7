/*
 * Part of the stub server (see StubServer): account and settings (codes, register, log in, passwords, profile, bind code, pages).
 *
 * Tables (seeded from data/users.json): users (user_id, mobile, password, nickname, head_pic, sex,
 * integral, level, level_state, dietitian_id, shop_code: the bound merchant's code), merchants
 * (shopsn, shop_name, shop_address, shop_img: the codes a user can bind). The SMS gateway is stood
 * in for by StubServer.smsCodes: GET_CODE draws a random 6-digit code per phone, prints it on the
 * log, and REG / RESET_PWD take it once.
 * The about and agreement pages are plain pages (the placeholder page of any unknown path).
 */
package longevity.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import cn.com.zalvara.Longevity.config.Config;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // GET_CODE: sends (prints) a new code to the phone
        s.on(CoreApi.path(Config.GET_CODE), req -> {
            String mobile = req.s("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return StubServer.fail("请输入正确的手机号码");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (s.smsCodes) {
                s.smsCodes.put(mobile, code);
            }
            System.out.println("[SMS] " + mobile + " 验证码: " + code);
            JsonObject reply = StubServer.ok(null);
            reply.addProperty("msg", "验证码已发送");
            return reply;
        });

        // REG: by SMS code, registers a new phone (with the password given, if any) or logs in
        s.on(CoreApi.path(Config.REG), req -> {
            String mobile = req.s("mobile");
            if (!takeCode(s, mobile, req.s("code"))) {
                return StubServer.fail("验证码错误");
            }
            JsonObject u = db.find("users", "mobile", mobile);
            String msg = "登录成功";
            if (u == null) {
                u = new JsonObject();
                u.addProperty("mobile", mobile);
                u.addProperty("password", req.s("password"));
                u.addProperty("nickname", "用户" + mobile.substring(7));
                u.addProperty("head_pic", "");
                u.addProperty("sex", "0");
                u.addProperty("integral", "0");
                u.addProperty("level", "0");
                u.addProperty("level_state", "0");
                u.addProperty("dietitian_id", "");
                u.addProperty("shop_code", "");
                db.insert("users", "user_id", u);
                msg = "注册成功";
            }
            return StubServer.ok(logData(u, msg));
        });

        // LOG: by password
        s.on(CoreApi.path(Config.LOG), req -> {
            JsonObject u = db.find("users", "mobile", req.s("mobile"));
            if (u == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (req.s("password").isEmpty() || !req.s("password").equals(text(u, "password"))) {
                return StubServer.fail("密码错误");
            }
            return StubServer.ok(logData(u, "登录成功"));
        });

        // RESET_PWD: a new password for the phone, by SMS code
        s.on(CoreApi.path(Config.RESET_PWD), req -> {
            JsonObject u = db.find("users", "mobile", req.s("mobile"));
            if (u == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (req.s("password").isEmpty()) {
                return StubServer.fail("请输入新密码");
            }
            if (!takeCode(s, req.s("mobile"), req.s("code"))) {
                return StubServer.fail("验证码错误");
            }
            u.addProperty("password", req.s("password"));
            JsonObject reply = StubServer.ok(null);
            reply.addProperty("msg", "密码修改成功");
            return reply;
        });

        // EDIT_USERINFO: nickname, sex ("0" 保密, "1" 男, "2" 女) and head picture
        s.on(CoreApi.path(Config.EDIT_USERINFO), req -> {
            JsonObject u = db.find("users", "user_id", req.s("user_id"));
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            if (req.s("nickname").isEmpty()) {
                return StubServer.fail("请输入昵称");
            }
            u.addProperty("nickname", req.s("nickname"));
            if (req.s("sex").matches("[012]")) {
                u.addProperty("sex", req.s("sex"));
            }
            if (!req.s("head_pic").isEmpty()) {
                u.addProperty("head_pic", req.s("head_pic"));
            }
            return StubServer.ok(null);
        });

        // BIND_CODE: binds a merchant's code ("" unbinds)
        s.on(CoreApi.path(Config.BIND_CODE), req -> {
            JsonObject u = db.find("users", "user_id", req.s("user_id"));
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            String code = req.s("shopsn");
            if (!code.isEmpty() && db.find("merchants", "shopsn", code) == null) {
                return StubServer.fail("优惠码不存在");
            }
            u.addProperty("shop_code", code);
            return StubServer.ok(null);
        });

        // GET_SHOP: the merchant whose code the user bound
        s.on(CoreApi.path(Config.GET_SHOP), req -> {
            JsonObject u = db.find("users", "user_id", req.s("user_id"));
            JsonObject m = u == null ? null : db.find("merchants", "shopsn", text(u, "shop_code"));
            if (m == null) {
                return StubServer.fail("未绑定商家");
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"shop_name", "shop_address", "shop_img"}) {
                d.addProperty(k, text(m, k));
            }
            return StubServer.ok(d);
        });
    }

    /** Whether code is the one last sent to mobile; a right code is used up. */
    private static boolean takeCode(StubServer s, String mobile, String code) {
        synchronized (s.smsCodes) {
            if (code.isEmpty() || !code.equals(s.smsCodes.get(mobile))) {
                return false;
            }
            s.smsCodes.remove(mobile);
            return true;
        }
    }

    /** The user as LOG and REG answer it (LogBean.DataBean). */
    private static JsonObject logData(JsonObject u, String msg) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"user_id", "mobile", "password", "nickname", "head_pic"}) {
            d.addProperty(k, text(u, k));
        }
        d.addProperty("msg", msg);
        return d;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
