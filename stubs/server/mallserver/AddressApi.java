// Stand-in for the shop server that the app calls: the endpoints of addresses and the points mall.
// Points goods (data "pointGoods") have the record shape of seed.json goods, with ids "p1", "p2"...
package mallserver;

import com.google.gson.*;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.*;

import static mallserver.MallServer.*;

class AddressApi {
    static final int PAGE = 9;

    static void register(MallServer s) {
        s.on("/App/Address/AddressList.aspx", "userId", f -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonElement e : arr(s, "addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "userId").equals(f.get("userId"))) continue;
                JsonObject o = pick(a, "id", "name", "phone", "isDefault");
                for (String k : new String[]{"province", "city", "detailAddress"}) o.addProperty(k, URLEncoder.encode(str(a, k), "UTF-8"));
                r.add(str(a, "isDefault").equals("1") ? 0 : r.size(), o);
            }
            if ("1".equals(f.get("isDefault")) && r.size() > 1) r = r.subList(0, 1);
            return ok(new Gson().toJsonTree(r));
        });
        s.on("/App/Address/AddAddress.aspx", "userId", f -> {
            JsonArray all = arr(s, "addresses");
            boolean first = true;
            for (JsonElement e : all) if (str(e.getAsJsonObject(), "userId").equals(f.get("userId"))) first = false;
            boolean def = first || "1".equals(f.get("isDefault"));
            if (def) for (JsonElement e : all) if (str(e.getAsJsonObject(), "userId").equals(f.get("userId"))) e.getAsJsonObject().addProperty("isDefault", "0");
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId(all, "id"));
            for (String k : new String[]{"userId", "name", "phone", "province", "city", "detailAddress"}) a.addProperty(k, f.getOrDefault(k, ""));
            a.addProperty("isDefault", def ? "1" : "0");
            all.add(a);
            return ok("保存成功", a);
        });
        // ---- points mall ----
        // a banner's adUrl, a page of this server, is answered as its address here
        s.on("/App/Score/Banner.aspx", null, f -> {
            if (!signed(f.get("requestCheck"), "ScoreBanner")) return fail("requestCheck error");
            JsonArray r = arr(s, "pointBanners").deepCopy();
            for (JsonElement e : r) if (!str(e.getAsJsonObject(), "adUrl").isEmpty()) e.getAsJsonObject().addProperty("adUrl", s.url(str(e.getAsJsonObject(), "adUrl")));
            return ok(r);
        });
        s.page("/Mobile/ScoreRule.aspx", q -> html("积分规则", s.data.get("scoreRule").getAsString()));
        s.on("/App/Score/HomeGoodsList.aspx", null, f -> {
            if (!signed(f.get("requestCheck"), "ScoreHomeGoodsList")) return fail("requestCheck error");
            List<JsonObject> list = pointGoods(s);
            list.sort((a, b) -> Integer.parseInt(str(b, "sales")) - Integer.parseInt(str(a, "sales")));
            JsonObject r = new JsonObject();
            r.add("recommend", items(list.subList(0, Math.min(3, list.size()))));
            r.add("other", items(list.subList(Math.min(3, list.size()), list.size())));
            return ok(r);
        });
        s.on("/App/Score/GoodsList.aspx", "page", f -> {
            List<JsonObject> list = pointGoods(s);
            return ok(items(slice(list, Integer.parseInt(f.get("page")), PAGE)));
        });
    }

    /** A points order ("order_from" "2") of one goods item for the chosen address: takes the points and the stock. */
    static JsonObject createPointsOrder(MallServer s, JsonObject orderInfo) {
        String userId = str(orderInfo, "userId");
        JsonObject u = find(s.users(), "id", userId);
        JsonObject a = find(arr(s, "addresses"), "id", str(orderInfo, "addressId"));
        if (u == null) return fail("请先登录");
        if (a == null || !str(a, "userId").equals(userId)) return fail("请选择收货地址");
        JsonObject shopInfo = orderInfo.getAsJsonArray("shopInfo").get(0).getAsJsonObject();
        JsonObject item = shopInfo.getAsJsonArray("goodsInfo").get(0).getAsJsonObject();
        JsonObject g = goods(s, str(item, "goodsId"));
        if (g == null) return fail("商品不存在");
        String skuid = str(item, "skuid");
        JsonObject comb = skuid.isEmpty() || skuid.equals("0") || !g.has("rankComb") ? null : find(g.getAsJsonArray("rankComb"), "skuid", skuid);
        int count = Integer.parseInt(str(item, "goodsCount"));
        int stock = Integer.parseInt(comb == null ? str(g, "allStock") : str(comb, "stock"));
        int total = count * Integer.parseInt(comb == null ? str(g, "goodsPrice") : str(comb, "price"));
        int scores = Integer.parseInt(str(u, "scores"));
        if (count > stock) return fail("库存不足");
        if (total > scores) return fail("积分不足");
        u.addProperty("scores", String.valueOf(scores - total));
        if (comb != null) comb.addProperty("stock", String.valueOf(stock - count));
        g.addProperty("allStock", String.valueOf(Integer.parseInt(str(g, "allStock")) - count));
        g.addProperty("sales", String.valueOf(Integer.parseInt(str(g, "sales")) + count));

        JsonArray orders = arr(s, "orders");
        JsonObject shop = find(s.data.getAsJsonArray("shops"), "shopId", str(g, "shopId"));
        Date now = new Date();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", nextId(orders, "orderId"));
        o.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + str(o, "orderId"));
        o.addProperty("userId", userId);
        o.addProperty("shopId", str(g, "shopId"));
        o.addProperty("shopName", shop == null ? "" : str(shop, "shopName"));
        o.addProperty("shopPhone", shop == null ? "" : str(shop, "phone"));
        o.addProperty("orderState", "3");
        o.addProperty("orderForm", "1");
        JsonObject gi = new JsonObject();
        gi.addProperty("goodsId", str(g, "goodsId"));
        gi.addProperty("goodsName", str(g, "goodsName"));
        gi.addProperty("goodsImg", str(g, "mainImgs").split(",")[0]);
        gi.addProperty("goodsPrice", String.valueOf(total / count));
        gi.addProperty("goodsCount", String.valueOf(count));
        gi.addProperty("skuid", comb == null ? "0" : skuid);
        gi.addProperty("rankName", comb == null ? "" : rankName(g, str(comb, "rankCombId")));
        JsonArray goodsInfo = new JsonArray();
        goodsInfo.add(gi);
        o.add("goodsInfo", goodsInfo);
        o.addProperty("goodsTotalCount", String.valueOf(count));
        for (String k : new String[]{"goodsMoney", "scoreMoney", "orderTotalPrice"}) o.addProperty(k, String.valueOf(total));
        o.addProperty("transportMoney", "0");
        o.addProperty("couponMoney", "0");
        o.addProperty("addressId", str(a, "id"));
        o.addProperty("consignee", str(a, "name"));
        o.addProperty("phone", str(a, "phone"));
        o.addProperty("address", str(a, "province") + str(a, "city") + str(a, "detailAddress"));
        o.addProperty("buyerMessage", str(shopInfo, "buyerMessage"));
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        o.addProperty("payType", "score");
        orders.add(o);
        JsonObject r = new JsonObject();
        r.addProperty("orderIds", str(o, "orderId"));
        return ok("兑换成功", r);
    }

    /** A points goods item, or else a seed goods item. */
    static JsonObject goods(MallServer s, String goodsId) {
        JsonObject g = find(arr(s, "pointGoods"), "goodsId", goodsId);
        return g != null ? g : find(arr(s, "goods"), "goodsId", goodsId);
    }

    static List<JsonObject> pointGoods(MallServer s) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(s, "pointGoods")) if (!str(e.getAsJsonObject(), "isDelete").equals("1")) r.add(e.getAsJsonObject());
        return r;
    }

    /** Grid items: goodsId, goodsName, goodsPrice and the first image as imgUrl. */
    static JsonArray items(List<JsonObject> goods) {
        JsonArray r = new JsonArray();
        for (JsonObject g : goods) r.add(GoodsApi.item(g));
        return r;
    }

    /** Names of the ranks of a combination ("101,201"), in rankInfo order. */
    static String rankName(JsonObject g, String rankCombId) {
        List<String> ids = Arrays.asList(rankCombId.split(","));
        StringBuilder sb = new StringBuilder();
        for (JsonElement group : g.getAsJsonArray("rankInfo"))
            for (JsonElement sub : group.getAsJsonObject().getAsJsonArray("subRank"))
                if (ids.contains(str(sub.getAsJsonObject(), "rankId"))) sb.append(sb.length() > 0 ? " " : "").append(str(sub.getAsJsonObject(), "rankName"));
        return sb.toString();
    }
}
