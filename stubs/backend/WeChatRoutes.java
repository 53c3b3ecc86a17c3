/*
 * Part of the replacement backend (stubs/backend): stands in for the server's exchange with WeChat's
 * OAuth web API, which can't be reached here; the server, not the app, holds the app secret. It
 * answers as WeChat does for a user who agreed: the openid is made from the sign-in code that the
 * WeChat SDK stand-in handed to the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class WeChatRoutes {

    static void register(BackendServer s) {
        Map<String, String> openIds = new HashMap<>();
        s.on("/sns/oauth2/access_token", r -> {
            JsonObject o = new JsonObject();
            String code = r.get("code");
            if (code == null || !code.startsWith("wxcode_")) {
                o.addProperty("errcode", 40029);
                o.addProperty("errmsg", "invalid code");
                return o;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            openIds.put(token, "wx-" + code.substring(7));
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", openIds.get(token));
            return o;
        });
        s.on("/sns/userinfo", r -> {
            JsonObject o = new JsonObject();
            String openId = openIds.get(r.get("access_token"));
            if (openId == null || !openId.equals(r.get("openid"))) {
                o.addProperty("errcode", 40001);
                o.addProperty("errmsg", "invalid access_token");
                return o;
            }
            o.addProperty("openid", openId);
            o.addProperty("nickname", "微信用户" + openId.substring(openId.length() - 4));
            o.addProperty("headimgurl", "");
            return o;
        });
    }
}
