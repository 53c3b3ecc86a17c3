/*
 * Part of the replacement backend (stubs/backend): the direct-sale mall (merchandise, stock per store,
 * the cart), delivery addresses, mall orders and their payment, and the order lists of "my orders".
 * Orders live in the table "orders" in the shape of the app's Order (orderType 0 fuel, 6 mall;
 * status 0 unpaid, 1 paid, 2 cancelled); a mall order also has delivery 0 to ship, 1 shipped, 2 received.
 * The payment channels can't be had: winOrderBy* record a payment that the channel's notice (in tests,
 * the test itself) marks "confirmed"; until then wineOrderQuery answers unpaid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class MallRoutes {

    static final int PAGE = 10;
    /** Order.payType as the order screens name it. */
    static final String[] PAY_TYPES = {"油币支付", "支付宝支付", "微信支付", "银行卡支付", "会员卡支付", null, "油卡支付", "油券支付"};

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static boolean mine(JsonObject row, JsonObject user) {
        return row.has("userId") && row.get("userId").getAsLong() == user.get("id").getAsLong();
    }

    static JsonArray page(List<JsonObject> rows, int pageNum, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * size); i < rows.size() && i < pageNum * size; i++) out.add(rows.get(i));
        return out;
    }

    static JsonObject stock(BackendServer s, String merchandiseId, String storeId) {
        for (JsonElement e : s.table("merchandiseStocks")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("merchandiseId").getAsString().equals(merchandiseId) && o.get("storeId").getAsString().equals(storeId)) return o;
        }
        return null;
    }

    /** Takes num from a store's stock; false, and the stock left alone, when it has fewer. */
    static boolean take(BackendServer s, String merchandiseId, String storeId, int num) {
        JsonObject st = stock(s, merchandiseId, storeId);
        if (num < 1 || st == null || st.get("stock").getAsInt() < num) return false;
        st.addProperty("stock", st.get("stock").getAsInt() - num);
        return true;
    }

    static JsonObject order(BackendServer s, JsonObject user, String orderNum) {
        JsonObject o = s.find("orders", "orderNum", orderNum);
        return o != null && mine(o, user) ? o : null;
    }

    static List<JsonObject> orders(BackendServer s, JsonObject user, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (mine(o, user) && which.test(o)) out.add(0, o);
        }
        return out;
    }

    static boolean mall(JsonObject o) {
        return num(o, "orderType") == 6;
    }

    /** An order as the order lists and the mall order's detail read it (OrderVOEntity). */
    static JsonObject vo(BackendServer s, JsonObject o) {
        JsonObject v = new JsonObject();
        v.addProperty("orderNumber", str(o, "orderNum"));
        v.addProperty("orderType", mall(o) ? 2 : 1);
        v.addProperty("payStatus", num(o, "status") == 1 ? 1 : 0);
        v.addProperty("commentStatus", num(o, "commentStatus"));
        int payType = o.has("payType") ? o.get("payType").getAsInt() : -1;
        if (payType >= 0 && payType < PAY_TYPES.length) v.addProperty("payType", PAY_TYPES[payType]);
        v.add("orderPrice", o.get("oldPrice"));
        v.add("payPrice", o.get("totlePrice"));
        v.add("staffDis", o.has("staffDis") ? o.get("staffDis") : new com.google.gson.JsonPrimitive(0));
        v.addProperty("preferentialPrice", money(o.get("oldPrice").getAsDouble() - o.get("totlePrice").getAsDouble()));
        for (String k : new String[]{"postTime", "payTime", "deliveryTime", "receiptTime", "storeId", "storeName", "serviceMan",
                "orderEnergyItems", "tradeType", "pickUpType", "merchandiseId", "merchandiseName", "merchandiseImg", "merchandisePrice", "num", "logisticsList"}) {
            if (o.has(k)) v.add(k, o.get(k));
        }
        JsonObject store = s.find("stores", "id", str(o, "storeId"));
        if (store != null && store.has("image")) v.add("storeImg", store.get("image"));
        JsonObject loc = s.find("userLocations", "id", str(o, "userlocationId"));
        if (loc != null) v.add("userlocation", loc);
        JsonObject point = s.find("pickUpPoints", "id", str(o, "pickPointId"));
        if (point != null) {
            v.add("pickPointName", point.get("name"));
            v.add("pickUpPlace", point.get("address"));
            for (String k : new String[]{"latit", "longit", "startTime", "endTime"}) v.add(k, point.get(k));
        }
        return v;
    }

    static JsonObject voList(BackendServer s, BackendServer.Request r, Predicate<JsonObject> which) {
        if (r.user == null) return result(102, "请重新登录");
        JsonArray list = new JsonArray();
        for (JsonElement e : page(orders(s, r.user, which), r.getInt("pageNum", 1), r.getInt("pageSize", PAGE))) list.add(vo(s, e.getAsJsonObject()));
        JsonObject out = ok();
        out.add("ordersVO", list);
        return out;
    }

    static JsonObject merchandiseList(List<JsonObject> rows, int pageNum) {
        JsonObject out = ok();
        out.add("merchandises", page(rows, pageNum, PAGE));
        return out;
    }

    static void register(BackendServer s) {
        // ---- merchandise (new shop) ----
        s.on("/mobile/allMerchandise.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("merchandises")) rows.add(e.getAsJsonObject());
            return merchandiseList(rows, r.getInt("pageNum", 1));
        });
        s.on("/mobile/searchMerchandise.json", r -> {
            String key = r.get("keyWord") == null ? "" : r.get("keyWord").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("merchandises")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "name").contains(key) || (str(m, "description") != null && str(m, "description").contains(key))) rows.add(m);
            }
            return merchandiseList(rows, r.getInt("pageNum", 1));
        });
        s.on("/mobile/merchandiseDetails.json", r -> {
            JsonObject m = s.find("merchandises", "id", r.get("id"));
            if (m == null) return result(101, "商品不存在");
            JsonObject out = ok();
            out.add("merchandise", m);
            return out;
        });
        // the stores that have the merchandise in stock
        s.on("/mobile/storeList.json", r -> {
            JsonArray packs = new JsonArray();
            for (JsonElement e : s.table("merchandiseStocks")) {
                JsonObject st = e.getAsJsonObject();
                JsonObject store = s.find("stores", "id", st.get("storeId").getAsString());
                if (!st.get("merchandiseId").getAsString().equals(r.get("merchandiseId")) || store == null || st.get("stock").getAsInt() < 1) continue;
                JsonObject p = new JsonObject();
                p.add("storeId", store.get("id"));
                p.add("img", store.get("image"));
                p.add("name", store.get("name"));
                packs.add(p);
            }
            JsonObject out = ok();
            out.add("mechandiseStores", packs);
            return out;
        });
        // 101 = the store has fewer in stock than asked
        s.on("/mobile/mechandiseOrder.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            if (s.find("merchandises", "id", r.get("merchandiseId")) == null) return result(103, "商品不存在");
            return take(s, r.get("merchandiseId"), r.get("storeId"), r.getInt("num", 0)) ? ok() : result(101, "库存不足");
        });

        // ---- delivery addresses ----
        // without locationId a new address, with it a change to that address
        s.on("/mobile/addMyLocation.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            if (r.get("name") == null || r.get("name").isEmpty() || r.get("tel") == null || !r.get("tel").matches("\\d{11}")) return result(101, "姓名或手机号有误");
            JsonObject loc;
            if (r.get("locationId") != null) {
                loc = s.find("userLocations", "id", r.get("locationId"));
                if (loc == null || !mine(loc, r.user)) return result(101, "地址不存在");
            } else {
                loc = new JsonObject();
                loc.addProperty("id", Math.max(6000, s.nextId("userLocations")));
                loc.add("userId", r.user.get("id"));
                s.table("userLocations").add(loc);
            }
            for (String k : new String[]{"name", "tel", "mailCode", "location"}) loc.addProperty(k, r.get(k));
            return ok();
        });
        s.on("/mobile/delLocation.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject loc = s.find("userLocations", "id", r.get("locationId"));
            if (loc == null || !mine(loc, r.user)) return result(101, "地址不存在");
            s.table("userLocations").remove(loc);
            return ok();
        });

        // ---- mall orders ----
        s.on("/mobile/getPickUpPoints.json", r -> {
            JsonObject out = ok();
            out.add("pickUpPoints", s.table("pickUpPoints"));
            return out;
        });
        // tradeType 1 online / 2 offline payment; pickUpType 1 by post (needs an address) / 2 at a pick-up point
        s.on("/mobile/newMakeWineOrder.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject m = s.find("merchandises", "id", r.get("merchandiseId"));
            JsonObject store = s.find("stores", "id", r.get("storeId"));
            if (m == null || store == null) return result(103, "商品不存在");
            boolean post = r.getInt("pickUpType", 1) == 1;
            JsonObject loc = s.find("userLocations", "id", r.get("userlocationId"));
            if (post && (loc == null || !mine(loc, r.user))) return result(101, "请填写收货地址");
            if (!post && s.find("pickUpPoints", "id", r.get("pickPointId")) == null) return result(101, "请选择提货点");
            int n = r.getInt("num", 0);
            if (!take(s, r.get("merchandiseId"), r.get("storeId"), n)) return result(101, "库存不足");
            JsonObject o = new JsonObject();
            long id = Math.max(6000, s.nextId("orders"));
            o.addProperty("id", id);
            o.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
            o.add("userId", r.user.get("id"));
            o.addProperty("orderType", 6);
            o.addProperty("status", 0);
            o.addProperty("delivery", 0);
            o.addProperty("commentStatus", 0);
            o.addProperty("drawStatus", 2);
            o.add("storeId", store.get("id"));
            o.add("storeName", store.get("name"));
            double total = money(n * m.get("price").getAsDouble());
            o.addProperty("oldPrice", total);
            o.addProperty("totlePrice", total);
            o.addProperty("tradeType", r.getInt("tradeType", 1) == 1 ? "线上支付" : "线下支付");
            o.addProperty("pickUpType", post ? "邮寄" : "自提");
            if (post) o.add("userlocationId", loc.get("id"));
            else o.addProperty("pickPointId", Long.parseLong(r.get("pickPointId")));
            o.add("merchandiseId", m.get("id"));
            o.add("merchandiseName", m.get("name"));
            o.add("merchandiseImg", m.get("img"));
            o.add("merchandisePrice", m.get("price"));
            o.addProperty("num", n);
            o.addProperty("postTime", now());
            s.table("orders").add(o);
            JsonObject out = ok();
            out.add("orderNumber", o.get("orderNum"));
            out.addProperty("payPrice", total);
            return out;
        });
        s.on("/mobile/newWineOrderDetail.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = order(s, r.user, r.get("orderNumber"));
            if (o == null) return result(101, "订单不存在");
            JsonObject out = ok();
            out.add("orderDetail", vo(s, o));
            return out;
        });
        // an unpaid order is cancelled and its stock goes back to the store
        s.on("/mobile/cancelWineOrder.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = order(s, r.user, r.get("orderNumber"));
            if (o == null || num(o, "status") != 0) return result(101, "订单不能取消");
            o.addProperty("status", 2);
            JsonObject st = stock(s, str(o, "merchandiseId"), str(o, "storeId"));
            if (st != null) st.addProperty("stock", st.get("stock").getAsInt() + num(o, "num"));
            return ok();
        });
        s.on("/mobile/modifyAddress.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = order(s, r.user, r.get("orderNumber"));
            JsonObject loc = s.find("userLocations", "id", r.get("userlocationId"));
            if (o == null || loc == null || !mine(loc, r.user)) return result(101, "订单或地址不存在");
            if (num(o, "delivery") != 0 || num(o, "status") == 2) return result(101, "订单已发货，不能修改地址");
            o.add("userlocationId", loc.get("id"));
            return ok();
        });
        s.on("/mobile/winOrderByAlipay.json", r -> newPayment(s, r, r.get("out_trade_no"), 1));
        s.on("/mobile/winOrderByWechat.json", r -> newPayment(s, r, r.get("orderNumber"), 2));
        // paid once the channel confirmed the payment; otherwise 101
        s.on("/mobile/wineOrderQuery.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = order(s, r.user, r.get("orderNumber"));
            if (o == null) return result(101, "订单不存在");
            if (num(o, "status") == 0) {
                for (JsonElement e : s.table("payments")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("orderNum").getAsString().equals(str(o, "orderNum")) && "confirmed".equals(str(p, "status"))) {
                        o.addProperty("status", 1);
                        o.add("payType", p.get("payType"));
                        o.addProperty("payTime", now());
                    }
                }
            }
            return num(o, "status") == 1 ? ok() : result(101, "订单未支付");
        });

        // ---- my orders: 待支付, 待发货, 待收货 (mall), 待评价 (myOrders1), 已完成 ----
        s.on("/mobile/newUnpaidOrder.json", r -> voList(s, r, o -> num(o, "status") == 0));
        s.on("/mobile/newPenddingOrder.json", r -> voList(s, r, o -> mall(o) && num(o, "status") == 1 && num(o, "delivery") == 0));
        s.on("/mobile/newToBeReceivedOrder.json", r -> voList(s, r, o -> mall(o) && num(o, "status") == 1 && num(o, "delivery") == 1));
        s.on("/mobile/paidOrder.json", r -> voList(s, r, o -> num(o, "status") == 1 && num(o, "commentStatus") == 1));
        // a mall order joins this list once it is received
        s.on("/mobile/myOrders1.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            int pageNum = r.getInt("pageNum", 1);
            List<JsonObject> rows = orders(s, r.user, o -> num(o, "status") != 2 && (!mall(o) || num(o, "status") == 0 || num(o, "delivery") == 2));
            JsonObject out = ok();
            out.add("orders", page(rows, pageNum, PAGE));
            JsonObject pageMes = new JsonObject();
            pageMes.addProperty("pageNum", pageNum);
            pageMes.addProperty("currentPage", pageNum);
            pageMes.addProperty("totlePage", (rows.size() + PAGE - 1) / PAGE);
            pageMes.addProperty("totleRecord", rows.size());
            pageMes.addProperty("timestamp", r.get("timestamp") == null ? System.currentTimeMillis() : Long.parseLong(r.get("timestamp")));
            out.add("pageMes", pageMes);
            return out;
        });
        s.on("/mobile/cancelInitThirdPay.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = order(s, r.user, r.get("orderNum"));
            if (o == null || num(o, "status") != 0) return result(101, "订单不能取消");
            o.addProperty("status", 2);
            return ok();
        });
        // confirm receipt (baseUrl3: BaseBean envelope, code 0 = done)
        s.on("/web/oilroll/confirmOrderNew", r -> {
            JsonObject o = r.user == null ? null : order(s, r.user, r.get("order_number"));
            JsonObject out = new JsonObject();
            boolean done = o != null && num(o, "status") == 1 && num(o, "delivery") == 1;
            if (done) {
                o.addProperty("delivery", 2);
                o.addProperty("receiptTime", now());
            }
            out.addProperty("code", done ? 0 : 1);
            out.addProperty("message", done ? "操作成功" : "订单不能确认收货");
            return out;
        });
    }

    /** A payment to be made by a channel (1 Alipay, 2 WeChat) for an unpaid online order. */
    static JsonObject newPayment(BackendServer s, BackendServer.Request r, String orderNum, int payType) {
        if (r.user == null) return result(102, "请重新登录");
        JsonObject o = order(s, r.user, orderNum);
        if (o == null || num(o, "status") != 0) return result(101, "订单不能支付");
        JsonObject p = new JsonObject();
        long id = Math.max(6000, s.nextId("payments"));
        p.addProperty("id", id);
        p.add("orderNum", o.get("orderNum"));
        p.addProperty("payType", payType);
        p.add("amount", o.get("totlePrice"));
        p.addProperty("status", "created");
        s.table("payments").add(p);
        JsonObject out = ok();
        String content = "out_trade_no=" + str(o, "orderNum") + "&total_amount=" + o.get("totlePrice").getAsString() + "&payment=" + id;
        // The sign is only the hex form of Java's String.hashCode of the content. Alipay and
        // WeChat Pay check a signature made with the merchant's key (RSA for Alipay, MD5 or
        // HMAC-SHA256 for WeChat Pay), so their SDKs would turn this one down.
        String sign = Integer.toHexString(content.hashCode());
        if (payType == 1) {
            out.addProperty("signContent", content);
        } else {
            // The appid, partnerid and prepayid here are fixed or made up locally. WeChat Pay
            // issues the appid and partner id, and returns the prepay id from its own order call,
            // so WeChat Pay would reject these values.
            out.addProperty("appid", "wx-app");
            out.addProperty("partnerid", "mall");
            out.addProperty("prepayid", "prepay-" + id);
            out.addProperty("packageValue", "Sign=WXPay");
            out.addProperty("noncestar", Long.toHexString(BackendServer.RANDOM.nextLong()));
            out.addProperty("timestamp", System.currentTimeMillis() / 1000);
        }
        out.addProperty("sign", sign);
        return out;
    }
}
