/*
 * Part of the replacement backend (stubs/backend): the wallet. Oil coins (balance, recharge rule,
 * top-up orders, history), coupons, oil cards and their spending, oil coupons (油券: given less paid, the one
 * store that the pay screens use too) and points.
 * Every change of a user's oil-coin balance goes through changeOilMoney, which writes the history row.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class WalletRoutes {

    static final int PAGE_SIZE = 10;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long millis(String postTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(postTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The rows of a table that belong to the user, newest first. */
    static List<JsonObject> mine(BackendServer s, String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("userId") && o.get("userId").getAsLong() == user.get("id").getAsLong()) rows.add(o);
        }
        rows.sort((a, b) -> b.get("postTime").getAsString().compareTo(a.get("postTime").getAsString()));
        return rows;
    }

    /** One page of rows: rows newer than the snapshot (timestamp of page 1) are left out; pageMes as path A reads it. */
    static JsonArray page(List<JsonObject> rows, JsonObject answer, BackendServer.Request r) {
        int pageNum = Math.max(1, r.getInt("pageNum", 1));
        long snapshot = r.get("timestamp") == null || pageNum == 1 ? System.currentTimeMillis() : Long.parseLong(r.get("timestamp"));
        rows.removeIf(o -> millis(o.get("postTime").getAsString()) > snapshot);
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNum * PAGE_SIZE); i++) out.add(rows.get(i));
        JsonObject pageMes = new JsonObject();
        pageMes.addProperty("pageNum", pageNum);
        pageMes.addProperty("currentPage", pageNum);
        pageMes.addProperty("timestamp", snapshot);
        pageMes.addProperty("totlePage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        pageMes.addProperty("totleRecord", rows.size());
        answer.add("pageMes", pageMes);
        answer.addProperty("timestamp", snapshot);
        return out;
    }

    /** Adds amount (negative = spent) to the user's oil coins and writes the history row; type 1 = expense. */
    static void changeOilMoney(BackendServer s, JsonObject user, BigDecimal amount, String cause) {
        BigDecimal balance = new BigDecimal(user.has("oilMoney") ? user.get("oilMoney").getAsString() : "0").add(amount);
        user.addProperty("oilMoney", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("id", s.nextId("oilMoneyRecords"));
        record.add("userId", user.get("id"));
        record.addProperty("cause", cause);
        record.addProperty("price", amount.abs().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        record.addProperty("type", amount.signum() < 0 ? 1 : 0);
        record.addProperty("postTime", now());
        s.table("oilMoneyRecords").add(record);
    }

    static JsonObject setting(BackendServer s) {
        return s.table("walletSettings").get(0).getAsJsonObject();
    }

    static JsonObject store(BackendServer s, JsonElement storeId) {
        return storeId == null ? null : s.find("stores", "id", storeId.getAsString());
    }

    /** A coupon as the screens read it: expiredStatus 0 once its effective date has passed, else 1. */
    static JsonObject coupon(BackendServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("expiredStatus", millis(c.get("effective_date").getAsString()) < System.currentTimeMillis() ? 0 : 1);
        JsonObject store = store(s, c.get("storeId"));
        if (store != null) {
            o.add("storeName", store.get("name"));
            o.add("storeHead", store.get("headImage"));
        }
        return o;
    }

    static JsonObject bean(JsonElement data, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("count", count);
        o.add("data", data);
        return o;
    }

    static JsonObject beanPage(List<JsonObject> rows, BackendServer.Request r) {
        int page = Math.max(1, r.getInt("page", 1)), limit = Math.max(1, r.getInt("limit", PAGE_SIZE));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) out.add(rows.get(i));
        return bean(out, rows.size());
    }

    static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : rows) total = total.add(o.get(field).getAsBigDecimal());
        return total;
    }

    /** The user's oil coupons (油券): what was given and has taken effect, less what was paid. */
    static BigDecimal oilFallMoney(BackendServer s, JsonObject user) {
        List<JsonObject> given = new ArrayList<>();
        for (JsonObject g : mine(s, "oilFallGives", user)) if (g.get("status").getAsInt() == 1) given.add(g);
        return sum(given, "frozenCapital").subtract(sum(mine(s, "oilFallPays", user), "payMoney"));
    }

    static void register(BackendServer s) {
        s.on("/mobile/getOilStatus.json", r -> {
            JsonObject o = new JsonObject();
            o.add("status", setting(s).get("oilRechargeStatus"));
            return o;
        });
        s.on("/mobile/oilMoneyChargeRule.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            for (JsonElement e : s.table("oilMoneyRules")) {
                if (e.getAsJsonObject().get("status").getAsInt() == 1) o.add("oilMoneyRule", e);
            }
            return o;
        });
        s.on("/mobile/useroilMoneyStatistic.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            o.add("userOilMoneyRecords", page(mine(s, "oilMoneyRecords", r.user), o, r));
            return o;
        });
        // a top-up order, paid later through Alipay or WeChat; the balance changes only when it is paid
        s.on("/mobile/makeOrderByPayOilMoney.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            BigDecimal pay;
            try {
                pay = new BigDecimal(r.get("pay"));
            } catch (RuntimeException e) {
                return result(101, "金额有误");
            }
            if (pay.signum() <= 0) return result(101, "金额须大于0");
            JsonObject order = new JsonObject();
            order.addProperty("id", s.nextId("orders"));
            order.addProperty("orderNum", "OM" + System.currentTimeMillis() + order.get("id").getAsLong());
            order.add("userId", r.user.get("id"));
            order.addProperty("totlePrice", pay);
            order.addProperty("payMoney", pay);
            order.addProperty("status", 0);
            order.addProperty("postTime", now());
            s.table("orders").add(order);
            JsonObject o = ok();
            o.add("order", order);
            return o;
        });
        s.on("/mobile/integalStatictics.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            o.add("count", r.user.get("integral"));
            o.add("integalRecords", page(mine(s, "integalRecords", r.user), o, r));
            return o;
        });
        s.on("/mobile/queryOilDicountByUserId.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonArray out = new JsonArray();
            List<JsonObject> rows = mine(s, "coupons", r.user);
            int pageNum = Math.max(1, r.getInt("pageNum", 1));
            for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNum * PAGE_SIZE); i++) out.add(coupon(s, rows.get(i)));
            return out;
        });
        // coupons grouped by store, a page of stores at a time
        s.on("/mobile/dicountCouponList.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            Map<String, JsonArray> byStore = new LinkedHashMap<>();
            for (JsonObject c : mine(s, "coupons", r.user)) {
                if (c.has("usedOrderNum")) continue;
                byStore.computeIfAbsent(c.get("storeId").getAsString(), k -> new JsonArray()).add(coupon(s, c));
            }
            List<JsonArray> groups = new ArrayList<>(byStore.values());
            int pageNum = Math.max(1, r.getInt("pageNum", 1));
            JsonArray out = new JsonArray();
            for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(groups.size(), pageNum * PAGE_SIZE); i++) out.add(groups.get(i));
            JsonObject o = ok();
            o.add("OilDiscountInfoListList", out);
            return o;
        });
        s.on("/mobile/couponInstructions.json", r -> {
            JsonObject o = ok();
            o.add("couponInstructions", setting(s).get("couponInstructions"));
            return o;
        });
        s.on("/mobile/oilCardDetailNew.json", r -> {
            JsonArray out = new JsonArray();
            JsonObject card = s.find("userOilCards", "id", r.get("userOilCardId"));
            if (r.user == null || card == null || card.get("userId").getAsLong() != r.user.get("id").getAsLong()) return out;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("oilCardRecords")) {
                if (e.getAsJsonObject().get("userOilCardId").getAsLong() == card.get("id").getAsLong()) rows.add(e.getAsJsonObject());
            }
            rows.sort((a, b) -> b.get("postTime").getAsString().compareTo(a.get("postTime").getAsString()));
            int pageNum = Math.max(1, r.getInt("pageNum", 1));
            for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNum * PAGE_SIZE); i++) {
                JsonObject row = rows.get(i), d = new JsonObject();
                d.addProperty("time", row.get("postTime").getAsString());
                d.addProperty("postTime", millis(row.get("postTime").getAsString()));
                d.add("oilName", row.get("oilName"));
                d.add("price", row.get("price"));
                JsonObject store = new JsonObject();
                store.add("name", store(s, card.get("storeId")).get("name"));
                d.add("store", store);
                out.add(d);
            }
            return out;
        });
        s.on("/app/selectOilFallMoney", r -> {
            if (r.user == null) return result(102, "请重新登录");
            return bean(new com.google.gson.JsonPrimitive(oilFallMoney(s, r.user).toPlainString()), 1);
        });
        s.on("/app/selectWaitMoney", r -> {
            if (r.user == null) return result(102, "请重新登录");
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject g : mine(s, "oilFallGives", r.user)) if (g.get("status").getAsInt() != 1) waiting.add(g);
            return bean(new com.google.gson.JsonPrimitive(sum(waiting, "frozenCapital").toPlainString()), 1);
        });
        s.on("/app/selectOilFallPayByUid", r -> r.user == null ? result(102, "请重新登录") : beanPage(mine(s, "oilFallPays", r.user), r));
        s.on("/app/selectOilFallGiveByUid", r -> r.user == null ? result(102, "请重新登录") : beanPage(mine(s, "oilFallGives", r.user), r));
        // also needed here; owned by another area
        s.on("/mobile/queryUserOilCard.json", r -> {
            JsonArray out = new JsonArray();
            if (r.user == null) return out;
            for (JsonElement e : s.table("userOilCards")) {
                JsonObject card = e.getAsJsonObject(), o = new JsonObject();
                if (card.get("userId").getAsLong() != r.user.get("id").getAsLong()) continue;
                o.add("userOilCard_id", card.get("id"));
                o.add("store_name", store(s, card.get("storeId")).get("name"));
                o.add("oilMoney", card.get("oilMoney"));
                out.add(o);
            }
            return out;
        });
    }
}
