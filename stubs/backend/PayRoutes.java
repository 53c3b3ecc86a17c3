/*
 * Part of the replacement backend (stubs/backend): station fuel orders and their checkout. Orders are
 * made from a station's fuel (storeEnergies) and paid from the user's balances: oil coins (users.oilMoney),
 * the station's VIP depot (myVipCards), an oil card (userOilCards) or oil coupons (the wallet's,
 * WalletRoutes.oilFallMoney), each behind the user's pay password (users.payPassword). WeChat and Alipay
 * are only asked to pay: their stand-ins pay nothing, so an order paid that way stays unpaid and the
 * order queries say so. After payment a fuel order may be drawn once in the lottery and commented on once.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class PayRoutes {

    /** The least paid for a fuel order that may be drawn in the lottery. */
    static final double PRIZE_MIN_PAY = 100;

    static double num(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : v.getAsDouble();
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The coupon a fuel order made at a station carries: 50 from 200, 100 from 300. */
    static double stationCoupon(double oldPrice) {
        return oldPrice >= 300 ? 100 : oldPrice >= 200 ? 50 : 0;
    }

    /** What is paid: the price less the chosen discount, never below zero. */
    static double less(double price, double discount) {
        return money(Math.max(0, price - discount));
    }

    static void setPrices(JsonObject order, double discount95, double couponDiscount) {
        double oldPrice = num(order, "oldPrice");
        order.addProperty("zhifubaoPay95Money", less(oldPrice, discount95));
        order.addProperty("weixinPay95Money", less(oldPrice, discount95));
        order.addProperty("zhifubaoPayDiscountMoney", less(oldPrice, couponDiscount));
        order.addProperty("weixinPayDiscountMoney", less(oldPrice, couponDiscount));
        order.addProperty("payVipCardMoney", oldPrice);
        order.addProperty("totlePrice", oldPrice);
    }

    static JsonObject withOrder(JsonObject order) {
        JsonObject o = ok();
        o.add("order", order);
        return o;
    }

    /** A new unpaid order of the user's, numbered FO and its id, at its price, with no discount chosen yet. */
    static JsonObject unpaidOrder(BackendServer s, BackendServer.Request r, JsonElement storeId, JsonElement storeName, int orderType, JsonElement price) {
        long id = s.nextId("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderNum", "FO" + id);
        order.add("userId", r.user.get("id"));
        order.add("storeId", storeId);
        order.add("storeName", storeName);
        order.addProperty("status", 0);
        order.addProperty("orderType", orderType);
        order.addProperty("postTime", now());
        order.add("oldPrice", price);
        order.add("payOilMoney", price);
        order.addProperty("discountStatus", -1);
        order.addProperty("needInvoice", r.getInt("needInvoice", 0));
        return order;
    }

    static JsonObject newOrder(BackendServer s, BackendServer.Request r) {
        JsonObject energy = s.find("storeEnergies", "id", r.get("storeEnergyId"));
        JsonObject store = s.find("stores", "id", r.get("storeId"));
        double count = r.get("count") == null ? 0 : Double.parseDouble(r.get("count"));
        if (energy == null || store == null || !r.get("storeId").equals(energy.get("storeId").getAsString()) || count <= 0) return null;
        JsonObject item = new JsonObject();
        item.addProperty("price", energy.get("price").getAsDouble());
        item.addProperty("count", count);
        JsonObject storeEnergy = energy.deepCopy();
        storeEnergy.remove("storeId");
        item.add("storeEnergy", storeEnergy);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = unpaidOrder(s, r, store.get("id"), store.get("name"), 1, new JsonPrimitive(money(energy.get("price").getAsDouble() * count)));
        order.addProperty("staffDis", num(store, "staffDis"));
        JsonObject serviceMan = s.find("serviceMen", "id", r.get("serviceManId"));
        order.add("serviceMan", serviceMan != null ? serviceMan : new JsonObject());
        order.add("orderEnergyItems", items);
        s.table("orders").add(order);
        return order;
    }

    /** The user's own order by its number, or null. */
    static JsonObject order(BackendServer s, BackendServer.Request r, String orderNum) {
        JsonObject order = s.find("orders", "orderNum", orderNum);
        return order == null || r.user == null || !order.get("userId").equals(r.user.get("id")) ? null : order;
    }

    /** 1 gasoline, 2 diesel; 0 for an order of no fuel. */
    static long energyType(JsonObject order) {
        if (!order.has("orderEnergyItems")) return 0;
        return order.getAsJsonArray("orderEnergyItems").get(0).getAsJsonObject()
                .getAsJsonObject("storeEnergy").getAsJsonObject("energyPack").get("energyTypeId").getAsLong();
    }

    /** The user's VIP depot at a station. */
    static JsonObject vipCard(BackendServer s, JsonObject user, String storeId) {
        for (JsonElement e : s.table("myVipCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").equals(user.get("id")) && c.get("storeId").getAsString().equals(storeId) && num(c, "state") == 1) return c;
        }
        return null;
    }

    /** What a depot can pay for a fuel type: its balance, and where gasoline and diesel are apart, that type's part. */
    static double depotUsable(BackendServer s, JsonObject card, long energyType) {
        if (card == null) return 0;
        if (YoukuRoutes.apart(s, card.get("storeId").getAsLong()) != 1) return num(card, "balance");
        return num(card, "balance") + (energyType == 0 ? 0 : num(card, energyType == 1 ? "gasOil" : "dieselOil"));
    }

    /** The user's oil card that pays at a station: the station's own, else a card for every station. */
    static JsonObject oilCard(BackendServer s, JsonObject user, String storeId) {
        JsonObject any = null;
        for (JsonElement e : s.table("userOilCards")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("userId").equals(user.get("id"))) continue;
            JsonElement at = c.get("storeId");
            if (at != null && !at.isJsonNull() && at.getAsString().equals(storeId)) return c;
            if (at == null || at.isJsonNull()) any = c;
        }
        return any;
    }

    /** The coupons the user may see at a station: the station's own and the user's. */
    static JsonArray coupons(BackendServer s, JsonObject user, String storeId, double oldPrice, int oilType, boolean usable) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonElement owner = c.get("userId");
            JsonElement at = c.get("storeId");
            if (at == null || at.isJsonNull() || !at.getAsString().equals(storeId) || num(c, "used") == 1) continue;
            if (owner != null && !owner.isJsonNull() && !owner.equals(user.get("id"))) continue;
            String reason = oldPrice < num(c, "minPrice") ? "满" + c.get("minPrice").getAsString() + "元可用"
                    : num(c, "oilType") != 0 && num(c, "oilType") != oilType ? "本单油品不可用" : null;
            if ((reason == null) != usable) continue;
            JsonObject pack = new JsonObject();
            pack.addProperty("oilDiscountId", c.get("id").getAsString());
            pack.add("type", c.get("type"));
            pack.add("value", c.get("value"));
            pack.add("content", c.get("content"));
            if (reason != null) pack.addProperty("reason", reason);
            list.add(pack);
        }
        return list;
    }

    static boolean payPasswordOk(JsonObject user, String password) {
        return user.has("payPassword") && user.get("payPassword").getAsString().equals(password);
    }

    /** Marks an order paid by a balance, with the sum taken and how. */
    static JsonObject paid(JsonObject order, double sum, int payType) {
        order.addProperty("status", 1);
        order.addProperty("payTime", now());
        order.addProperty("payType", payType);
        order.addProperty("payMoney", sum);
        order.addProperty("payOilMoney", sum);
        order.addProperty("discountStatus", 0);
        return withOrder(order);
    }

    /** Why a balance payment of an order can't be made, or null. */
    static JsonObject refusal(JsonObject order, BackendServer.Request r, String password) {
        if (r.user == null) return result(102, "请重新登录");
        if (order == null) return result(101, "订单不存在");
        if (num(order, "status") != 0) return result(101, "订单已支付");
        if (!payPasswordOk(r.user, password)) return result(101, "支付密码错误");
        return null;
    }

    /** A pay request to WeChat or Alipay fixes the order's coupon choice and the sum asked for. */
    static double thirdPartySum(JsonObject order, int discountStatus) {
        if (num(order, "discountStatus") != 0 && num(order, "discountStatus") != 1) order.addProperty("discountStatus", discountStatus == 1 ? 1 : 0);
        double sum95 = num(order, "weixinPay95Money");
        return num(order, "discountStatus") == 1 ? Math.min(sum95, num(order, "weixinPayDiscountMoney")) : sum95;
    }

    /**
     * Signs with the hex form of Java's String hash of a fixed prefix joined to the content. The
     * real payment services sign differently: Alipay expects an RSA signature made with the
     * merchant's private key. WeChat Pay expects an MD5 or HMAC-SHA256 digest over the sorted
     * request fields and the merchant's API key.
     */
    static String sign(String content) {
        return Integer.toHexString(("stub-key|" + content).hashCode());
    }

    static void register(BackendServer s) {
        s.on("/mobile/getStoreById.json", r -> {
            JsonObject store = s.find("stores", "id", r.get("storeId"));
            if (store == null) return result(101, "油站不存在");
            JsonObject o = ok();
            o.add("storeName", store.get("name"));
            return o;
        });
        s.on("/mobile/makeOrderByCommonStore.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = newOrder(s, r);
            if (order == null) return result(101, "油品不存在");
            setPrices(order, 0, stationCoupon(num(order, "oldPrice")));
            return withOrder(order);
        });
        // type: the kind of the chosen coupons (0 none; 1 and 2 the station's, one; 3 the user's, oilDiscountId "[id, id]")
        s.on("/mobile/makeOrderByCommonStore2.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order;
            if (r.get("orderNum") != null && !r.get("orderNum").isEmpty()) {
                order = order(s, r, r.get("orderNum"));
                if (order == null) return result(101, "订单不存在");
                if (num(order, "status") != 0) return result(101, "订单已支付");
            } else {
                order = newOrder(s, r);
                if (order == null) return result(101, "油品不存在");
            }
            int type = r.getInt("type", 0);
            JsonArray usable = coupons(s, r.user, order.get("storeId").getAsString(), num(order, "oldPrice"), (int) energyType(order), true);
            double discount95 = 0, couponDiscount = 0;
            JsonArray chosen = new JsonArray();
            if (type == 1 || type == 2) {
                for (JsonElement e : usable) {
                    if (e.getAsJsonObject().get("type").getAsInt() == type) {
                        discount95 = num(e.getAsJsonObject(), "value");
                        chosen.add(e.getAsJsonObject().get("oilDiscountId"));
                        break;
                    }
                }
            } else if (type == 3 && r.get("oilDiscountId") != null) {
                for (JsonElement id : JsonParser.parseString(r.get("oilDiscountId")).getAsJsonArray()) {
                    for (JsonElement e : usable) {
                        JsonObject c = e.getAsJsonObject();
                        if (c.get("type").getAsInt() == 3 && c.get("oilDiscountId").getAsString().equals(id.getAsString()) && chosen.size() < 2) {
                            couponDiscount += num(c, "value");
                            chosen.add(c.get("oilDiscountId"));
                        }
                    }
                }
            }
            setPrices(order, discount95, couponDiscount);
            order.add("couponIds", chosen);
            return withOrder(order);
        });
        // a group buy is an order of one item at the group price, orderType 2
        s.on("/mobile/makeOrderByGroupBuy.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject groupBuy = s.find("groupBuys", "id", r.get("groupBuyId"));
            if (groupBuy == null) return result(101, "团购不存在");
            JsonObject item = new JsonObject();
            item.add("price", groupBuy.get("oldPrice"));
            item.add("groupBuy", groupBuy);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject order = unpaidOrder(s, r, groupBuy.get("storeId"), groupBuy.get("storeName"), 2, groupBuy.get("price"));
            order.add("groupBuyItems", items);
            setPrices(order, 0, 0);
            s.table("orders").add(order);
            return withOrder(order);
        });
        s.on("/mobile/setOrderLocation.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = order(s, r, r.get("orderNum"));
            JsonObject location = s.find("userLocations", "id", r.get("userLocationId"));
            if (order == null || location == null) return result(101, order == null ? "订单不存在" : "地址不存在");
            order.add("sendName", location.get("name"));
            order.add("sendTel", location.get("tel"));
            order.add("sendMailCode", location.get("mailCode"));
            order.add("sendLocation", location.get("location"));
            return ok();
        });
        s.on("/mobile/queryBalance.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject store = s.find("stores", "id", r.get("storeId"));
            if (store == null) return result(101, "油站不存在");
            JsonObject card = vipCard(s, r.user, r.get("storeId"));
            JsonObject oilCard = oilCard(s, r.user, r.get("storeId"));
            JsonObject o = ok();
            o.addProperty("oilDepot", money(depotUsable(s, card, r.getInt("type", 1))));
            o.addProperty("oilDepotId", card == null ? -1 : card.get("id").getAsInt());
            o.addProperty("oilCoin", num(r.user, "oilMoney"));
            o.addProperty("oilCard", num(oilCard, "oilMoney"));
            o.addProperty("oilFallMoney", WalletRoutes.oilFallMoney(s, r.user).doubleValue());
            o.addProperty("isWine", (int) num(store, "isWine"));
            return o;
        });
        // type 1: the coupons that this order may use; 2: the others, each with its reason
        s.on("/mobile/couponList.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            double oldPrice = r.get("oldTotalPrice") == null ? 0 : Double.parseDouble(r.get("oldTotalPrice"));
            JsonObject o = ok();
            o.add("couponList", coupons(s, r.user, r.get("storeId"), oldPrice, r.getInt("oilType", 0), r.getInt("type", 1) == 1));
            return o;
        });
        s.on("/mobile/payOnlyOilMoneny.json", r -> {
            JsonObject order = order(s, r, r.get("orderNum"));
            JsonObject no = refusal(order, r, r.get("payOilMoneyPassword"));
            if (no != null) return no;
            double sum = num(order, "oldPrice");
            if (num(r.user, "oilMoney") < sum) return result(101, "油币余额不足");
            WalletRoutes.changeOilMoney(s, r.user, BigDecimal.valueOf(-sum), "加油支付");
            return paid(order, sum, 1);
        });
        s.on("/mobile/payOnlyMyVipCard.json", r -> {
            JsonObject order = order(s, r, r.get("orderNum"));
            JsonObject no = refusal(order, r, r.get("payMyVipCardPassword"));
            if (no != null) return no;
            JsonObject card = vipCard(s, r.user, order.get("storeId").getAsString());
            if (card == null || !card.get("id").getAsString().equals(r.get("myVipCardId"))) return result(101, "油库不存在");
            double sum = num(order, "oldPrice");
            long type = energyType(order);
            if (depotUsable(s, card, type) < sum) return result(101, "油库余额不足");
            if (YoukuRoutes.apart(s, card.get("storeId").getAsLong()) == 1 && type != 0) {
                String part = type == 1 ? "gasOil" : "dieselOil";
                double fromPart = Math.min(num(card, part), sum);
                card.addProperty(part, money(num(card, part) - fromPart));
                card.addProperty("balance", money(num(card, "balance") - (sum - fromPart)));
            } else {
                card.addProperty("balance", money(num(card, "balance") - sum));
            }
            return paid(order, sum, 4);
        });
        s.on("/mobile/payUserOilCard.json", r -> {
            JsonObject order = order(s, r, r.get("orderNum"));
            JsonObject no = refusal(order, r, r.get("userOilCardPassword"));
            if (no != null) return no;
            JsonObject card = oilCard(s, r.user, order.get("storeId").getAsString());
            double sum = num(order, "oldPrice");
            if (card == null || num(card, "oilMoney") < sum) return result(101, "油卡余额不足");
            card.addProperty("oilMoney", money(num(card, "oilMoney") - sum));
            return paid(order, sum, 5);
        });
        // answers the BaseBean envelope, code 0 = paid
        s.on("/app/oilFallPay", r -> {
            JsonObject order = order(s, r, r.get("orderNumber"));
            JsonObject no = refusal(order, r, r.get("payPassword"));
            if (no == null && num(s.find("stores", "id", order.get("storeId").getAsString()), "isWine") != 1) no = result(101, "该商家不支持油券支付");
            double sum = num(order, "oldPrice");
            if (no == null && WalletRoutes.oilFallMoney(s, r.user).doubleValue() < sum) no = result(101, "油券余额不足");
            JsonObject o = new JsonObject();
            if (no != null) {
                o.add("code", no.get("code"));
                o.add("message", no.get("error"));
                return o;
            }
            // the payment is a record on the wallet's 消费 list, which the balance is computed from
            JsonObject pay = new JsonObject();
            pay.addProperty("id", s.nextId("oilFallPays"));
            pay.add("userId", r.user.get("id"));
            // the app reads the order's number here as a number: its digits
            pay.addProperty("userOrderNumber", Long.parseLong(order.get("orderNum").getAsString().replaceAll("\\D", "")));
            pay.add("name", order.get("storeName"));
            if (order.has("orderEnergyItems")) {
                JsonObject item = order.getAsJsonArray("orderEnergyItems").get(0).getAsJsonObject();
                JsonObject pack = item.getAsJsonObject("storeEnergy").getAsJsonObject("energyPack");
                pay.add("price", item.get("price"));
                pay.addProperty("num", item.get("count").getAsString());
                pay.addProperty("energyTypeId", pack.get("energyTypeId").getAsString());
                pay.add("energyName", pack.get("name"));
            }
            pay.addProperty("payMoney", sum);
            pay.addProperty("postTime", now());
            s.table("oilFallPays").add(pay);
            paid(order, sum, 6);
            o.addProperty("code", 0);
            o.addProperty("message", "支付成功");
            o.add("data", order.get("orderNum"));
            return o;
        });
        s.on("/mobile/payByWechat.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = order(s, r, r.get("orderNum")), donation = s.find("donationRecords", "num", r.get("orderNum"));
            if (order == null && donation == null) return result(101, "订单不存在");
            if (order != null && num(order, "status") != 0) return result(101, "订单已支付");
            double sum = order != null ? thirdPartySum(order, r.getInt("discountStatus", 0)) : num(donation, "money");
            JsonObject o = ok();
            o.addProperty("appid", "YOUR_WECHAT_APP_ID");
            o.addProperty("partnerid", "stub-partner");
            // The prepay id is made up locally from the order number and the sum in cents, so
            // order FO12 at 95.5 gives wxFO12_9550. WeChat Pay issues a prepay id only from its
            // unified order call on the merchant's side, so the app cannot start a real WeChat
            // payment with this one.
            o.addProperty("prepayid", "wx" + r.get("orderNum") + "_" + Math.round(sum * 100));
            o.addProperty("packageValue", "Sign=WXPay");
            o.addProperty("noncestar", Long.toHexString(BackendServer.RANDOM.nextLong()));
            o.addProperty("timestamp", System.currentTimeMillis() / 1000);
            o.addProperty("sign", sign(o.get("prepayid").getAsString()));
            return o;
        });
        s.on("/mobile/getAlipaySign.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = order(s, r, r.get("out_trade_no")), donation = s.find("donationRecords", "num", r.get("out_trade_no"));
            if (order == null && donation == null) return result(101, "订单不存在");
            if (order != null && num(order, "status") != 0) return result(101, "订单已支付");
            double sum = order != null ? thirdPartySum(order, r.getInt("discountStatus", 0)) : num(donation, "money");
            JsonObject o = ok();
            o.addProperty("signContent", "out_trade_no=" + r.get("out_trade_no") + "&total_amount="
                    + String.format("%.2f", sum) + "&timeout_express=" + r.get("timeout_express") + "&product_code=" + r.get("product_code"));
            // The Alipay order string is signed here with sign(), not with RSA. Alipay checks the
            // signature against the merchant's public key, so it will not verify this sign.
            o.addProperty("sign", sign(o.get("signContent").getAsString()));
            return o;
        });
        for (String path : new String[]{"/mobile/orderquery.json", "/mobile/alipayOrderQuery.json"}) {
            s.on(path, r -> {
                if (r.user == null) return result(102, "请重新登录");
                JsonObject order = order(s, r, r.get("orderNum"));
                if (order == null) return result(101, "订单不存在");
                if (num(order, "status") != 1) return result(101, "订单未支付");
                JsonObject o = withOrder(order);
                o.addProperty("message", "支付成功");
                return o;
            });
        }
        s.on("/lottery/makeNewPrize.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = order(s, r, r.get("orderNum"));
            if (order == null) return result(101, "订单不存在");
            if (num(order, "status") != 1 || num(order, "orderType") != 1) return result(101, "该订单没有抽奖");
            if (num(order, "payMoney") < PRIZE_MIN_PAY) return result(101, "订单金额不足100元，暂无法进行抽奖");
            if (num(order, "drawStatus") == 1) return result(101, "该订单已抽奖");
            JsonArray pool = s.table("lotteryPrizes");
            JsonObject prize = pool.get(BackendServer.RANDOM.nextInt(pool.size())).getAsJsonObject().deepCopy();
            prize.addProperty("orderNum", order.get("orderNum").getAsString());
            if (prize.get("type").getAsInt() == 0) WalletRoutes.changeOilMoney(s, r.user, BigDecimal.valueOf(num(prize, "oilMoney")), "抽奖奖励");
            if (prize.get("type").getAsInt() == 1) {
                r.user.addProperty("integral", (int) (num(r.user, "integral") + num(prize, "intergal")));
                JsonObject record = new JsonObject();
                record.addProperty("id", s.nextId("integalRecords"));
                record.add("userId", r.user.get("id"));
                record.addProperty("cause", "抽奖奖励");
                record.addProperty("postTime", now());
                record.addProperty("count", (int) num(prize, "intergal"));
                record.addProperty("type", 0);
                s.table("integalRecords").add(record);
            }
            order.addProperty("drawStatus", 1);
            JsonObject o = ok();
            o.add("prize", prize);
            return o;
        });
        // scoreB rates the fuel and scoreC the service; the comment shows among the station's
        s.on("/mobile/addStoreComment.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = order(s, r, r.get("orderNum"));
            if (order == null) return result(101, "订单不存在");
            if (num(order, "status") != 1) return result(101, "订单未支付");
            if (num(order, "commentStatus") == 1) return result(101, "该订单已评论");
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) return result(101, "内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("comments"));
            c.add("storeId", order.get("storeId"));
            c.add("orderNum", order.get("orderNum"));
            c.add("userId", r.user.get("id"));
            c.add("userNickName", r.user.get("nickName"));
            c.add("userImage", r.user.get("image"));
            c.addProperty("content", content);
            c.addProperty("scoreB", r.getInt("scoreB", 5));
            c.addProperty("scoreC", r.getInt("scoreC", 5));
            c.addProperty("score", String.valueOf((r.getInt("scoreB", 5) + r.getInt("scoreC", 5)) / 2.0));
            c.addProperty("postTime", now());
            s.table("comments").add(c);
            order.addProperty("commentStatus", 1);
            return ok();
        });

        // also needed here; owned by another area: -1 = no such card at this station
        s.on("/mobile/queryPayType.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject card = vipCard(s, r.user, r.get("storeId"));
            JsonObject oilCard = oilCard(s, r.user, r.get("storeId"));
            JsonObject o = ok();
            o.addProperty("myVipCardId", card == null ? -1 : card.get("id").getAsInt());
            o.addProperty("myOilCardId", oilCard == null ? -1 : oilCard.get("id").getAsInt());
            o.addProperty("myOilCardIdMoney", num(oilCard, "oilMoney"));
            return o;
        });
        // also needed here; owned by another area: the least paid that may be drawn in the lottery
        s.on("/mobile/getPrizeCondition.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            JsonObject data = new JsonObject();
            data.addProperty("prizeValue", PRIZE_MIN_PAY);
            o.add("data", data);
            return o;
        });
    }
}
