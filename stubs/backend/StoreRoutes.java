/*
 * Part of the replacement backend (stubs/backend): a station's promotions and the oil-card recharge
 * they lead to, sharing (with its oil-coin reward), the station's live-stream account, and the
 * live-stream SDK's own server (app authorisation, which this machine never grants, and the live
 * app's download).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class StoreRoutes {

    /** Oil coins granted for the first share of a day. */
    static final BigDecimal SHARE_REWARD = new BigDecimal("1.00");

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean running(BackendServer s, String storeId) {
        for (JsonElement e : s.table("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("store_id").getAsString().equals(storeId) && p.get("status").getAsInt() == 1) return true;
        }
        return false;
    }

    /** The user's unpaid or paid recharge order, or null. */
    static JsonObject order(BackendServer s, BackendServer.Request r) {
        JsonObject o = s.find("oilCardOrders", "orderNum", r.get("orderNum") != null ? r.get("orderNum") : r.get("out_trade_no"));
        return o != null && o.get("userId").getAsLong() == r.user.get("id").getAsLong() ? o : null;
    }

    static JsonObject paidOrNot(BackendServer s, BackendServer.Request r) {
        if (r.user == null) return result(102, "请重新登录");
        JsonObject o = order(s, r);
        if (o == null) return result(101, "订单不存在");
        return o.get("status").getAsInt() == 1 ? ok() : result(101, "订单未支付");
    }

    static void register(BackendServer s) {
        s.on("/mobile/shareMes.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            o.addProperty("shareTitle", "趣加油");
            o.addProperty("shareContent", "附近的加油站、加气站和充电站，一查就到");
            o.addProperty("shareImage", "");
            o.addProperty("shareChain", "/static/download.html");
            return o;
        });
        // a share earns oil coins once a day
        s.on("/mobile/share.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            String today = LocalDate.now().toString();
            if (today.equals(r.user.has("lastShareReward") ? r.user.get("lastShareReward").getAsString() : null)) return result(101, "今天已领取过分享奖励");
            r.user.addProperty("lastShareReward", today);
            WalletRoutes.changeOilMoney(s, r.user, SHARE_REWARD, "分享奖励");
            return ok();
        });
        s.on("/mobile/getStoreCloudAnnouncerAccount.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject store = s.find("stores", "id", r.get("storeId"));
            if (store == null) return result(101, "油站不存在");
            JsonObject o = ok();
            o.addProperty("hasAnnouncer", store.has("announcerAccount"));
            if (store.has("announcerAccount")) o.add("announcerAccount", store.get("announcerAccount"));
            return o;
        });
        // path C: bare JSON
        s.on("/mobile/getBusinessActivityList.json", r -> {
            JsonArray list = new JsonArray();
            int pageNum = Math.max(1, r.getInt("pageNum", 1)), n = 0;
            for (JsonElement e : s.table("promotions")) {
                if (!e.getAsJsonObject().get("store_id").getAsString().equals(r.get("store_id"))) continue;
                if (n++ / NearRoutes.PAGE_SIZE == pageNum - 1) list.add(e);
            }
            return list;
        });
        s.on("/mobile/getBusinessActivityById.json", r -> {
            JsonObject p = s.find("promotions", "id", r.get("id"));
            return p != null ? p : new JsonObject();
        });
        s.on("/mobile/getOilCardStatus.json", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            return o;
        });
        s.on("/mobile/queryUserOilCardMoney.json", r -> {
            JsonObject o = new JsonObject();
            JsonObject store = s.find("stores", "id", r.get("storeId"));
            BigDecimal money = BigDecimal.ZERO;
            for (JsonElement e : s.table("userOilCards")) {
                JsonObject c = e.getAsJsonObject();
                if (r.user != null && c.get("userId").getAsLong() == r.user.get("id").getAsLong() && c.get("storeId").getAsString().equals(r.get("storeId"))) {
                    o.add("userOilCard_id", c.get("id"));
                    money = new BigDecimal(c.get("oilMoney").getAsString());
                }
            }
            if (store != null) o.add("store_name", store.get("name"));
            o.addProperty("oilMoney", money);
            return o;
        });
        // a recharge is for a running promotion of the station
        s.on("/mobile/makeOrderbyUserOilCard.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            if (s.find("stores", "id", r.get("storeId")) == null) return result(101, "油站不存在");
            if (!running(s, r.get("storeId"))) return result(101, "活动已结束，不能充值");
            if (r.get("money") == null || new BigDecimal(r.get("money")).signum() <= 0) return result(101, "充值金额不正确");
            JsonObject order = new JsonObject();
            order.addProperty("id", s.nextId("oilCardOrders"));
            order.addProperty("orderNum", "OC" + System.currentTimeMillis() + order.get("id").getAsLong());
            order.add("userId", r.user.get("id"));
            order.addProperty("storeId", r.get("storeId"));
            order.addProperty("amount", new BigDecimal(r.get("money")).toPlainString());
            order.addProperty("payType", r.get("payType"));
            order.addProperty("status", 0);
            s.table("oilCardOrders").add(order);
            JsonObject o = ok();
            o.add("oilCardOrderPack", order);
            return o;
        });
        s.on("/mobile/getOilCardAliSign.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = order(s, r);
            if (order == null) return result(101, "订单不存在");
            String content = "out_trade_no=" + order.get("orderNum").getAsString() + "&total_amount=" + order.get("amount").getAsString()
                    + "&product_code=" + r.get("product_code") + "&timeout_express=" + r.get("timeout_express") + "&subject=加油卡充值";
            JsonObject o = ok();
            o.addProperty("signContent", content);
            // This sign is a lowercase hex SHA-256 digest of the content string alone, with no key
            // involved. Real Alipay app-payment signing is different: it signs the sorted request
            // parameters with the merchant's RSA private key (RSA2 is SHA256withRSA) and sends the
            // signature Base64-encoded.
            o.addProperty("sign", sha256(content));
            return o;
        });
        s.on("/mobile/weChatOilCardSign.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = order(s, r);
            if (order == null) return result(101, "订单不存在");
            JsonObject o = ok();
            o.addProperty("appid", "wx-replacement-app");
            o.addProperty("partnerid", "replacement-partner");
            o.addProperty("prepayid", "prepay-" + order.get("orderNum").getAsString());
            o.addProperty("packageValue", "Sign=WXPay");
            o.addProperty("noncestr", Long.toHexString(BackendServer.RANDOM.nextLong()));
            o.addProperty("timestamp", System.currentTimeMillis() / 1000);
            // This sign hashes only prepayid followed by noncestr, using SHA-256 with no key. Real
            // WeChat Pay app signing is different: it covers appid, noncestr, package, partnerid,
            // prepayid and timestamp plus the merchant API key, hashed with MD5 or HMAC-SHA256 and
            // given as uppercase hex.
            o.addProperty("sign", sha256(o.get("prepayid").getAsString() + o.get("noncestr").getAsString()));
            return o;
        });
        s.on("/mobile/aliOilOrderQuery.json", r -> paidOrNot(s, r));
        s.on("/mobile/weChatOilCardOrderQuery.json", r -> paidOrNot(s, r));

        // the live-stream SDK's server: an app's licence is never granted here
        s.on("/mobile/checkService.json", r -> result(60001, "该应用未获得直播授权"));
    }
}
