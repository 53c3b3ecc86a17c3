/*
 * Part of the replacement backend (stubs/backend): the home tab. Recommended goods and stations,
 * the home search, the unpaid-order check before a scan, the home start-up requests and the app's
 * version check.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.module.ModuleDescriptor;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class HomeRoutes {

    static final int PAGE_SIZE = 10;
    /** Stations farther than this from the user are not recommended. */
    static final double NEAR_KM = 50;

    /** One page of rows: page pageNum (1-based) under field, with pageMes; a page past the last is empty. */
    static JsonObject page(BackendServer.Request r, JsonArray rows, String field) {
        int pageNum = Math.max(1, r.getInt("pageNum", 1));
        JsonArray slice = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNum * PAGE_SIZE); i++) slice.add(rows.get(i));
        JsonObject o = ok();
        o.add(field, slice);
        JsonObject pageMes = new JsonObject();
        long timestamp = r.get("timestamp") == null ? System.currentTimeMillis() : Long.parseLong(r.get("timestamp"));
        pageMes.addProperty("pageNum", pageNum);
        pageMes.addProperty("currentPage", pageNum);
        pageMes.addProperty("totlePage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        pageMes.addProperty("totleRecord", rows.size());
        pageMes.addProperty("timestamp", timestamp);
        o.add("pageMes", pageMes);
        o.addProperty("timestamp", timestamp);
        return o;
    }

    static boolean matches(JsonObject row, String field, String keyWord) {
        return keyWord != null && row.has(field) && row.get(field).getAsString().contains(keyWord);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Stations that pass the filter, nearest first, each with its distance from the user as text and its comments' summary. */
    static JsonArray storesByDistance(BackendServer s, BackendServer.Request r, double maxKm, String keyWord) {
        double lat = Double.parseDouble(r.get("myLatit")), lng = Double.parseDouble(r.get("myLongit"));
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : s.table("stores")) {
            JsonObject store = e.getAsJsonObject().deepCopy();
            double d = km(lat, lng, store.get("latit").getAsDouble(), store.get("longit").getAsDouble());
            if (d > maxKm || keyWord != null && !matches(store, "name", keyWord) && !matches(store, "location", keyWord)) continue;
            store.addProperty("km", d);
            store.addProperty("distance", String.format("%.1fkm", d));
            store.add("storeCommentMessage", NearRoutes.commentMessage(s, store.get("id").getAsLong()));
            found.add(store);
        }
        found.sort(java.util.Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
        JsonArray rows = new JsonArray();
        for (JsonObject o : found) {
            o.remove("km");
            rows.add(o);
        }
        return rows;
    }

    static void register(BackendServer s) {
        s.on("/mobile/recommendedMerchandise.json", r -> page(r, s.table("merchandises"), "merchandises"));
        s.on("/mobile/getRecommendStore.json", r -> page(r, storesByDistance(s, r, NEAR_KM, null), "stores"));
        s.on("/mobile/homeSearch.json", r -> page(r, storesByDistance(s, r, Double.MAX_VALUE, r.get("keyWord")), "stores"));
        s.on("/mobile/searchStoreActivity.json", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("activities")) if (matches(e.getAsJsonObject(), "title", r.get("keyWord"))) rows.add(e);
            return page(r, rows, "activities");
        });
        s.on("/mobile/searchNews.json", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("news")) if (matches(e.getAsJsonObject(), "title", r.get("keyWord"))) rows.add(e);
            return page(r, rows, "news");
        });
        // an unpaid order (status 0) of the user is offered before a new scan
        s.on("/mobile/queryPrePay.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonArray orders = new JsonArray();
            for (JsonElement e : s.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (r.user.get("id").equals(o.get("userId")) && o.has("status") && o.get("status").getAsInt() == 0) orders.add(o);
            }
            JsonObject o = ok();
            o.add("orders", orders);
            return o;
        });
        s.on("/mobile/setUserClientId.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            r.user.addProperty("clientId", r.get("clientId"));
            return ok();
        });
        s.on("/mobile/getHomeMenus.json", r -> {
            JsonObject o = ok();
            o.add("menus", s.table("menus"));
            return o;
        });
        // the newest release of the requested type (0 = Android)
        s.on("/mobile/getAndroidVersion.json", r -> {
            JsonObject newest = null;
            for (JsonElement e : s.table("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("type").getAsInt() == r.getInt("type", 0)
                        && (newest == null || ModuleDescriptor.Version.parse(v.get("num").getAsString()).compareTo(ModuleDescriptor.Version.parse(newest.get("num").getAsString())) > 0)) newest = v;
            }
            if (newest == null) return result(101, "暂无版本");
            JsonObject o = ok();
            o.add("edition", newest);
            o.add("version", newest.get("num"));
            return o;
        });
    }
}
