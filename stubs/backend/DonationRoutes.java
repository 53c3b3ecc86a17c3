/*
 * Part of the replacement backend (stubs/backend): donation (我爱捐). Projects (classId 1 = public
 * benefit, 2 = urgent relief) with their progress notes, donations (a donation counts once it is
 * paid: paid = 1), real names, the ranking of those who take part in it, and certificates.
 * A project's raised sum and donor count are computed from its paid donations.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class DonationRoutes {

    static List<JsonObject> rows(BackendServer s, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || o.has(field) && o.get(field).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    static List<JsonObject> paid(BackendServer s, String field, String value) {
        List<JsonObject> out = rows(s, "donationRecords", field, value);
        out.removeIf(d -> d.get("paid").getAsInt() != 1);
        out.sort((a, b) -> Long.compare(b.get("payTime").getAsLong(), a.get("payTime").getAsLong()));
        return out;
    }

    static BigDecimal total(List<JsonObject> donations) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject d : donations) sum = sum.add(d.get("money").getAsBigDecimal());
        return sum;
    }

    /** A project as the lists and the detail read it: gross and population from its paid donations. */
    static JsonObject project(BackendServer s, JsonObject p) {
        JsonObject o = p.deepCopy();
        List<JsonObject> donations = paid(s, "donationProject_id", p.get("id").getAsString());
        o.addProperty("gross", total(donations).doubleValue());
        o.addProperty("population", donations.size());
        return o;
    }

    static JsonArray projects(BackendServer s, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list) out.add(project(s, p));
        return out;
    }

    /** A donation as the record lists read it, with the project's name and the donor's name and picture. */
    static JsonObject record(BackendServer s, JsonObject d) {
        JsonObject o = d.deepCopy(), user = s.find("users", "id", d.get("user_id").getAsString());
        JsonObject p = s.find("donationProjects", "id", d.get("donationProject_id").getAsString());
        o.add("name", p.get("name"));
        o.addProperty("image", p.getAsJsonArray("images").size() > 0 ? p.getAsJsonArray("images").get(0).getAsString() : "");
        boolean anonymous = d.get("anonymous").getAsInt() == 1;
        o.addProperty("userName", anonymous || user == null ? "匿名" : user.get("nickName").getAsString());
        o.addProperty("userImg", anonymous || user == null || !user.has("image") || user.get("image").isJsonNull() ? "" : user.get("image").getAsString());
        return o;
    }

    /** Rows of a list one page at a time, with pageMes as path A reads it. */
    static JsonArray page(List<JsonObject> list, JsonObject answer, BackendServer.Request r) {
        int pageNum = Math.max(1, r.getInt("pageNum", 1)), size = WalletRoutes.PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(list.size(), pageNum * size); i++) out.add(list.get(i));
        JsonObject pageMes = new JsonObject();
        pageMes.addProperty("pageNum", pageNum);
        pageMes.addProperty("currentPage", pageNum);
        pageMes.addProperty("timestamp", System.currentTimeMillis());
        pageMes.addProperty("totlePage", (list.size() + size - 1) / size);
        pageMes.addProperty("totleRecord", list.size());
        answer.add("pageMes", pageMes);
        answer.add("timestamp", pageMes.get("timestamp"));
        return out;
    }

    static boolean ranked(JsonObject user) {
        // isRank 0 (or none) takes part, 1 doesn't, as the app sends it and MineRoutes reads it
        return !user.has("isRank") || user.get("isRank").getAsInt() == 0;
    }

    /** Users who take part in the ranking, by the sums they gave, largest first. */
    static List<Map.Entry<JsonObject, BigDecimal>> ranking(BackendServer s) {
        Map<JsonObject, BigDecimal> sums = new LinkedHashMap<>();
        for (JsonObject d : paid(s, null, null)) {
            JsonObject user = s.find("users", "id", d.get("user_id").getAsString());
            if (user != null && ranked(user)) sums.merge(user, d.get("money").getAsBigDecimal(), BigDecimal::add);
        }
        List<Map.Entry<JsonObject, BigDecimal>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        return list;
    }

    /** The user's place: -1 = not taking part, 0 = nothing given yet, else 1-based. */
    static int rankOf(BackendServer s, JsonObject user) {
        if (!ranked(user)) return -1;
        List<Map.Entry<JsonObject, BigDecimal>> list = ranking(s);
        for (int i = 0; i < list.size(); i++) if (list.get(i).getKey() == user) return i + 1;
        return 0;
    }

    static String medal(JsonObject user) {
        return user.has("medal") ? user.get("medal").getAsString() : "";
    }

    static void register(BackendServer s) {
        s.on("/mobile/getDonationProject.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok(), both = new JsonObject();
            both.add("donationProjects0", projects(s, rows(s, "donationProjects", "classId", "1")));
            both.add("donationProjects1", projects(s, rows(s, "donationProjects", "classId", "2")));
            o.add("donationProjects", both);
            o.addProperty("medal", medal(r.user));
            o.add("nikeName", r.user.get("nickName"));
            o.add("userimage", r.user.get("image"));
            return o;
        });
        s.on("/mobile/queryProject.json", r -> {
            JsonObject o = ok();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : rows(s, "donationProjects", "classId", r.get("id"))) list.add(project(s, p));
            o.add("donationMoreProjects", page(list, o, r));
            return o;
        });
        s.on("/mobile/donationProjectSearch.json", r -> {
            JsonObject o = ok();
            List<JsonObject> list = new ArrayList<>();
            String key = r.get("keyWords") == null ? "" : r.get("keyWords");
            for (JsonObject p : rows(s, "donationProjects", null, null)) {
                if (p.get("name").getAsString().contains(key) || p.get("detail").getAsString().contains(key)) list.add(project(s, p));
            }
            o.add("donationQueryProjects", page(list, o, r));
            return o;
        });
        s.on("/mobile/searchUser.json", r -> {
            JsonObject o = ok();
            List<JsonObject> list = new ArrayList<>();
            String key = r.get("keyWords") == null ? "" : r.get("keyWords");
            for (JsonObject u : rows(s, "users", null, null)) {
                if (u.has("nickName") && u.get("nickName").getAsString().contains(key)) list.add(UserRoutes.publicUser(u));
            }
            o.add("userBaseMessages", page(list, o, r));
            return o;
        });
        s.on("/mobile/getDonationDetail.json", r -> {
            JsonObject p = s.find("donationProjects", "id", r.get("id"));
            if (p == null) return result(101, "项目不存在");
            JsonObject o = ok();
            o.add("donationProject", project(s, p));
            return o;
        });
        s.on("/mobile/getDonationProjectProgress.json", r -> {
            JsonObject o = ok();
            JsonArray out = new JsonArray();
            for (JsonObject p : rows(s, "donationProgresses", "donationProject_id", r.get("id"))) out.add(p);
            o.add("donationProjectProgresses", out);
            return o;
        });
        s.on("/mobile/getLoveDynamic.json", r -> {
            JsonObject o = ok();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : paid(s, "donationProject_id", r.get("id"))) list.add(record(s, d));
            o.add("donationRecords", page(list, o, r));
            return o;
        });
        s.on("/mobile/donationRankInProject.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            Map<String, JsonObject> byUser = new LinkedHashMap<>();
            JsonObject p = s.find("donationProjects", "id", r.get("project_id"));
            for (JsonObject d : paid(s, "donationProject_id", r.get("project_id"))) {
                JsonObject row = byUser.get(d.get("user_id").getAsString());
                if (row == null) {
                    row = new JsonObject();
                    JsonObject rec = record(s, d);
                    row.add("user_id", d.get("user_id"));
                    row.add("nickName", rec.get("userName"));
                    row.add("userImg", rec.get("userImg"));
                    row.add("projName", p.get("name"));
                    row.addProperty("totalprojContributions", 0.0);
                    row.addProperty("counts", 0);
                    row.add("anonymous", d.get("anonymous"));
                    row.addProperty("currentUser", d.get("user_id").getAsLong() == r.user.get("id").getAsLong() ? 1 : 0);
                    byUser.put(d.get("user_id").getAsString(), row);
                }
                row.addProperty("totalprojContributions", row.get("totalprojContributions").getAsBigDecimal().add(d.get("money").getAsBigDecimal()).doubleValue());
                row.addProperty("counts", row.get("counts").getAsInt() + 1);
            }
            List<JsonObject> list = new ArrayList<>(byUser.values());
            list.sort((a, b) -> Double.compare(b.get("totalprojContributions").getAsDouble(), a.get("totalprojContributions").getAsDouble()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            JsonObject o = ok();
            o.add("projRanks", out);
            return o;
        });
        s.on("/mobile/queryUserRealName.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            o.addProperty("isExsit", r.user.has("realName") ? 1 : 0);
            return o;
        });
        s.on("/mobile/setUserRealName.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            if (r.get("realName") == null || r.get("realName").trim().isEmpty()) return result(101, "请输入真实名字");
            r.user.addProperty("realName", r.get("realName").trim());
            return ok();
        });
        // a donation waits for its payment; the Alipay or WeChat answer marks it paid
        s.on("/mobile/donation.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject p = s.find("donationProjects", "id", r.get("id"));
            if (p == null) return result(101, "项目不存在");
            if (!r.user.has("realName")) return result(101, "请先填写真实名字");
            BigDecimal money;
            try {
                money = new BigDecimal(r.get("money"));
            } catch (RuntimeException e) {
                return result(101, "请输入捐款金额");
            }
            if (money.signum() <= 0) return result(101, "请输入捐款金额");
            JsonObject d = new JsonObject();
            d.addProperty("id", s.nextId("donationRecords"));
            d.add("user_id", r.user.get("id"));
            d.add("donationProject_id", p.get("id"));
            d.addProperty("money", money);
            d.addProperty("anonymous", r.getInt("anonymous", 0));
            d.addProperty("num", "JZ" + System.currentTimeMillis() + d.get("id").getAsLong());
            d.addProperty("payTime", System.currentTimeMillis());
            d.addProperty("paid", 0);
            s.table("donationRecords").add(d);
            JsonObject o = ok();
            o.add("donationRecord", d);
            return o;
        });
        s.on("/mobile/alipayQuery.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject d = s.find("donationRecords", "num", r.get("num"));
            if (d == null) return result(101, "订单不存在");
            if (d.get("paid").getAsInt() != 1) return result(101, "尚未收到支付宝的付款");
            JsonObject o = ok();
            o.addProperty("message", "感谢您的爱心捐款");
            return o;
        });
        s.on("/mobile/getDonationRecord.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : paid(s, "user_id", r.user.get("id").getAsString())) list.add(record(s, d));
            o.add("donationRecords", page(list, o, r));
            return o;
        });
        s.on("/mobile/donationRank.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonArray out = new JsonArray();
            for (Map.Entry<JsonObject, BigDecimal> e : ranking(s)) {
                JsonObject row = new JsonObject();
                row.add("user_id", e.getKey().get("id"));
                row.add("nickName", e.getKey().get("nickName"));
                row.add("userImg", e.getKey().get("image"));
                row.addProperty("totalprojContributions", e.getValue().doubleValue());
                row.addProperty("counts", paid(s, "user_id", e.getKey().get("id").getAsString()).size());
                row.addProperty("currentUser", e.getKey() == r.user ? 1 : 0);
                out.add(row);
            }
            JsonObject o = ok();
            o.add("userRanks", out);
            o.add("currNickName", r.user.get("nickName"));
            o.add("currUserImg", r.user.get("image"));
            o.addProperty("rank", rankOf(s, r.user));
            o.addProperty("totalMoney", total(paid(s, "user_id", r.user.get("id").getAsString())).doubleValue());
            return o;
        });
        s.on("/mobile/setRank.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            r.user.addProperty("isRank", r.getInt("isRank", 0) == 1 ? 1 : 0);
            return ok();
        });
        s.on("/mobile/findDonationRecordByUser.json", r -> {
            JsonObject user = s.find("users", "id", r.get("user_id"));
            if (user == null) return result(101, "用户不存在");
            JsonObject o = ok();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : paid(s, "user_id", r.get("user_id"))) if (d.get("anonymous").getAsInt() != 1) list.add(record(s, d));
            o.add("donationRecords", page(list, o, r));
            o.add("nickName", user.get("nickName"));
            o.add("userImg", user.get("image"));
            o.addProperty("medal", medal(user));
            o.addProperty("rank", rankOf(s, user));
            o.addProperty("totalMoney", total(paid(s, "user_id", r.get("user_id"))).doubleValue());
            return o;
        });
        s.on("/mobile/honorCertificateExhibition.json", r -> certificates(s, r, "honorCertificates", "certificateRecords"));
        s.on("/mobile/projectCertificateExhibition.json", r -> certificates(s, r, "projectCertificates", "projectCertificateRecords"));
    }

    /** The certificates of the user named by user_id, or of the caller when none is named. */
    static JsonObject certificates(BackendServer s, BackendServer.Request r, String table, String field) {
        String userId = r.get("user_id") != null ? r.get("user_id") : r.user != null ? r.user.get("id").getAsString() : null;
        if (userId == null) return result(102, "请重新登录");
        JsonArray out = new JsonArray();
        for (JsonObject c : rows(s, table, "user_id", userId)) {
            JsonObject o = c.deepCopy();
            o.addProperty("image", AccountRoutes.served(o.get("image").getAsString()));
            out.add(o);
        }
        JsonObject o = ok();
        o.add(field, out);
        return o;
    }
}
