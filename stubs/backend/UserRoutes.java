/*
 * Part of the replacement backend (stubs/backend): users, SMS codes, login, registration and
 * account deletion.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.OK;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class UserRoutes {

    static final String[] PUBLIC_FIELDS = {"id", "nickName", "image", "sex", "tel", "oilMoney", "integral",
            "isStartMessage", "payOilMoneyNoPassword", "isSartpayOilMoneyNoPassword"};

    static JsonObject publicUser(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String f : PUBLIC_FIELDS) if (user.has(f)) o.add(f, user.get(f));
        // each number the app reads has its default, as myOilMoney gives them (-1: nothing is paid without the pay password)
        for (String f : new String[]{"sex", "oilMoney", "integral", "isStartMessage", "isSartpayOilMoneyNoPassword"}) if (!o.has(f)) o.addProperty(f, 0);
        if (!o.has("payOilMoneyNoPassword")) o.addProperty("payOilMoneyNoPassword", -1);
        return o;
    }

    static JsonObject withToken(BackendServer s, JsonObject user) {
        JsonObject o = ok();
        o.addProperty("token", s.newToken(user));
        return o;
    }

    static JsonObject binding(BackendServer s, String thirdType, String openId) {
        for (JsonElement e : s.table("bindings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("thirdType").getAsString().equals(thirdType) && b.get("openId").getAsString().equals(openId)) return b;
        }
        return null;
    }

    static JsonObject newUser(BackendServer s, String tel, String nickName, String image) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId("users"));
        u.addProperty("tel", tel);
        u.addProperty("nickName", nickName != null ? nickName : tel);
        u.addProperty("image", image);
        u.addProperty("oilMoney", "0");
        u.addProperty("integral", 0);
        s.table("users").add(u);
        return u;
    }

    static void register(BackendServer s) {
        // userExist "1" = unknown, "0" = known; userType "1" = SMS-login account, "0" = password account
        s.on("/mobile/checkLoginParam.json", r -> {
            JsonObject o = ok();
            if ("1".equals(r.get("type"))) {
                JsonObject b = binding(s, r.get("thirdType"), r.get("openId"));
                o.addProperty("userExist", b == null ? "1" : "0");
                if (b != null) o.addProperty("token", s.newToken(s.find("users", "id", b.get("userId").getAsString())));
                return o;
            }
            JsonObject u = s.find("users", "tel", r.get("tel"));
            o.addProperty("userExist", u == null ? "1" : "0");
            if (u != null) o.addProperty("userType", u.has("password") ? "0" : "1");
            return o;
        });
        s.on("/mobile/getSmsCode.json", r -> {
            String tel = r.get("tel");
            if (tel == null || !tel.matches("1\\d{10}")) return result(101, "手机号格式不正确");
            boolean exists = s.find("users", "tel", tel) != null;
            if ("1".equals(r.get("type")) && exists) return result(101, "该手机号已注册");
            s.sendSms(tel, "1".equals(r.get("type")) ? "register" : "login");
            return ok();
        });
        s.on("/mobile/checkRegistCode.json", r -> {
            String tel = r.get("tel");
            if (!s.checkSms(tel, "register", r.get("scode"))) return result(101, "验证码错误");
            JsonObject u = s.find("users", "tel", tel);
            if (u == null) u = newUser(s, tel, r.get("nickName"), r.get("image"));
            int regisType = r.getInt("regisType", 0);
            if (regisType != 0 && r.get("openId") != null) {
                JsonObject b = new JsonObject();
                b.addProperty("thirdType", String.valueOf(regisType));
                b.addProperty("openId", r.get("openId"));
                b.add("userId", u.get("id"));
                s.table("bindings").add(b);
            }
            return withToken(s, u);
        });
        s.on("/mobile/checkLoginCode.json", r -> {
            JsonObject u = s.find("users", "tel", r.get("tel"));
            if (u == null) return result(201, "该手机号未注册");
            if (r.get("scode") == null || s.lastSmsCode(r.get("tel"), "login") == null) return result(203, "请先获取验证码");
            if (!s.checkSms(r.get("tel"), "login", r.get("scode"))) return result(202, "验证码错误");
            return withToken(s, u);
        });
        // 202 + time (failed attempts so far) for a wrong password, and from the fifth until the password is reset;
        // 201 for an unknown account
        s.on("/mobile/login.json", r -> {
            JsonObject u = s.find("users", "tel", r.get("tel"));
            if (u == null || !u.has("password")) return result(201, "账号不存在");
            int failed = u.has("failedLogins") ? u.get("failedLogins").getAsInt() : 0;
            if (failed >= 5 || !u.get("password").getAsString().equals(r.get("password"))) {
                int time = Math.min(failed + 1, 5);
                u.addProperty("failedLogins", time);
                JsonObject o = result(202, time >= 5 ? "密码错误次数过多，请找回密码" : "密码错误，还可尝试" + (5 - time) + "次");
                o.addProperty("time", time);
                return o;
            }
            u.addProperty("failedLogins", 0);
            return withToken(s, u);
        });
        s.on("/mobile/loginByToken.json", r -> r.user == null ? result(102, "请重新登录") : ok());
        s.on("/mobile/userBaseMessage.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            o.add("user", publicUser(r.user));
            return o;
        });
        s.on("/mobile/getLogoutCode.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonElement tel = r.user.get("tel");
            if (tel == null || !tel.getAsString().equals(r.get("tel"))) return result(101, "手机号与账号不符");
            s.sendSms(r.get("tel"), "logout");
            return ok();
        });
        s.on("/mobile/logoutUser.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            if (!s.checkSms(r.get("tel"), "logout", r.get("scode"))) return result(101, "验证码错误");
            s.table("users").remove(r.user);
            long id = r.user.get("id").getAsLong();
            s.tokens.values().removeIf(userId -> userId == id);
            for (java.util.Iterator<JsonElement> it = s.table("bindings").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("userId").getAsLong() == id) it.remove();
            }
            return ok();
        });
    }
}
