/*
 * Part of the replacement backend (stubs/backend): the activity tab. Banners, news, store
 * activities, group buys, recommended goods, the direct store (goods, cart, order), the integral
 * shop (goods, cart, order, pay with points), points exchange for oil coins and the user's addresses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Iterator;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.HomeRoutes.page;

class ActRoutes {

    static JsonArray rows(BackendServer s, String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (value == null || v != null && value.equals(v.getAsString())) rows.add(e);
        }
        return rows;
    }

    static JsonObject with(String field, JsonElement value) {
        JsonObject o = ok();
        o.add(field, value);
        return o;
    }

    /** The user's cart lines of one shop ("default" = the direct store, "integral" = the integral shop). */
    static JsonArray cart(BackendServer s, JsonObject user, String shop) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : s.table("carts")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("userId").equals(user.get("id")) && l.get("shop").getAsString().equals(shop)) lines.add(l);
        }
        return lines;
    }

    /** Adds count (negative to take away) of a good to the cart; a line that reaches 0 is removed. */
    static JsonObject addToCart(BackendServer s, JsonObject user, String shop, String goodsId, int count) {
        for (JsonElement e : cart(s, user, shop)) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("goodsId").getAsString().equals(goodsId)) {
                int n = l.get("count").getAsInt() + count;
                if (n <= 0) s.table("carts").remove(l);
                else l.addProperty("count", n);
                return ok();
            }
        }
        if (count <= 0) return result(101, "购物车中没有该商品");
        JsonObject l = new JsonObject();
        l.addProperty("id", s.nextId("carts"));
        l.add("userId", user.get("id"));
        l.addProperty("shop", shop);
        l.addProperty("goodsId", Long.parseLong(goodsId));
        l.addProperty("count", count);
        s.table("carts").add(l);
        return ok();
    }

    /** A direct-store good, or a recommended good of the new shop in the same form. */
    static JsonObject defaultGood(BackendServer s, String id) {
        JsonObject g = s.find("defaultGoods", "id", id);
        if (g != null) return g;
        JsonObject m = s.find("merchandises", "id", id);
        if (m == null) return null;
        g = new JsonObject();
        for (String f : new String[]{"id", "name", "price"}) g.add(f, m.get(f));
        g.add("image", m.get("img"));
        return g;
    }

    static JsonObject defaultCart(BackendServer s, JsonObject user) {
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : cart(s, user, "default")) {
            JsonObject good = defaultGood(s, e.getAsJsonObject().get("goodsId").getAsString());
            int count = e.getAsJsonObject().get("count").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("count", count);
            item.add("goods", good);
            items.add(item);
            total = total.add(good.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
        }
        JsonObject cart = new JsonObject();
        cart.add("defaultGoodsItems", items);
        cart.addProperty("defaultStoreTotlePrice", total.doubleValue());
        return cart;
    }

    static JsonObject integralCart(BackendServer s, JsonObject user) {
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonElement e : cart(s, user, "integral")) {
            JsonObject good = s.find("integralGoods", "id", e.getAsJsonObject().get("goodsId").getAsString());
            int count = e.getAsJsonObject().get("count").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("count", count);
            item.add("integralShopGoodsPack", good);
            items.add(item);
            total += good.get("currentPrice").getAsInt() * count;
        }
        JsonObject cart = new JsonObject();
        cart.add("integralShopGoodsItems", items);
        cart.addProperty("integralShopTotalPrice", total);
        return cart;
    }

    static String orderNum(BackendServer s, String table) {
        return "Q" + System.currentTimeMillis() + s.nextId(table);
    }

    static void register(BackendServer s) {
        // type 0: the activity tab's banner, 1: the direct store's
        s.on("/mobile/carousel.json", r -> {
            JsonArray out = rows(s, "carousels", "type", String.valueOf(r.getInt("type", 0))).deepCopy();
            for (JsonElement e : out) e.getAsJsonObject().addProperty("chain", AccountRoutes.served(e.getAsJsonObject().get("chain").getAsString()));
            return with("carousel", out);
        });
        s.on("/mobile/newsList.json", r -> page(r, s.table("news"), "news"));
        s.on("/mobile/activities.json", r -> page(r, s.table("activities"), "activities"));
        s.on("/mobile/groupBuyList.json", r -> page(r, s.table("groupBuys"), "groupBuyList"));
        s.on("/mobile/recommendWhite.json", r -> page(r, rows(s, "merchandises", "recommend", "white"), "merchandises"));
        s.on("/mobile/recommendRed.json", r -> page(r, rows(s, "merchandises", "recommend", "red"), "merchandises"));

        s.on("/mobile/goodsClassByStore.json", r -> with("goodsClasses", s.table("goodsClasses")));
        s.on("/mobile/defaultStoreGoodsList.json", r -> page(r, rows(s, "defaultGoods", "goodsClassId", r.get("goodsClassId")), "goodsList"));
        s.on("/mobile/defaultGoodsDetail.json", r -> {
            JsonObject g = s.find("defaultGoods", "id", r.get("defaultStoreGoodsId"));
            return g == null ? result(101, "商品不存在") : with("goods", g);
        });
        s.on("/mobile/addDefaultGoods.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            if (defaultGood(s, r.get("defaultStoreGoodsId")) == null) return result(101, "商品不存在");
            return addToCart(s, r.user, "default", r.get("defaultStoreGoodsId"), r.getInt("count", 1));
        });
        s.on("/mobile/removeDefaultGoods.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            for (JsonElement e : cart(s, r.user, "default")) {
                if (e.getAsJsonObject().get("goodsId").getAsString().equals(r.get("defaultStoreGoodsId"))) s.table("carts").remove(e);
            }
            return ok();
        });
        s.on("/mobile/myDefaultStoreCart.json", r -> r.user == null ? result(102, "请重新登录") : with("cart", defaultCart(s, r.user)));
        // empties every cart of the user
        s.on("/mobile/clearCart.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            for (Iterator<JsonElement> it = s.table("carts").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("userId").equals(r.user.get("id"))) it.remove();
            }
            return ok();
        });
        // the direct store's cart becomes an unpaid order (orderType 2); the cart is emptied
        s.on("/mobile/makeOrderByDefaultStore.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject cart = defaultCart(s, r.user);
            if (cart.getAsJsonArray("defaultGoodsItems").size() == 0) return result(101, "你还没有选择商品");
            JsonObject order = new JsonObject();
            order.addProperty("id", s.nextId("orders"));
            order.addProperty("orderNum", orderNum(s, "orders"));
            order.add("userId", r.user.get("id"));
            order.addProperty("status", 0);
            order.addProperty("orderType", 2);
            order.addProperty("storeName", "官方直营店");
            order.addProperty("needInvoice", r.getInt("needInvoice", 0));
            order.add("totlePrice", cart.get("defaultStoreTotlePrice"));
            order.add("payOilMoney", cart.get("defaultStoreTotlePrice"));
            order.add("oldPrice", cart.get("defaultStoreTotlePrice"));
            // the order screen reads every order's pay split; the direct store gives no discount
            PayRoutes.setPrices(order, 0, 0);
            JsonArray items = new JsonArray();
            for (JsonElement e : cart.getAsJsonArray("defaultGoodsItems")) {
                JsonObject item = new JsonObject();
                item.add("count", e.getAsJsonObject().get("count"));
                item.add("price", e.getAsJsonObject().getAsJsonObject("goods").get("price"));
                item.add("defaultStoreGoods", e.getAsJsonObject().get("goods"));
                items.add(item);
            }
            order.add("orderDefaultStoreGoodsItems", items);
            order.addProperty("postTime", PayRoutes.now());
            s.table("orders").add(order);
            for (JsonElement e : cart(s, r.user, "default")) s.table("carts").remove(e);
            return with("order", order);
        });

        s.on("/mobile/getIntegralShopGoodsList.json", r -> with("integralShopGoodses", s.table("integralGoods")));
        s.on("/mobile/addIntegralShopGoods.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            if (s.find("integralGoods", "id", r.get("integralShopGoodsId")) == null) return result(101, "商品不存在");
            return addToCart(s, r.user, "integral", r.get("integralShopGoodsId"), r.getInt("count", 1));
        });
        s.on("/mobile/myIntegralShopCart.json", r -> r.user == null ? result(102, "请重新登录") : with("cart", integralCart(s, r.user)));
        // the integral cart becomes an unpaid order; it is paid with integralPay
        s.on("/mobile/makeOrderByIntegralShop.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject cart = integralCart(s, r.user);
            JsonArray items = new JsonArray();
            for (JsonElement e : cart.getAsJsonArray("integralShopGoodsItems")) {
                JsonObject good = e.getAsJsonObject().getAsJsonObject("integralShopGoodsPack");
                JsonObject item = new JsonObject();
                item.add("count", e.getAsJsonObject().get("count"));
                item.add("integralShopGoods", good);
                item.add("price", good.get("currentPrice"));
                items.add(item);
            }
            if (items.size() == 0) return result(101, "你还没有选择商品");
            JsonObject order = new JsonObject();
            order.addProperty("id", s.nextId("integralOrders"));
            order.addProperty("orderNum", orderNum(s, "integralOrders"));
            order.add("userId", r.user.get("id"));
            order.addProperty("status", 0);
            order.add("totalPrice", cart.get("integralShopTotalPrice"));
            order.add("integralShopGoodsItems", items);
            s.table("integralOrders").add(order);
            return with("integralShopOrder", order);
        });
        s.on("/mobile/setIntegralShopOrderLocation.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = s.find("integralOrders", "orderNum", r.get("orderNum"));
            JsonObject location = s.find("userLocations", "id", r.get("userLocationId"));
            if (order == null || !order.get("userId").equals(r.user.get("id"))) return result(101, "订单不存在");
            if (location == null || !location.get("userId").equals(r.user.get("id"))) return result(101, "地址不存在");
            order.add("userLocationId", location.get("id"));
            return ok();
        });
        // points and stock can't go below zero: an order over the user's points or a good's stock is refused
        s.on("/mobile/integralPay.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = s.find("integralOrders", "orderNum", r.get("orderNum"));
            if (order == null || !order.get("userId").equals(r.user.get("id")) || order.get("status").getAsInt() != 0) return result(101, "订单不存在");
            if (!order.has("userLocationId")) return result(101, "你还没有选择地址");
            if (!r.user.has("payPassword") || !r.user.get("payPassword").getAsString().equals(r.get("payPassword"))) return result(101, "支付密码错误");
            int integral = r.user.get("integral").getAsInt(), price = order.get("totalPrice").getAsInt();
            if (price > integral) return result(101, "积分不足");
            for (JsonElement e : order.getAsJsonArray("integralShopGoodsItems")) {
                JsonObject item = e.getAsJsonObject(), good = item.getAsJsonObject("integralShopGoods");
                if (good.get("repertory").getAsInt() < item.get("count").getAsInt()) return result(101, "库存不足");
            }
            for (JsonElement e : order.getAsJsonArray("integralShopGoodsItems")) {
                JsonObject item = e.getAsJsonObject(), good = item.getAsJsonObject("integralShopGoods");
                good.addProperty("repertory", good.get("repertory").getAsInt() - item.get("count").getAsInt());
            }
            r.user.addProperty("integral", integral - price);
            order.addProperty("status", 1);
            for (Iterator<JsonElement> it = s.table("carts").iterator(); it.hasNext(); ) {
                JsonObject l = it.next().getAsJsonObject();
                if (l.get("userId").equals(r.user.get("id")) && l.get("shop").getAsString().equals("integral")) it.remove();
            }
            return ok();
        });
        // the exchange for oil coins is offered while the integral rule is on (status 1)
        s.on("/mobile/integralShopSwitch.json", r -> with("status", s.table("integralRules").get(0).getAsJsonObject().get("status")));
        s.on("/mobile/integralExchange.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = with("integralRule", s.table("integralRules").get(0));
            o.add("integral", r.user.get("integral"));
            return o;
        });
        // every ratio points make one oil coin; the points left over stay with the user
        s.on("/mobile/integralExchangeOilMoney.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            int ratio = s.table("integralRules").get(0).getAsJsonObject().get("ratio").getAsInt();
            int integral = r.user.get("integral").getAsInt(), asked = r.getInt("integral", 0);
            int coins = asked / ratio;
            if (coins <= 0) return result(101, "请输入足够的积分");
            if (asked > integral) return result(101, "积分不足");
            r.user.addProperty("integral", integral - coins * ratio);
            WalletRoutes.changeOilMoney(s, r.user, BigDecimal.valueOf(coins), "积分兑换");
            JsonObject o = ok();
            o.add("integral", r.user.get("integral"));
            return o;
        });
        s.on("/mobile/myLocation.json", r -> r.user == null ? result(102, "请重新登录")
                : with("userLocations", rows(s, "userLocations", "userId", r.user.get("id").getAsString())));
    }
}
