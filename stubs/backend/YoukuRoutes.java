/*
 * Part of the replacement backend (stubs/backend): the station membership 小油库 — VIP cards and their
 * claiming, recharge plans and recharge orders (paid with oil coins and the pay password; WeChat and
 * Alipay orders stay unpaid, as their stand-ins answer), oil coins, the real-name check and station points.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import backend.BackendServer.Request;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class YoukuRoutes {

    static final int PAGE_SIZE = 10;
    /** Code.NEED_IDCARD: the user has no real-name record yet. */
    static final int NEED_IDCARD = 103;

    static JsonObject relogin() {
        return result(102, "请重新登录");
    }

    static long id(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    static double num(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static double round2(double d) {
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    static List<JsonObject> rows(BackendServer s, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page (size PAGE_SIZE) of rows into o[field], with pageMes and timestamp as path-A lists expect. */
    static JsonObject page(JsonObject o, Request r, String field, List<JsonObject> all, Function<JsonObject, JsonObject> view) {
        long ts = r.get("timestamp") == null ? System.currentTimeMillis() : Long.parseLong(r.get("timestamp"));
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject row : all) if (id(row, "createTime") <= ts) seen.add(row);
        int pageNum = Math.max(1, r.getInt("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(seen.size(), pageNum * PAGE_SIZE); i++) list.add(view.apply(seen.get(i)));
        JsonObject pageMes = new JsonObject();
        pageMes.addProperty("pageNum", pageNum);
        pageMes.addProperty("currentPage", pageNum);
        pageMes.addProperty("totlePage", (seen.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        pageMes.addProperty("totleRecord", seen.size());
        pageMes.addProperty("timestamp", ts);
        o.add(field, list);
        o.add("pageMes", pageMes);
        o.addProperty("timestamp", ts);
        return o;
    }

    static JsonObject store(BackendServer s, long storeId) {
        return s.find("stores", "id", String.valueOf(storeId));
    }

    static int apart(BackendServer s, long storeId) {
        JsonObject store = store(s, storeId);
        return store == null ? 0 : (int) num(store, "apart");
    }

    /** The user's card of a VIP-card template, or null. */
    static JsonObject myCard(BackendServer s, JsonObject user, long vipCardId) {
        for (JsonObject c : rows(s, "myVipCards", c -> id(c, "userId") == id(user, "id") && id(c, "vipCardId") == vipCardId)) return c;
        return null;
    }

    /** The card named by myVipCardId, else the user's held card at the station. */
    static JsonObject myCardAt(BackendServer s, JsonObject user, long myVipCardId, long storeId) {
        JsonObject c = s.find("myVipCards", "id", String.valueOf(myVipCardId));
        if (c != null && id(c, "userId") == id(user, "id")) return c;
        for (JsonObject m : rows(s, "myVipCards", m -> id(m, "userId") == id(user, "id") && id(m, "storeId") == storeId && id(m, "state") == 1)) return m;
        return null;
    }

    static JsonObject grant(BackendServer s, JsonObject user, JsonObject vipCard) {
        JsonObject c = myCard(s, user, id(vipCard, "id"));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", s.nextId("myVipCards"));
            c.add("userId", user.get("id"));
            c.add("vipCardId", vipCard.get("id"));
            c.add("storeId", vipCard.get("storeId"));
            c.addProperty("balance", 0);
            c.addProperty("gasOil", 0);
            c.addProperty("dieselOil", 0);
            c.addProperty("createTime", System.currentTimeMillis());
            s.table("myVipCards").add(c);
        }
        c.addProperty("state", 1);
        c.addProperty("num", String.format("%08d", id(c, "id")));
        c.addProperty("gainTime", System.currentTimeMillis());
        return c;
    }

    /** A card as the screens read it (MyVipCard): the template's name, image and level, the station's name. */
    static JsonObject cardView(BackendServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject vipCard = s.find("vipCards", "id", str(c, "vipCardId"));
        if (vipCard != null) for (String f : new String[]{"name", "img", "level"}) if (vipCard.has(f)) o.add(f, vipCard.get(f));
        JsonObject store = store(s, id(c, "storeId"));
        if (store != null) o.add("storeName", store.get("name"));
        o.remove("userId");
        o.remove("createTime");
        return o;
    }

    static JsonObject planView(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("createTime");
        return o;
    }

    static JsonObject plans(BackendServer s, Request r, Predicate<JsonObject> type) {
        if (r.user == null) return relogin();
        long storeId = Long.parseLong(r.get("storeId"));
        JsonObject o = ok();
        o.addProperty("apart", apart(s, storeId));
        return page(o, r, "rechargePlans", rows(s, "rechargePlans", p -> id(p, "storeId") == storeId && type.test(p)), YoukuRoutes::planView);
    }

    static JsonObject makeOrder(BackendServer s, Request r) {
        if (r.user == null) return relogin();
        double money = Double.parseDouble(r.get("money"));
        if (money <= 0) return result(101, "充值金额有误");
        JsonObject o = new JsonObject();
        long id = s.nextId("rechargeOrders");
        o.addProperty("id", id);
        o.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.add("userId", r.user.get("id"));
        for (String f : new String[]{"rechargeCardId", "vipCardId", "myVipCardId", "storeId", "payType", "orderType", "oilType"}) {
            o.addProperty(f, r.getInt(f, 0));
        }
        o.addProperty("price", money);
        o.addProperty("status", 0);
        o.addProperty("postTime", System.currentTimeMillis());
        s.table("rechargeOrders").add(o);
        JsonObject answer = ok();
        answer.add("rechargeCardOrder", o);
        return answer;
    }

    /** Oil coins pay the order: the card (granted first if the order claims one) gets the plan's worth. */
    static void pay(BackendServer s, JsonObject user, JsonObject order) {
        double price = num(order, "price");
        WalletRoutes.changeOilMoney(s, user, BigDecimal.valueOf(-price), "购买方案");
        JsonObject card = null;
        JsonObject vipCard = s.find("vipCards", "id", str(order, "vipCardId"));
        if (vipCard != null) card = grant(s, user, vipCard);
        if (card == null) card = myCardAt(s, user, id(order, "myVipCardId"), id(order, "storeId"));
        double worth = price;
        JsonObject plan = s.find("rechargePlans", "id", str(order, "rechargeCardId"));
        if (plan != null) worth = num(plan, "attainMoney");
        JsonObject rechargeCard = id(order, "orderType") == 0 && plan == null ? s.find("rechargeCards", "id", str(order, "rechargeCardId")) : null;
        if (rechargeCard != null) worth = num(rechargeCard, "worth");
        if (card != null) {
            int oilType = (int) id(order, "oilType");
            String field = apart(s, id(card, "storeId")) == 1 && oilType == 1 ? "gasOil"
                    : apart(s, id(card, "storeId")) == 1 && oilType == 2 ? "dieselOil" : "balance";
            card.addProperty(field, round2(num(card, field) + worth));
        }
        order.addProperty("status", 1);
        order.addProperty("payTime", System.currentTimeMillis());
    }

    static void register(BackendServer s) {
        s.on("/mobile/myOilMoney.json", r -> {
            if (r.user == null) return relogin();
            JsonObject o = ok();
            o.addProperty("oilMoney", num(r.user, "oilMoney"));
            o.addProperty("isSartpayOilMoneyNoPassword", (int) num(r.user, "isSartpayOilMoneyNoPassword"));
            o.addProperty("payOilMoneyNoPassword", r.user.has("payOilMoneyNoPassword") ? num(r.user, "payOilMoneyNoPassword") : -1);
            return o;
        });
        s.on("/mobile/queryPayPassword.json", r -> r.user == null ? relogin()
                : r.user.has("payPassword") ? ok() : result(101, "未设置支付密码"));
        // the site's switch for showing the recharge plans (display 1 = shown)
        s.on("/mobile/display.json", r -> {
            JsonObject o = ok();
            JsonArray settings = s.table("youkuSettings");
            o.addProperty("display", settings.size() == 0 ? 0 : (int) num(settings.get(0).getAsJsonObject(), "display"));
            return o;
        });

        // VIP cards: templates per station (vipCards), the users' cards (myVipCards, state 1 held / 0 to be claimed)
        s.on("/mobile/vipCardList.json", r -> {
            if (r.user == null) return relogin();
            long storeId = Long.parseLong(r.get("storeId"));
            JsonArray list = new JsonArray();
            for (JsonObject v : rows(s, "vipCards", v -> id(v, "storeId") == storeId)) {
                JsonObject o = v.deepCopy();
                JsonObject mine = myCard(s, r.user, id(v, "id"));
                o.addProperty("state", mine == null ? 0 : (int) id(mine, "state"));
                o.addProperty("myVipCardId", mine == null ? 0 : id(mine, "id"));
                JsonObject store = store(s, storeId);
                if (store != null) o.add("storeName", store.get("name"));
                list.add(o);
            }
            JsonObject o = ok();
            o.add("vipCards", list);
            return o;
        });
        // 101: not yet a member (register by SMS first); 100: card granted when free, else go on to recharge
        s.on("/mobile/getVIPCardFirst.json", r -> {
            if (r.user == null) return relogin();
            JsonObject vipCard = s.find("vipCards", "id", r.get("vipCardId"));
            if (vipCard == null) return result(201, "该油站暂未开通VIP");
            JsonObject mine = myCard(s, r.user, id(vipCard, "id"));
            if (mine != null && id(mine, "state") == 1) return result(201, "您已领取该小油库");
            if (!r.user.has("memberTel")) return result(101, "请先注册会员");
            if (num(vipCard, "requirement") < 0.1) grant(s, r.user, vipCard);
            return ok();
        });
        s.on("/mobile/getVIPCardSecond.json", r -> {
            if (r.user == null) return relogin();
            String tel = r.get("tel");
            if (tel == null || !tel.matches("1\\d{10}")) return result(101, "手机号格式不正确");
            s.sendSms(tel, "vip");
            r.user.addProperty("pendingMemberTel", tel);
            return ok();
        });
        s.on("/mobile/getVIPCardThird.json", r -> {
            if (r.user == null) return relogin();
            String tel = str(r.user, "pendingMemberTel");
            if (tel == null || !s.checkSms(tel, "vip", r.get("scode"))) return result(101, "验证码错误");
            r.user.addProperty("memberTel", tel);
            r.user.remove("pendingMemberTel");
            JsonObject vipCard = s.find("vipCards", "id", r.get("vipCardId"));
            if (vipCard != null && num(vipCard, "requirement") < 0.0001) grant(s, r.user, vipCard);
            return ok();
        });
        s.on("/mobile/myVipCardPackage.json", r -> {
            if (r.user == null) return relogin();
            int state = r.getInt("state", 1);
            return page(ok(), r, "myVipCards", rows(s, "myVipCards", c -> id(c, "userId") == id(r.user, "id") && id(c, "state") == state), c -> cardView(s, c));
        });
        s.on("/mobile/queryMyVipCard.json", r -> {
            if (r.user == null) return relogin();
            long storeId = Long.parseLong(r.get("storeId"));
            int state = r.getInt("state", 1);
            JsonArray list = new JsonArray();
            for (JsonObject c : rows(s, "myVipCards", c -> id(c, "userId") == id(r.user, "id") && id(c, "storeId") == storeId && id(c, "state") == state)) {
                list.add(cardView(s, c));
            }
            JsonObject o = ok();
            o.add("myVipCards", list);
            return o;
        });
        // myVipCardId of the user's held card at the station, -1 when none
        s.on("/mobile/vipCardDetail1.json", r -> {
            if (r.user == null) return relogin();
            long storeId = Long.parseLong(r.get("storeId"));
            JsonObject card = myCardAt(s, r.user, Long.parseLong(r.get("myVipCardId")), storeId);
            JsonObject o = ok();
            o.addProperty("apart", apart(s, storeId));
            o.addProperty("balance", card == null ? 0 : num(card, "balance"));
            o.addProperty("gasOil", card == null ? 0 : num(card, "gasOil"));
            o.addProperty("DieselOil", card == null ? 0 : num(card, "dieselOil"));
            return o;
        });

        // recharge plans: type 1 gasoline, 2 diesel, else general
        s.on("/mobile/rechargePlanCommon.json", r -> plans(s, r, p -> id(p, "type") != 1 && id(p, "type") != 2));
        s.on("/mobile/rechargePlanGas.json", r -> plans(s, r, p -> id(p, "type") == 1));
        s.on("/mobile/rechargePlanDiesel.json", r -> plans(s, r, p -> id(p, "type") == 2));
        s.on("/mobile/rechargePlanLists.json", r -> plans(s, r, p -> true));
        s.on("/mobile/rechargeCardList.json", r -> {
            if (r.user == null) return relogin();
            long storeId = Long.parseLong(r.get("storeId"));
            return page(ok(), r, "rechargeCards", rows(s, "rechargeCards", c -> id(c, "storeId") == storeId), YoukuRoutes::planView);
        });

        // recharge orders and their payment
        s.on("/mobile/makeOrderbyRechargeCard.json", r -> makeOrder(s, r));
        s.on("/mobile/makeOrderbyRechargeCard2.json", r -> makeOrder(s, r));
        // vipCardRechagreInfo.status: 0 paid, 1 wrong pay password, 2 oil coins short
        s.on("/mobile/rechageVipCardByOilMoney.json", r -> {
            if (r.user == null) return relogin();
            JsonObject order = s.find("rechargeOrders", "orderNum", r.get("orderNum"));
            if (order == null || id(order, "userId") != id(r.user, "id")) return result(101, "订单不存在");
            if (id(order, "status") != 0) return result(101, "订单已支付");
            JsonObject info = new JsonObject();
            if (!r.user.has("payPassword") || !r.user.get("payPassword").getAsString().equals(r.get("payOilMoneyPassword"))) {
                info.addProperty("status", 1);
                info.addProperty("message", "支付密码错误");
            } else if (Double.parseDouble(r.user.get("oilMoney").getAsString()) < num(order, "price")) {
                info.addProperty("status", 2);
                info.addProperty("message", "油币余额不足");
            } else {
                pay(s, r.user, order);
                info.addProperty("status", 0);
                info.addProperty("message", "充值成功");
            }
            JsonObject o = ok();
            o.add("vipCardRechagreInfo", info);
            return o;
        });
        s.on("/mobile/getAliSign.json", r -> {
            if (r.user == null) return relogin();
            JsonObject order = s.find("rechargeOrders", "orderNum", r.get("out_trade_no"));
            if (order == null) return result(101, "订单不存在");
            String content = "app_id=stand-in&biz_content={\"out_trade_no\":\"" + str(order, "orderNum") + "\",\"total_amount\":\""
                    + num(order, "price") + "\",\"product_code\":\"" + r.get("product_code") + "\",\"timeout_express\":\"" + r.get("timeout_express")
                    + "\"}&method=alipay.trade.app.pay";
            JsonObject o = ok();
            o.addProperty("signContent", content);
            // The sign here is the hex of Java's String.hashCode over the content, unlike Alipay,
            // where the app-pay sign is an RSA signature made with the merchant's private key, so
            // Alipay would not accept this pair.
            o.addProperty("sign", Integer.toHexString(content.hashCode()));
            return o;
        });
        s.on("/mobile/weChatSign.json", r -> {
            if (r.user == null) return relogin();
            JsonObject order = s.find("rechargeOrders", "orderNum", r.get("orderNum"));
            if (order == null) return result(101, "订单不存在");
            JsonObject o = ok();
            o.addProperty("appid", "wx-stand-in");
            o.addProperty("partnerid", "stand-in");
            o.addProperty("prepayid", "wx" + str(order, "orderNum"));
            o.addProperty("packageValue", "Sign=WXPay");
            o.addProperty("noncestr", Long.toHexString(BackendServer.RANDOM.nextLong()));
            o.addProperty("timestamp", System.currentTimeMillis() / 1000);
            // The prepayid above is built from the order number, and the sign is the hex of
            // String.hashCode over orderNum plus noncestr. This is unlike WeChat Pay, where the
            // prepay id comes from WeChat's own order API and the sign is a digest over the sorted
            // parameters keyed with the merchant's secret.
            o.addProperty("sign", Integer.toHexString((str(order, "orderNum") + o.get("noncestr").getAsString()).hashCode()));
            return o;
        });
        Function<Request, JsonObject> orderQuery = r -> {
            if (r.user == null) return relogin();
            JsonObject order = s.find("rechargeOrders", "orderNum", r.get("orderNum"));
            if (order == null) return result(101, "订单不存在");
            return id(order, "status") == 1 ? ok() : result(101, "订单未支付");
        };
        s.on("/mobile/aliOrderQuery.json", orderQuery);
        s.on("/mobile/weChatOrderQuery.json", orderQuery);

        // real-name check: the ID record lives on the user
        s.on("/mobile/idCardImgUpload.json", r -> {
            if (r.user == null) return relogin();
            if (r.get("file") == null) return result(101, "请选择图片");
            JsonObject o = ok();
            o.addProperty("IDcardImage", "uploads/" + r.get("file"));
            return o;
        });
        Function<Request, JsonObject> saveIdCard = r -> {
            if (r.user == null) return relogin();
            if (r.get("name") == null || r.get("name").trim().isEmpty()) return result(101, "请输入姓名");
            if (!validIdCard(r.get("IDCardNum"))) return result(101, "身份证号码有误");
            r.user.addProperty("realName", r.get("name"));
            r.user.addProperty("IDCard", r.get("IDCardNum"));
            for (String f : new String[]{"address", "IDcardFrontImage", "IDcardBackImage"}) if (r.get(f) != null) r.user.addProperty(f, r.get(f));
            return ok();
        };
        s.on("/mobile/checkIDCard.json", saveIdCard);
        s.on("/mobile/completeIDCard.json", saveIdCard);
        s.on("/mobile/queryIDCard.json", r -> {
            if (r.user == null) return relogin();
            if (!r.user.has("IDCard")) return result(NEED_IDCARD, "未实名认证");
            JsonObject o = ok();
            for (String f : new String[]{"realName", "IDCard", "address", "IDcardFrontImage", "IDcardBackImage"}) if (r.user.has(f)) o.add(f, r.user.get(f));
            return o;
        });

        // points per user and station; a negative balance means the station has no points
        s.on("/mobile/pointsInfo.json", r -> {
            if (r.user == null) return relogin();
            long storeId = Long.parseLong(r.get("storeId"));
            JsonObject store = store(s, storeId);
            double points = store == null || num(store, "hasPoints") != 1 ? -1 : 0;
            for (JsonObject p : rows(s, "points", p -> id(p, "userId") == id(r.user, "id") && id(p, "storeId") == storeId)) points = num(p, "points");
            JsonObject o = ok();
            o.addProperty("points", points);
            return o;
        });
        // records newest first, a page of them grouped by month
        s.on("/mobile/queryPointsRecords.json", r -> {
            if (r.user == null) return relogin();
            long storeId = Long.parseLong(r.get("storeId"));
            List<JsonObject> all = rows(s, "pointsRecords", p -> id(p, "userId") == id(r.user, "id") && id(p, "storeId") == storeId);
            all.sort((a, b) -> Long.compare(id(b, "updateTime"), id(a, "updateTime")));
            int pageNum = Math.max(1, r.getInt("pageNum", 1));
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(all.size(), pageNum * PAGE_SIZE); i++) {
                JsonObject p = all.get(i).deepCopy();
                for (String f : new String[]{"id", "userId", "storeId"}) p.remove(f);
                months.computeIfAbsent(new SimpleDateFormat("yyyy年MM月").format(new Date(id(p, "updateTime"))), k -> new JsonArray()).add(p);
            }
            JsonArray packs = new JsonArray();
            for (Map.Entry<String, JsonArray> e : months.entrySet()) {
                JsonObject pack = new JsonObject();
                pack.addProperty("time", e.getKey());
                pack.add("list", e.getValue());
                packs.add(pack);
            }
            JsonObject o = ok();
            o.add("pointsRecords", packs);
            return o;
        });
        // the order behind a points record, as a payment message (type 1)
        s.on("/mobile/messageByOrder.json", r -> {
            if (r.user == null) return relogin();
            JsonObject order = s.find("orders", "orderNum", r.get("orderNum"));
            if (order == null || id(order, "userId") != id(r.user, "id")) return result(101, "订单不存在");
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonObject m = new JsonObject();
            m.addProperty("type", 1);
            m.add("orderNum", order.get("orderNum"));
            JsonObject store = store(s, id(order, "storeId"));
            if (store != null) m.add("storeName", store.get("name"));
            m.addProperty("orderType", id(order, "orderType") == 0 ? "加油订单" : "充值订单");
            for (String f : new String[]{"energyName", "energyType", "nums", "price", "payMoney"}) if (order.has(f)) m.add(f, order.get(f));
            m.addProperty("discountNum", num(order, "discountNum"));
            m.addProperty("postTime", time.format(new Date(id(order, "postTime"))));
            m.addProperty("payTime", time.format(new Date(id(order, "payTime"))));
            String[] payTypes = {"油币", "支付宝", "微信", "银行卡", "会员卡"};
            int payType = (int) id(order, "payType");
            m.addProperty("payType", payType >= 0 && payType < payTypes.length ? payTypes[payType] : "其他");
            double points = 0;
            for (JsonObject p : rows(s, "pointsRecords", p -> r.get("orderNum").equals(str(p, "orderNumber")))) points += num(p, "updateNumber");
            m.addProperty("points", points);
            JsonObject o = ok();
            o.add("messagePack", m);
            return o;
        });

        // stations by name, for applying for their cards
        s.on("/mobile/searchStorebyName.json", r -> {
            if (r.user == null) return relogin();
            String words = r.get("keyWords") == null ? "" : r.get("keyWords").trim();
            return page(ok(), r, "stores", rows(s, "stores", st -> str(st, "name") != null && str(st, "name").contains(words)), JsonObject::deepCopy);
        });
    }

    /** Second-generation ID number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean validIdCard(String n) {
        if (n == null || !n.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (n.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(n.charAt(17));
    }
}
