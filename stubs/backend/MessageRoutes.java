/*
 * Part of the replacement backend (stubs/backend): the user's messages — payment and points messages
 * (table payMessages), the message centre (table userMessages) — and the push client id of the user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.ok;
import static backend.MineRoutes.user;

class MessageRoutes {

    static final int PAGE_SIZE = 10;

    /** One page (pageNum, 1-based) of the user's rows of a table, newest first, with pageMes. */
    static JsonObject page(BackendServer s, String table, String field, BackendServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : MineRoutes.rowsOf(s, table, r.user)) rows.add(e.getAsJsonObject());
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        int pageNum = Math.max(1, r.getInt("pageNum", 1));
        JsonArray items = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNum * PAGE_SIZE); i++) items.add(rows.get(i));
        long timestamp = r.get("timestamp") == null || r.get("timestamp").isEmpty() ? System.currentTimeMillis() : Long.parseLong(r.get("timestamp"));
        JsonObject pageMes = new JsonObject();
        pageMes.addProperty("pageNum", pageNum);
        pageMes.addProperty("currentPage", pageNum);
        pageMes.addProperty("timestamp", timestamp);
        pageMes.addProperty("totleRecord", rows.size());
        pageMes.addProperty("totlePage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject o = MineRoutes.list(field, items);
        o.add("pageMes", pageMes);
        o.addProperty("timestamp", timestamp);
        return o;
    }

    static void register(BackendServer s) {
        user(s, "/mobile/messageInfo.json", r -> page(s, "payMessages", "messageInfo", r));
        user(s, "/mobile/userMessage.json", r -> page(s, "userMessages", "userMessage", r));
    }
}
