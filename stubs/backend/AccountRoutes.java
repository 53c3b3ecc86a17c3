/*
 * Part of the replacement backend (stubs/backend): account security after login — forgotten login
 * and pay passwords, password changes, binding a phone, nickname and avatar, the device for pushes, the
 * agreement links and the recommendations that the main screen fetches after login.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class AccountRoutes {

    /** Where the agreement pages and uploads would be served: this server's address, as the app knows it. */
    static String page(String name) {
        return server() + "/static/" + name + ".html";
    }

    static String server() {
        return System.getProperty("fighting.server", "http://127.0.0.1:8080");
    }

    /** A picture kept on this server, named by its path here, as the app loads it: with this server's address. */
    static String served(String picture) {
        return picture.startsWith("/") ? server() + picture : picture;
    }

    static boolean has(JsonObject user, String field, String value) {
        return user.has(field) && value != null && user.get(field).getAsString().equals(value);
    }

    static JsonObject unknown() {
        return result(102, "请重新登录");
    }

    static void register(BackendServer s) {
        Map<Long, String> newTels = new HashMap<>();
        Map<Long, String> payTokens = new HashMap<>();
        s.on("/mobile/indexRecommend.json", r -> {
            JsonObject o = ok();
            o.add("indexRecommends", s.table("indexRecommends"));
            return o;
        });
        // the device and push client id that GeTui pushes to this account go to
        s.on("/mobile/setStoreDeviceInfo.json", r -> {
            if (r.user == null) return unknown();
            for (String f : new String[]{"clientId", "deviceName", "deviceVersion"}) r.user.addProperty(f, r.get(f));
            return ok();
        });
        s.on("/mobile/getQjyProtocol.json", r -> {
            JsonObject o = ok();
            o.addProperty("registerProtocol", page("register"));
            o.addProperty("disclaimerProtocol", page("disclaimer"));
            o.addProperty("rechargeCardProtocol", page("recharge-protocol"));
            return o;
        });
        // forgotten login password: the code goes to the account's phone; the code alone names the account after
        s.on("/mobile/forgetPasswordFirst.json", r -> {
            if (s.find("users", "tel", r.get("tel")) == null) return result(101, "该手机号未注册");
            s.sendSms(r.get("tel"), "forget");
            return ok();
        });
        s.on("/mobile/forgetPasswordSecond.json", r -> {
            for (String key : s.smsCodes.keySet().toArray(new String[0])) {
                String tel = key.substring(0, key.indexOf('/'));
                if (key.endsWith("/forget") && s.checkSms(tel, "forget", r.get("scode"))) {
                    return UserRoutes.withToken(s, s.find("users", "tel", tel));
                }
            }
            return result(101, "验证码错误");
        });
        s.on("/mobile/forgetPasswordThird.json", r -> {
            if (r.user == null) return unknown();
            if (r.get("password") == null || r.get("password").length() < 6) return result(101, "密码长度必须6-12位");
            r.user.addProperty("password", r.get("password"));
            r.user.addProperty("failedLogins", 0);
            return ok();
        });
        s.on("/mobile/changePassword.json", r -> {
            if (r.user == null) return unknown();
            if (!has(r.user, "password", r.get("oldPassword"))) return result(101, "原密码错误");
            r.user.addProperty("password", r.get("newPassword"));
            return ok();
        });
        s.on("/mobile/changePayPassword.json", r -> {
            if (r.user == null) return unknown();
            if (!has(r.user, "payPassword", r.get("oldPassword"))) return result(101, "原支付密码错误");
            r.user.addProperty("payPassword", r.get("newPassword"));
            return ok();
        });
        s.on("/mobile/setNewPayPassword.json", r -> {
            if (r.user == null) return unknown();
            if (r.user.has("payPassword")) return result(101, "您已设置支付密码");
            if (r.get("payPassword") == null || !r.get("payPassword").matches("\\d{6}")) return result(101, "支付密码必须是6位数字");
            r.user.addProperty("payPassword", r.get("payPassword"));
            return ok();
        });
        // forgotten pay password: code to the account's own phone, then a one-time ptoken for the new password
        s.on("/mobile/findPayPasswordFirst.json", r -> {
            if (r.user == null) return unknown();
            if (!has(r.user, "tel", r.get("tel"))) return result(101, "手机号与账号不符");
            s.sendSms(r.get("tel"), "payfind");
            return ok();
        });
        s.on("/mobile/findPayPasswordSecond.json", r -> {
            if (r.user == null) return unknown();
            if (!r.user.has("tel") || !s.checkSms(r.user.get("tel").getAsString(), "payfind", r.get("scode"))) return result(101, "验证码错误");
            JsonObject o = ok();
            String ptoken = UUID.randomUUID().toString().replace("-", "");
            payTokens.put(r.user.get("id").getAsLong(), ptoken);
            o.addProperty("ptoken", ptoken);
            return o;
        });
        s.on("/mobile/findPayPasswordThird.json", r -> {
            if (r.user == null) return unknown();
            String ptoken = payTokens.get(r.user.get("id").getAsLong());
            if (ptoken == null || !ptoken.equals(r.get("ptoken"))) return result(101, "请重新验证手机");
            if (r.get("payPassword") == null || !r.get("payPassword").matches("\\d{6}")) return result(101, "支付密码必须是6位数字");
            payTokens.remove(r.user.get("id").getAsLong());
            r.user.addProperty("payPassword", r.get("payPassword"));
            return ok();
        });
        // binding a phone to an account that has none (a third-party account)
        s.on("/mobile/changeUserTelFirst.json", r -> {
            if (r.user == null) return unknown();
            String tel = r.get("tel");
            if (tel == null || !tel.matches("1\\d{10}")) return result(101, "手机号格式不正确");
            if (s.find("users", "tel", tel) != null) return result(101, "该手机号已被绑定");
            newTels.put(r.user.get("id").getAsLong(), tel);
            s.sendSms(tel, "bind");
            return ok();
        });
        s.on("/mobile/changeUserTelSecond.json", r -> {
            if (r.user == null) return unknown();
            String tel = newTels.get(r.user.get("id").getAsLong());
            if (tel == null || !s.checkSms(tel, "bind", r.get("scode"))) return result(101, "验证码错误");
            if (s.find("users", "tel", tel) != null) return result(101, "该手机号已被绑定");
            newTels.remove(r.user.get("id").getAsLong());
            r.user.addProperty("tel", tel);
            return ok();
        });
        s.on("/mobile/changeNickName.json", r -> {
            if (r.user == null) return unknown();
            if (r.get("nickName") == null || r.get("nickName").trim().isEmpty()) return result(101, "昵称不能为空");
            r.user.addProperty("nickName", r.get("nickName"));
            return ok();
        });
        // an uploaded image waits under a cache id until changeUserImage makes it the avatar
        s.on("/mobile/uploadImage.json", r -> {
            if (r.user == null) return unknown();
            if (r.get("file") == null) return result(101, "请选择图片");
            JsonObject image = new JsonObject();
            image.addProperty("id", s.nextId("images"));
            image.addProperty("url", server() + "/upload/" + r.get("file"));
            image.add("userId", r.user.get("id"));
            s.table("images").add(image);
            JsonObject o = ok();
            o.add("cacheId", image.get("id"));
            o.add("imageURL", image.get("url"));
            return o;
        });
        s.on("/mobile/changeUserImage.json", r -> {
            if (r.user == null) return unknown();
            JsonObject image = s.find("images", "id", r.get("cacheId"));
            if (image == null || !image.get("userId").equals(r.user.get("id"))) return result(101, "图片不存在");
            r.user.add("image", image.get("url"));
            JsonObject o = ok();
            o.add("imageURL", image.get("url"));
            return o;
        });
    }
}
