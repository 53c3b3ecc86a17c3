/*
 * Part of the replacement backend (stubs/backend): the 我的 tab's data — balances and counts, the
 * profile, the donation privacy and ranking settings, the user's cars and their reference lists,
 * the collected news and activities, and the app's service and about data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class MineRoutes {

    /** The rows of a table that belong to the user (field userId). */
    static JsonArray rowsOf(BackendServer s, String table, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonElement owner = e.getAsJsonObject().get("userId");
            if (owner != null && owner.getAsLong() == user.get("id").getAsLong()) rows.add(e);
        }
        return rows;
    }

    /** A value of the app's settings (table config: key, value). */
    static String config(BackendServer s, String key) {
        JsonObject row = s.find("config", "key", key);
        return row == null ? null : row.get("value").getAsString();
    }

    static JsonObject list(String field, JsonArray rows) {
        JsonObject o = ok();
        o.add(field, rows);
        return o;
    }

    /** Routes that need the logged-in user: 102 without one. */
    static void user(BackendServer s, String path, Function<BackendServer.Request, JsonObject> route) {
        s.on(path, r -> r.user == null ? result(102, "请重新登录") : route.apply(r));
    }

    static boolean removeOwn(BackendServer s, String table, String id, JsonObject user) {
        JsonObject row = s.find(table, "id", id);
        if (row == null || row.get("userId").getAsLong() != user.get("id").getAsLong()) return false;
        return s.table(table).remove(row);
    }

    /** A user's car as the app reads it: its energy as an object. */
    static JsonObject car(BackendServer s, JsonObject row) {
        JsonObject car = row.deepCopy();
        JsonElement energyId = car.remove("energyId");
        if (energyId != null && !energyId.isJsonNull()) car.add("energy", s.find("energies", "id", energyId.getAsString()));
        return car;
    }

    /** A collection row joined with the item it keeps: the item's fields, hasCollected 1 and the collection id. */
    static JsonArray collected(BackendServer s, String collections, String items, String itemField, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsOf(s, collections, user)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = s.find(items, "id", c.get(itemField).getAsString());
            if (item == null) continue;
            item = item.deepCopy();
            item.addProperty("hasCollected", 1);
            item.add("collectionId", c.get("id"));
            out.add(item);
        }
        return out;
    }

    static void register(BackendServer s) {
        // unused coupons of the user
        user(s, "/mobile/getDicountNumByUserId.json", r -> {
            int n = 0;
            for (JsonElement e : rowsOf(s, "coupons", r.user)) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("usedOrderNum") && !(c.has("expired") && c.get("expired").getAsBoolean())) n++;
            }
            JsonObject o = ok();
            o.addProperty("discountNum", n);
            return o;
        });
        // the trip grades; the current one is the highest whose threshold the user's paid donations reach
        user(s, "/mobile/tripGradeMedalDetails.json", r -> {
            double total = 0;
            for (JsonElement e : rowsOf(s, "donations", r.user)) {
                JsonObject d = e.getAsJsonObject();
                if (d.has("money") && (!d.has("status") || d.get("status").getAsInt() == 1)) total += d.get("money").getAsDouble();
            }
            int lev = 0;
            for (JsonElement e : s.table("tripGrades")) {
                JsonObject g = e.getAsJsonObject();
                if (total >= g.get("threshold").getAsDouble()) lev = Math.max(lev, g.get("level").getAsInt());
            }
            JsonObject o = list("tripGrades", s.table("tripGrades"));
            o.addProperty("currentLev", lev);
            return o;
        });

        // donation ranking (isRank 0 = ranked, 1 = not) and privacy (privacy 1 = hidden, 0 = shown)
        user(s, "/mobile/getRank.json", r -> {
            JsonObject o = ok();
            o.addProperty("isRank", r.user.has("isRank") ? r.user.get("isRank").getAsInt() : 0);
            return o;
        });
        user(s, "/mobile/getPrivacy.json", r -> {
            JsonObject o = ok();
            o.addProperty("privacy", r.user.has("privacy") ? r.user.get("privacy").getAsInt() : 0);
            return o;
        });
        user(s, "/mobile/setPrivacy.json", r -> {
            r.user.addProperty("privacy", r.getInt("privacy", 0));
            return ok();
        });

        // profile: sex 0 男 / 1 女
        user(s, "/mobile/changeUserSex.json", r -> {
            int sex = r.getInt("type", -1);
            if (sex != 0 && sex != 1) return result(101, "性别有误");
            r.user.addProperty("sex", sex);
            return ok();
        });

        // cars: reference lists
        s.on("/mobile/allEnergies.json", r -> list("energies", s.table("energies")));
        s.on("/mobile/allCarBrand.json", r -> list("brands", s.table("carBrands")));
        s.on("/mobile/getMotorbikeBrand.json", r -> list("motorbikeBrands", s.table("motorbikeBrands")));
        s.on("/mobile/allCarStyle.json", r -> list("carStyle", s.table("carStyles")));
        // vehicle types; plateNumberName = the plate prefix of the city (table plateNames: city, name)
        s.on("/mobile/getCarType.json", r -> {
            JsonObject o = list("vehicleTypes", s.table("vehicleTypes"));
            JsonObject plate = s.find("plateNames", "city", r.get("cityName"));
            if (plate != null) o.add("plateNumberName", plate.get("name"));
            return o;
        });
        user(s, "/mobile/applyAddCardBrand.json", r -> {
            String name = r.get("name");
            if (name == null || name.trim().isEmpty()) return result(101, "内容不能为空");
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("brandApplications"));
            a.add("userId", r.user.get("id"));
            a.addProperty("name", name);
            s.table("brandApplications").add(a);
            return ok();
        });
        // also needed here; owned by another area (cars)
        user(s, "/mobile/myNewCarList.json", r -> {
            JsonArray cars = new JsonArray();
            for (JsonElement e : rowsOf(s, "myCars", r.user)) cars.add(car(s, e.getAsJsonObject()));
            return list("myCarList", cars);
        });
        // also needed here; owned by another area (cars)
        user(s, "/mobile/deleteMyCar.json", r -> removeOwn(s, "myCars", r.get("id"), r.user) ? ok() : result(101, "车辆不存在"));
        // myCarId names the car to edit; without it a car is added (the first one becomes the default)
        user(s, "/mobile/addNewMyCar.json", r -> {
            String plate = r.get("plateNumber");
            if (plate == null || plate.isEmpty()) return result(101, "车牌号不能为空");
            JsonObject car;
            if (r.get("myCarId") != null) {
                car = s.find("myCars", "id", r.get("myCarId"));
                if (car == null || car.get("userId").getAsLong() != r.user.get("id").getAsLong()) return result(101, "车辆不存在");
            } else {
                car = new JsonObject();
                car.addProperty("id", s.nextId("myCars"));
                car.add("userId", r.user.get("id"));
                car.addProperty("acquiescent", rowsOf(s, "myCars", r.user).size() == 0 ? 1 : 0);
                s.table("myCars").add(car);
            }
            car.addProperty("plateNumber", plate);
            car.addProperty("energyId", r.get("energyId"));
            car.addProperty("carBrand", r.get("brandName"));
            car.addProperty("carStyle", r.get("carStyleName"));
            car.addProperty("color", r.get("color"));
            car.addProperty("vehicleTypeName", r.get("vehicleTypeName"));
            return ok();
        });
        // the chosen car becomes the one default car of the user
        user(s, "/mobile/myCarDefaultSet.json", r -> {
            JsonObject chosen = s.find("myCars", "id", r.get("setDefaultCarId"));
            if (chosen == null || chosen.get("userId").getAsLong() != r.user.get("id").getAsLong()) return result(101, "车辆不存在");
            for (JsonElement e : rowsOf(s, "myCars", r.user)) e.getAsJsonObject().addProperty("acquiescent", 0);
            chosen.addProperty("acquiescent", 1);
            return ok();
        });

        // collections (newsCollections: userId, newsId; activityCollections: userId, activityId)
        user(s, "/mobile/myNewsCollection.json", r -> list("news", collected(s, "newsCollections", "news", "newsId", r.user)));
        user(s, "/mobile/myActivitityCollection.json", r -> list("activities", collected(s, "activityCollections", "activities", "activityId", r.user)));
        user(s, "/mobile/delMyNewsCollection.json", r -> removeOwn(s, "newsCollections", r.get("newsCollectionId"), r.user) ? ok() : result(101, "收藏不存在"));
        user(s, "/mobile/delActivityCollection.json", r -> removeOwn(s, "activityCollections", r.get("activityCollectionId"), r.user) ? ok() : result(101, "收藏不存在"));

        // also needed here; owned by another area (app config)
        s.on("/mobile/managerMessage.json", r -> {
            JsonObject o = ok();
            o.addProperty("serverTel", config(s, "serverTel"));
            o.addProperty("serverWorkTime", config(s, "serverWorkTime"));
            return o;
        });
        // also needed here; owned by another area (app config); links are pages of this server
        s.on("/mobile/about.json", r -> {
            JsonObject o = ok();
            for (String key : new String[]{"functionChain", "ruleChain", "versionChain"}) o.addProperty(key, "http://127.0.0.1:" + s.port() + config(s, key));
            o.addProperty("corporation", config(s, "corporation"));
            o.addProperty("copyright", config(s, "copyright"));
            return o;
        });
    }
}
