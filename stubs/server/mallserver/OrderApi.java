// Stand-in for the shop server that the app calls: the endpoints of orders, order detail, after-sale, proxy purchase.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.*;

/**
 * Registers order, after-sale and proxy-purchase endpoints that read and change the orders,
 * returns and proposeOrders arrays in the server's data. Lists are sorted newest first by
 * comparing createTime as strings. EditOrder moves state 1 or 2 to 6, 4 to 5, and 5, 6 or 7 to 8,
 * which hides the order everywhere. A return needs an order in state 4 or 5, and its money must
 * lie above zero and at most price × count. /Mobile/Logistics.aspx finds an order by its logistics
 * number.
 */
class OrderApi {
    /** Order states: 1 待审核, 2 待付款, 3 待发货, 4 待收货, 5 已完成, 6/7 已取消, 8 deleted (listed nowhere). */
    static final String[] STATES = {"", "待审核", "待付款", "待发货", "待收货", "已完成", "已取消", "已取消", "已删除"};

    static void register(MallServer s) {
        s.on("/App/Order/OrderList.aspx", "userId", f -> {
            String state = f.getOrDefault("orderState", "0");
            JsonArray r = new JsonArray();
            for (JsonObject o : newest(arr(s, "orders"), "createTime")) {
                String st = str(o, "orderState");
                if (str(o, "userId").equals(f.get("userId")) && !st.equals("8")
                        && (state.equals("0") || st.equals(state) || state.equals("6") && st.equals("7"))) r.add(brief(s, o));
            }
            return ok(r);
        });
        s.on("/App/Order/OrderDetail.aspx", "userId orderId", f -> {
            JsonObject o = order(s, f);
            if (o == null || str(o, "orderState").equals("8")) return fail("订单不存在");
            JsonObject r = brief(s, o);
            for (String k : new String[]{"transportMoney", "shopName", "buyerMessage", "logisticsNum"}) r.addProperty(k, str(o, k));
            JsonObject shop = find(arr(s, "shops"), "shopId", str(o, "shopId"));
            r.addProperty("shopImage", shop == null ? "" : str(shop, "shopImgUrl"));
            JsonObject a = new JsonObject();
            a.addProperty("name", str(o, "consignee"));
            a.addProperty("phone", str(o, "phone"));
            a.addProperty("area", "");
            a.addProperty("detailAddress", str(o, "address"));
            r.add("addressInfo", a);
            JsonObject d = new JsonObject();
            String[] dates = {"createDate", "createTime", "checkhDate", "checkTime", "payDate", "payTime", "dispatchDate", "dispatchTime",
                    "acceptDate", "acceptTime", "cancelDate", "cancelTime", "commentDate", "commentTime"};
            for (int i = 0; i < dates.length; i += 2) d.addProperty(dates[i], str(o, dates[i + 1]));
            r.add("dateInfo", d);
            return ok(r);
        });
        s.on("/App/Order/EditOrder.aspx", "userId orderId", f -> {
            JsonObject o = order(s, f);
            if (o == null || str(o, "orderState").equals("8")) return fail("订单不存在");
            String st = str(o, "orderState"), type = f.getOrDefault("editType", "");
            if (type.equals("0")) {
                if (!st.equals("1") && !st.equals("2")) return fail("订单已付款，不能取消");
                return change(o, "6", "cancelTime", "订单已取消");
            } else if (type.equals("2")) {
                if (!st.equals("4")) return fail("订单还未发货，不能确认收货");
                return change(o, "5", "acceptTime", "已确认收货");
            } else if (type.equals("1")) {
                if (!Arrays.asList("5", "6", "7").contains(st)) return fail("只能删除已完成或已取消的订单");
                return change(o, "8", "deleteTime", "订单已删除");
            }
            return fail("未知操作");
        });
        s.on("/App/Order/ApplyRefund.aspx", "userId orderId", f -> {
            JsonObject o = order(s, f);
            if (o == null) return fail("订单不存在");
            if (!str(o, "orderState").equals("3")) return fail("只有待发货的订单可以申请退款");
            if (!str(o, "refundReason").isEmpty()) return fail("已申请退款，请等待处理");
            if (f.getOrDefault("reason", "").trim().isEmpty()) return fail("请填写退款理由");
            o.addProperty("refundReason", f.get("reason"));
            o.addProperty("refundTime", now());
            return ok("退款申请已提交", new JsonArray());
        });
        s.on("/App/ReturnOrder/ReturnReasonList.aspx", "goodsId", f ->
                find(arr(s, "goods"), "goodsId", f.get("goodsId")) == null ? fail("商品不存在") : ok(arr(s, "returnReasons")));
        s.on("/App/ReturnOrder/ReturnTypeList.aspx", null, f ->
                signed(f.get("requestCheck"), "ReturnTypeList") ? ok(arr(s, "returnTypes")) : fail("requestCheck error"));
        s.on("/App/ReturnOrder/CreateReturnOrder.aspx", "userId orderId goodsId", f -> {
            JsonObject o = order(s, f);
            if (o == null) return fail("订单不存在");
            if (!str(o, "orderState").equals("4") && !str(o, "orderState").equals("5")) return fail("订单还未发货，不能申请售后");
            JsonObject line = null;
            for (JsonElement e : o.getAsJsonArray("goodsInfo")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "goodsId").equals(f.get("goodsId")) && str(g, "skuid").equals(f.get("skuid"))) line = g;
            }
            if (line == null) return fail("订单里没有这件商品");
            if (find(arr(s, "returnReasons"), "reasonId", f.get("reasonId")) == null) return fail("请选择退货理由");
            if (find(arr(s, "returnTypes"), "typeId", f.get("returnTypeId")) == null) return fail("请选择退货类型");
            double money;
            try {
                money = Double.parseDouble(f.get("returnMoney"));
            } catch (RuntimeException e) {
                return fail("退款金额不正确");
            }
            if (money <= 0 || money > Double.parseDouble(str(line, "goodsPrice")) * Integer.parseInt(str(line, "goodsCount")) + 1e-6)
                return fail("退款金额不能超过商品金额");
            for (JsonElement e : arr(s, "returns")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "orderId").equals(str(o, "orderId")) && str(r, "goodsId").equals(f.get("goodsId")) && str(r, "skuid").equals(f.get("skuid")))
                    return fail("这件商品已申请售后");
            }
            List<String> pictures = new ArrayList<>();
            for (String part : f.getOrDefault("images", "").split(",")) {
                String b64 = part.replaceAll("\\s", "");
                if (b64.isEmpty()) continue;
                try {
                    Base64.getDecoder().decode(b64);
                } catch (IllegalArgumentException e) {
                    return fail("图片格式不正确");
                }
                pictures.add(b64);
            }
            JsonArray images = new JsonArray();
            for (String b64 : pictures) images.add(upload(s, "return", b64));
            JsonObject r = new JsonObject();
            for (String k : new String[]{"userId", "orderId", "goodsId", "skuid", "reasonId", "returnTypeId", "remarks"})
                r.addProperty(k, f.getOrDefault(k, ""));
            r.addProperty("returnOrderId", String.valueOf(arr(s, "returns").size() + 1));
            r.addProperty("returnMoney", String.format("%.2f", money));
            r.add("images", images);
            r.addProperty("returnState", "1");
            r.addProperty("createTime", now());
            arr(s, "returns").add(r);
            return ok("售后申请已提交", new JsonArray());
        });
        // the logistics page of an order's logistics number
        s.page("/Mobile/Logistics.aspx", q -> {
            JsonObject o = find(arr(s, "orders"), "logisticsNum", q.getOrDefault("num", ""));
            if (o == null || str(o, "logisticsNum").isEmpty()) return null;
            List<String> lines = new ArrayList<>(Arrays.asList("运单号：" + str(o, "logisticsNum"), "订单号：" + str(o, "orderNum"),
                    "状态：" + STATES[Integer.parseInt(str(o, "orderState"))], "发货时间：" + str(o, "dispatchTime")));
            for (JsonElement e : o.getAsJsonArray("goodsInfo"))
                lines.add(str(e.getAsJsonObject(), "goodsName") + " " + str(e.getAsJsonObject(), "rankName") + " ×" + str(e.getAsJsonObject(), "goodsCount"));
            lines.add("收货人：" + str(o, "consignee") + " " + str(o, "address"));
            return html("物流信息", lines.toArray(new String[0]));
        });
        s.on("/App/ReturnOrder/WriteLogisticsInfo.aspx", "userId returnOrderId", f -> {
            JsonObject r = find(arr(s, "returns"), "returnOrderId", f.get("returnOrderId"));
            if (r == null || !str(r, "userId").equals(f.get("userId"))) return fail("退货单不存在");
            if (!str(r, "returnState").equals("1")) return fail("物流信息已提交");
            String name = f.getOrDefault("logisticsName", "").trim(), number = f.getOrDefault("logisticsNumber", "").trim();
            if (name.isEmpty() || number.isEmpty()) return fail("请填写物流公司和单号");
            r.addProperty("logisticsName", name);
            r.addProperty("logisticsNumber", number);
            r.addProperty("returnState", "2");
            return ok("提交成功", new JsonPrimitive(""));
        });
        s.on("/App/Me/ProposeOrderList.aspx", "userId", f -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : newest(arr(s, "proposeOrders"), "createTime"))
                if (str(o, "userId").equals(f.get("userId")) && str(o, "proposeState").equals(f.get("proposeState"))) mine.add(o);
            int page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1"))), size = 10;
            JsonArray r = new JsonArray();
            for (JsonObject o : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) r.add(o);
            return ok(r);
        });
    }

    static List<JsonObject> newest(JsonArray a, String timeKey) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject o) -> str(o, timeKey)).reversed());
        return list;
    }

    /** The user's order named in the form, or null. */
    static JsonObject order(MallServer s, Map<String, String> f) {
        JsonObject o = find(arr(s, "orders"), "orderId", f.get("orderId"));
        return o != null && str(o, "userId").equals(f.get("userId")) ? o : null;
    }

    static JsonObject change(JsonObject o, String state, String timeKey, String message) {
        o.addProperty("orderState", state);
        o.addProperty(timeKey, now());
        return ok(message, new JsonArray());
    }

    /** An order as the lists show it; goodsInfo items as Order.GoodsInfoBean reads them. */
    static JsonObject brief(MallServer s, JsonObject o) {
        JsonObject r = pick(o, "orderId", "orderNum", "orderState", "orderForm", "orderTotalPrice", "goodsTotalCount", "shopPhone");
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsInfo")) {
            JsonObject g = e.getAsJsonObject(), item = find(arr(s, "goods"), "goodsId", str(g, "goodsId"));
            JsonObject x = pick(g, "goodsId", "skuid", "goodsName", "goodsPrice");
            x.addProperty("goodsPhoto", str(g, "goodsImg"));
            x.addProperty("goodsType", str(g, "rankName"));
            x.addProperty("count", str(g, "goodsCount"));
            x.addProperty("oldPrice", item == null || str(o, "orderForm").equals("1") ? str(g, "goodsPrice") : str(item, "marketPrice"));
            goods.add(x);
        }
        r.add("goodsInfo", goods);
        return r;
    }
}
