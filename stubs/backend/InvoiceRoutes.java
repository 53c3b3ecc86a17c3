/*
 * Part of the replacement backend (stubs/backend): invoices (发票). The user's invoice titles
 * (personal or company), the paid orders that can be invoiced, and the invoices issued for them.
 * The tax office is replaced by this server: an invoice is issued as soon as it is asked for, once
 * an order, and its PDF address points at this machine.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

class InvoiceRoutes {

    static JsonArray titles(BackendServer s, String userId, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("invoiceUserInfos")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("userId").getAsString().equals(userId) && t.get("types").getAsString().equals(type)) out.add(t);
        }
        return out;
    }

    static JsonObject invoiceOf(BackendServer s, String orderNum) {
        return s.find("invoices", "orderNum", orderNum);
    }

    static String value(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A paid order of the user as the order picker reads it; invoiceStatus 1 = issued, 0 = not yet. */
    static JsonObject receiptEntity(BackendServer s, JsonObject order) {
        JsonObject o = new JsonObject(), store = WalletRoutes.store(s, order.get("storeId"));
        o.add("orderNum", order.get("orderNum"));
        o.add("payTime", order.get("payTime"));
        o.addProperty("storeName", store != null ? value(store, "name") : value(order, "storeName"));
        o.addProperty("oilName", value(order, "oilName"));
        o.addProperty("payMoney", value(order, order.has("payMoney") ? "payMoney" : "totlePrice"));
        JsonObject invoice = invoiceOf(s, order.get("orderNum").getAsString());
        o.addProperty("invoiceStatus", invoice == null ? 0 : invoice.get("status").getAsInt());
        o.add("shopTaxId", order.get("storeId"));
        return o;
    }

    static void register(BackendServer s) {
        s.on("/invoiceMobile/getInvoiceOrder", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonArray out = new JsonArray();
            List<JsonObject> orders = WalletRoutes.mine(s, "orders", r.user);
            orders.removeIf(o -> value(o, "payTime").isEmpty());
            orders.sort((a, b) -> b.get("payTime").getAsString().compareTo(a.get("payTime").getAsString()));
            int pageNum = Math.max(1, r.getInt("pageNum", 1)), size = WalletRoutes.PAGE_SIZE;
            for (int i = (pageNum - 1) * size; i < Math.min(orders.size(), pageNum * size); i++) out.add(receiptEntity(s, orders.get(i)));
            JsonObject o = ok();
            o.add("userOrderVOList", out);
            return o;
        });
        s.on("/invoiceMobile/getInvoiceUserInfo", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject o = ok();
            o.add("invoiceUserInfos", titles(s, r.user.get("id").getAsString(), r.get("type")));
            return o;
        });
        // the title lists of the title screens, asked without a token
        s.on("/invoice/getInvoiceUserInfo.json", r -> {
            JsonObject o = ok();
            o.add("invoiceUserInfos", titles(s, r.get("userId"), r.get("type")));
            return o;
        });
        // requestType 0 = add, 1 = delete; type 0 = personal (buyerName), 1 = company (unitName and taxNum)
        s.on("/invoice/updateInvoiceUserInfo.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            String userId = r.user.get("id").getAsString();
            if ("1".equals(r.get("requestType"))) {
                JsonObject t = s.find("invoiceUserInfos", "id", r.get("id"));
                if (t == null || !t.get("userId").getAsString().equals(userId)) return result(101, "抬头不存在");
                s.table("invoiceUserInfos").remove(t);
                return ok();
            }
            boolean company = "1".equals(r.get("type"));
            String name = company ? r.get("unitName") : r.get("buyerName");
            if (name == null || name.isEmpty()) return result(101, company ? "单位名称不能为空" : "姓名不能为空");
            if (company && (r.get("taxNum") == null || r.get("taxNum").isEmpty())) return result(101, "单位税号不能为空");
            JsonObject t = new JsonObject();
            t.addProperty("id", s.nextId("invoiceUserInfos"));
            t.add("userId", r.user.get("id"));
            t.addProperty(company ? "unitname" : "buyername", name);
            if (company) {
                t.addProperty("taxnum", r.get("taxNum"));
                t.addProperty("bankaccount", r.get("bankAccount"));
                t.addProperty("address", r.get("address"));
            }
            t.addProperty("types", company ? 1 : 0);
            s.table("invoiceUserInfos").add(t);
            return ok();
        });
        s.on("/mobile/invoiceNotice.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = s.find("orders", "orderNum", r.get("orderNum")), o = ok();
            JsonObject notice = order == null ? null : s.find("invoiceNotices", "storeId", order.get("storeId").getAsString());
            o.addProperty("content", notice == null ? "" : notice.get("content").getAsString());
            return o;
        });
        s.on("/mobile/invoicing.json", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject order = s.find("orders", "orderNum", r.get("orderNum"));
            if (order == null || !order.has("userId") || order.get("userId").getAsLong() != r.user.get("id").getAsLong() || value(order, "payTime").isEmpty()) {
                return result(101, "订单不可开票");
            }
            if (invoiceOf(s, r.get("orderNum")) != null) return result(101, "该订单已开票");
            JsonObject title = s.find("invoiceUserInfos", "id", r.get("userInfoId"));
            if (title == null || !title.get("userId").getAsString().equals(r.user.get("id").getAsString())) return result(101, "请选择发票抬头");
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", s.nextId("invoices"));
            invoice.add("orderNum", order.get("orderNum"));
            invoice.add("userId", r.user.get("id"));
            invoice.add("userInfoId", title.get("id"));
            invoice.addProperty("type", r.get("type"));
            invoice.addProperty("shopTaxId", r.get("id"));
            invoice.addProperty("status", 1);
            invoice.addProperty("postTime", WalletRoutes.now());
            s.table("invoices").add(invoice);
            return ok();
        });
        s.on("/invoiceMobile/getInvoice", r -> {
            if (r.user == null) return result(102, "请重新登录");
            JsonObject invoice = invoiceOf(s, r.get("orderNum"));
            if (invoice == null || invoice.get("userId").getAsLong() != r.user.get("id").getAsLong()) return result(101, "发票不存在");
            JsonObject o = ok();
            o.addProperty("invoicePDFUrl", System.getProperty("fighting.server", "") + "/invoice/pdf/" + invoice.get("orderNum").getAsString() + ".pdf");
            return o;
        });
        // also needed here; owned by another area: 100 = the order has been invoiced
        s.on("/orderInvoice/queryInvoiceState", r -> invoiceOf(s, r.get("orderNum")) != null ? ok() : result(101, "可开票"));
    }
}
