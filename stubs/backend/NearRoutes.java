/*
 * Part of the replacement backend (stubs/backend): stations near a position (by energy type, sorted
 * by distance, price, activity or rating, or found by a keyword), energy types, a station's details,
 * goods and comments.
 */
package backend;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class NearRoutes {

    static final int PAGE_SIZE = 10;
    /** The energy lists of a station, by energy type (1 oil: petrol and diesel, 2 gas, 3 charging). */
    static final String[][] LISTS = {{}, {"qoilList", "coilList"}, {"gasList"}, {"electricityList"}};
    static final String[] FLAGS = {null, "hasOil", "hasGas", "hasElectricity"};

    /** A comment of 4 or 5 is good, of 1 or 2 bad. */
    static boolean isGood(JsonObject c) {
        return c.get("score").getAsDouble() >= 4;
    }

    static boolean isBad(JsonObject c) {
        return c.get("score").getAsDouble() <= 2;
    }

    static List<JsonObject> comments(BackendServer s, long storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("comments")) {
            if (e.getAsJsonObject().get("storeId").getAsLong() == storeId) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject commentMessage(BackendServer s, long storeId) {
        List<JsonObject> list = comments(s, storeId);
        double sum = 0;
        int good = 0, bad = 0;
        for (JsonObject c : list) {
            sum += c.get("score").getAsDouble();
            if (isGood(c)) good++;
            if (isBad(c)) bad++;
        }
        double avg = list.isEmpty() ? 0 : BigDecimal.valueOf(sum / list.size()).setScale(1, RoundingMode.HALF_UP).doubleValue();
        JsonObject m = new JsonObject();
        m.addProperty("totleAvgScore", avg);
        m.addProperty("avgScoreA", avg);
        m.addProperty("avgScoreB", avg);
        m.addProperty("avgScoreC", avg);
        m.addProperty("totleCommentCount", list.size());
        m.addProperty("goodCommentCount", good);
        m.addProperty("badCommentCount", bad);
        return m;
    }

    /** Metres from the position to the station, as DistanceUtil measures them. */
    static double metres(JsonObject store, double lat, double lng) {
        return DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng(store.get("latit").getAsDouble(), store.get("longit").getAsDouble()));
    }

    static String distanceText(double metres) {
        return metres > 999 ? BigDecimal.valueOf(metres / 1000).setScale(1, RoundingMode.HALF_UP).doubleValue() + "km"
                : BigDecimal.valueOf(metres).setScale(1, RoundingMode.HALF_UP).doubleValue() + "m";
    }

    /** The station's energies of a type (all types for 0), or of one energy when energyId is given. */
    static List<JsonObject> energies(JsonObject store, int energyType, long energyId) {
        List<JsonObject> list = new ArrayList<>();
        for (int t = 1; t < LISTS.length; t++) {
            if (energyType != 0 && energyType != t) continue;
            for (String name : LISTS[t]) {
                if (!store.has(name)) continue;
                for (JsonElement q : store.getAsJsonArray(name)) {
                    if (energyId == 0 || q.getAsJsonObject().getAsJsonObject("energyPack").get("id").getAsLong() == energyId) list.add(q.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static boolean offers(JsonObject store, int energyType, long energyId) {
        if (energyType > 0 && energyType < FLAGS.length && !(store.has(FLAGS[energyType]) && store.get(FLAGS[energyType]).getAsInt() == 1)) return false;
        return energyId == 0 || !energies(store, energyType, energyId).isEmpty();
    }

    /** The lowest price of the energies asked for, or null. */
    static Double price(JsonObject store, int energyType, long energyId) {
        Double min = null;
        for (JsonObject q : energies(store, energyType, energyId)) {
            double p = q.get("price").getAsDouble();
            if (min == null || p < min) min = p;
        }
        return min;
    }

    /** A copy of the station with what the screens read computed for this request. */
    static JsonObject view(BackendServer s, JsonObject store, BackendServer.Request r) {
        JsonObject o = store.deepCopy();
        o.add("storeCommentMessage", commentMessage(s, store.get("id").getAsLong()));
        if (r.get("myLatit") != null && r.get("myLongit") != null) {
            o.addProperty("distance", distanceText(metres(store, Double.parseDouble(r.get("myLatit")), Double.parseDouble(r.get("myLongit")))));
        }
        Double price = price(store, r.getInt("energyType", 0), r.getInt("energyId", 0));
        if (price != null) o.addProperty("price", price);
        return o;
    }

    static List<JsonObject> stores(BackendServer s, Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("stores")) if (which.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    static Comparator<JsonObject> byDistance(BackendServer.Request r) {
        double lat = Double.parseDouble(r.get("myLatit")), lng = Double.parseDouble(r.get("myLongit"));
        return Comparator.comparingDouble(st -> metres(st, lat, lng));
    }

    /** One page of the list: pageMes tells the page served, and stores is left out when nothing matches at all. */
    static JsonObject page(BackendServer s, BackendServer.Request r, List<JsonObject> list) {
        JsonObject o = ok();
        int pageNum = Math.max(1, r.getInt("pageNum", 1));
        JsonObject pageMes = new JsonObject();
        pageMes.addProperty("pageNum", pageNum);
        pageMes.addProperty("currentPage", pageNum);
        pageMes.addProperty("totleRecord", list.size());
        pageMes.addProperty("totlePage", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        pageMes.addProperty("timestamp", r.get("timestamp") != null ? Long.parseLong(r.get("timestamp")) : System.currentTimeMillis());
        o.add("pageMes", pageMes);
        if (list.isEmpty()) return o;
        JsonArray stores = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(list.size(), pageNum * PAGE_SIZE); i++) stores.add(view(s, list.get(i), r));
        o.add("stores", stores);
        return o;
    }

    static JsonObject all(BackendServer s, BackendServer.Request r, List<JsonObject> list) {
        JsonObject o = ok();
        JsonArray stores = new JsonArray();
        for (JsonObject st : list) stores.add(view(s, st, r));
        o.add("stores", stores);
        return o;
    }

    static boolean hasPosition(BackendServer.Request r) {
        return r.get("myLatit") != null && r.get("myLongit") != null;
    }

    static void register(BackendServer s) {
        // type 0, 1, 2 ask for the energies of type 1 (petrol), 2 (diesel), 3 (gas)
        s.on("/mobile/energyType.json", r -> {
            JsonObject o = ok();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("energies")) {
                if (e.getAsJsonObject().get("energyTypeId").getAsInt() == r.getInt("type", 0) + 1) list.add(e);
            }
            o.add("energies", list);
            return o;
        });
        s.on("/mobile/newNearStore.json", r -> {
            if (!hasPosition(r)) return result(101, "定位失败");
            int type = r.getInt("energyType", 0);
            long energyId = r.getInt("energyId", 0);
            List<JsonObject> list = stores(s, st -> offers(st, type, energyId));
            list.sort(byDistance(r));
            return page(s, r, list);
        });
        s.on("/mobile/getStoresPage.json", r -> {
            if (!hasPosition(r)) return result(101, "定位失败");
            String key = r.get("keyWord") == null ? "" : r.get("keyWord");
            List<JsonObject> list = stores(s, st -> st.get("name").getAsString().contains(key)
                    || (st.has("location") && st.get("location").getAsString().contains(key)));
            list.sort(byDistance(r));
            return page(s, r, list);
        });
        s.on("/mobile/nearStoreOrderByPrice.json", r -> {
            if (!hasPosition(r)) return result(101, "定位失败");
            int type = r.getInt("energyType", 0);
            long energyId = r.getInt("energyId", 0);
            List<JsonObject> list = stores(s, st -> offers(st, type, energyId) && price(st, type, energyId) != null);
            list.sort(Comparator.comparingDouble(st -> price(st, type, energyId)));
            return all(s, r, list);
        });
        s.on("/mobile/nearStoreFindByStoreActivity.json", r -> {
            if (!hasPosition(r)) return result(101, "定位失败");
            List<JsonObject> list = stores(s, st -> st.has("hasActivity") && st.get("hasActivity").getAsInt() == 1);
            list.sort(byDistance(r));
            return all(s, r, list);
        });
        s.on("/mobile/nearStoreOrderByComment.json", r -> {
            if (!hasPosition(r)) return result(101, "定位失败");
            int type = r.getInt("energyType", 0);
            long energyId = r.getInt("energyId", 0);
            List<JsonObject> list = stores(s, st -> offers(st, type, energyId));
            list.sort(Comparator.comparingDouble(st -> -commentMessage(s, st.get("id").getAsLong()).get("totleAvgScore").getAsDouble()));
            return all(s, r, list);
        });
        s.on("/mobile/storeDetail.json", r -> {
            JsonObject store = s.find("stores", "id", r.get("storeId"));
            if (store == null) return result(101, "油站不存在");
            JsonObject o = ok();
            o.add("store", view(s, store, r));
            return o;
        });
        s.on("/mobile/storeGoods.json", r -> {
            JsonObject o = ok();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("goodsClasses")) {
                if (e.getAsJsonObject().get("storeId").getAsString().equals(r.get("storeId"))) list.add(e);
            }
            o.add("goodsClass", list);
            return o;
        });
        // type 0 all, 1 good, 2 bad; newest first, a page at a time
        s.on("/mobile/storeComments.json", r -> {
            if (r.get("storeId") == null) return result(101, "油站不存在");
            int type = r.getInt("type", 0);
            List<JsonObject> list = comments(s, Long.parseLong(r.get("storeId")));
            list.removeIf(c -> type == 1 && !isGood(c) || type == 2 && !isBad(c));
            list.sort(Comparator.comparing((JsonObject c) -> c.get("postTime").getAsString()).reversed());
            int pageNum = Math.max(1, r.getInt("pageNum", 1));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(list.size(), pageNum * PAGE_SIZE); i++) page.add(list.get(i));
            JsonObject o = ok();
            o.add("comments", page);
            return o;
        });
    }
}
