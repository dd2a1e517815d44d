// Stand-in for the shop server that the app calls: the endpoints of goods detail, specs, shops, questions, footprint, favourites, coupons.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.*;

class GoodsApi {
    static final int PAGE = 10;

    static void register(MallServer s) {
        s.on("/App/Goods/GoodsDetail.aspx", "goodsId", f -> {
            JsonObject g = goods(s, f.get("goodsId"));
            if (g == null) return fail("商品不存在");
            JsonObject shop = find(s.data.getAsJsonArray("shops"), "shopId", str(g, "shopId"));
            JsonObject o = pick(g, "goodsId", "goodsName", "goodsPrice", "mainImgs", "allStock", "isDelete", "isLimitGoods", "goodsMark");
            o.addProperty("oldPrice", str(g, "marketPrice"));
            o.addProperty("monthSale", str(g, "sales"));
            o.addProperty("expressPrice", "0.00");
            o.addProperty("address", shop == null ? "" : str(shop, "address"));
            String uid = f.getOrDefault("userId", "");
            o.addProperty("isCollected", mine(s, "favourites", uid, g) == null ? "0" : "1");
            o.add("shopInfo", shop == null ? new JsonObject() : pick(shop, "shopId", "shopName", "shopImgUrl"));
            if (find(s.users(), "id", uid) != null) {
                JsonArray prints = arr(s, "footprints");
                prints.remove(mine(s, "footprints", uid, g));
                JsonObject p = record(uid, g);
                p.addProperty("time", now());
                prints.add(p);
            }
            return ok(o);
        });
        // the description page under the goods detail (a points goods is priced in points)
        s.page("/Mobile/GoodsDetail.aspx", q -> {
            JsonObject g = goods(s, q.getOrDefault("goodsId", ""));
            if (g == null) return null;
            boolean points = find(s.data.getAsJsonArray("goods"), "goodsId", str(g, "goodsId")) == null;
            return html(str(g, "goodsName"), points ? str(g, "goodsPrice") + " 积分" : "￥" + str(g, "goodsPrice"), str(g, "description"));
        });
        s.on("/App/Goods/GoodsRank.aspx", "goodsId", f -> {
            JsonObject g = goods(s, f.get("goodsId"));
            if (g == null) return fail("商品不存在");
            JsonObject o = new JsonObject();
            JsonArray info = list(g, "rankInfo").deepCopy();
            for (JsonElement group : info) // the points mall's picker reads each sub-rank's state ("1" chosen)
                for (JsonElement sub : group.getAsJsonObject().getAsJsonArray("subRank")) sub.getAsJsonObject().addProperty("state", "0");
            o.add("rankInfo", info);
            o.add("rankComb", list(g, "rankComb"));
            return ok(o);
        });
        s.on("/App/ShopCar/AddGoodsCar.aspx", "userId goodsId shopId", f -> {
            String uid = f.get("userId"), sku = f.getOrDefault("skuid", "0");
            if (find(s.users(), "id", uid) == null) return fail("请先登录");
            JsonObject g = find(s.data.getAsJsonArray("goods"), "goodsId", f.get("goodsId"));
            if (g == null || "1".equals(str(g, "isDelete"))) return fail("该商品已下架");
            JsonObject comb = find(list(g, "rankComb"), "skuid", sku);
            if (list(g, "rankComb").size() > 0 && comb == null) return fail("请选择商品属性");
            int stock = Integer.parseInt(str(comb == null ? g : comb, comb == null ? "allStock" : "stock"));
            int count = Integer.parseInt(f.getOrDefault("count", "0"));
            if (count < 1) return fail("商品数量不能为0");
            JsonArray carts = arr(s, "carts");
            JsonObject item = null;
            for (JsonElement e : carts) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "userId").equals(uid) && str(c, "goodsId").equals(str(g, "goodsId")) && str(c, "skuid").equals(sku)) item = c;
            }
            int had = item == null ? 0 : Integer.parseInt(str(item, "count"));
            if (had + count > stock) return fail("库存不足，还可加入" + Math.max(0, stock - had) + "件");
            if (item == null) {
                item = record(uid, g);
                item.addProperty("shopCarId", nextId(carts, "shopCarId"));
                item.addProperty("shopId", str(g, "shopId"));
                item.addProperty("skuid", sku);
                carts.add(item);
            }
            item.addProperty("count", String.valueOf(had + count));
            return ok("加入购物车成功", new JsonObject());
        });
        s.on("/App/Goods/Follow.aspx", "userId id", f -> {
            String uid = f.get("userId");
            JsonObject g = goods(s, f.get("id"));
            if (find(s.users(), "id", uid) == null) return fail("请先登录");
            if (g == null || !"1".equals(f.get("type"))) return fail("商品不存在");
            JsonObject fav = mine(s, "favourites", uid, g);
            if ("1".equals(f.get("addOrDelete"))) {
                if (fav != null) return fail("已收藏该商品");
                arr(s, "favourites").add(record(uid, g));
                return ok("收藏成功", null);
            }
            if (fav == null) return fail("未收藏该商品");
            arr(s, "favourites").remove(fav);
            return ok("已取消收藏", null);
        });
        s.on("/App/Goods/FollowList.aspx", "userId", f -> {
            JsonArray r = new JsonArray();
            for (JsonObject fav : of(s, "favourites", f.get("userId"))) {
                JsonObject g = goods(s, str(fav, "goodsId"));
                if (g != null) r.add(item(g));
            }
            return ok(r);
        });
        s.on("/App/Shop/ShopGoodsList.aspx", "shopId", f -> {
            JsonObject shop = find(s.data.getAsJsonArray("shops"), "shopId", f.get("shopId"));
            if (shop == null) return fail("店铺不存在");
            JsonObject o = pick(shop, "shopId", "shopName", "shopImgUrl");
            JsonArray goods = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "shopId").equals(str(shop, "shopId")) && !"1".equals(str(g, "isDelete"))) goods.add(item(g));
            }
            o.add("goodsList", goods);
            return ok(o);
        });
        s.on("/App/Goods/CommentList.aspx", "goodsId", f -> {
            JsonArray r = new JsonArray();
            for (JsonElement e : arr(s, "goodsComments")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "goodsId").equals(f.get("goodsId"))) continue;
                JsonObject o = pick(c, "content", "star", "time");
                o.addProperty("userName", userName(s, str(c, "userId")));
                r.add(o);
            }
            return ok(r);
        });

        s.on("/App/Me/Footprint.aspx", "userId", f -> {
            JsonArray sections = new JsonArray();
            JsonObject last = null;
            for (JsonElement e : page(of(s, "footprints", f.get("userId")), f)) {
                JsonObject p = e.getAsJsonObject(), g = goods(s, str(p, "goodsId"));
                if (g == null) continue;
                String day = str(p, "time").substring(0, 10);
                if (last == null || !str(last, "sectionName").equals(day)) {
                    last = new JsonObject();
                    last.addProperty("sectionName", day);
                    last.add("goodsList", new JsonArray());
                    sections.add(last);
                }
                last.getAsJsonArray("goodsList").add(item(g));
            }
            return ok(sections);
        });
        s.on("/App/Me/ClearFootprint.aspx", "userId", f -> {
            if (find(s.users(), "id", f.get("userId")) == null) return fail("请先登录");
            for (JsonObject p : of(s, "footprints", f.get("userId"))) arr(s, "footprints").remove(p);
            return ok("足迹已清空", new JsonPrimitive(""));
        });

        s.on("/App/GoodsType/GoodsConsultList.aspx", "goodsId", f -> {
            List<JsonObject> asks = new ArrayList<>();
            for (JsonElement e : arr(s, "questions"))
                if (str(e.getAsJsonObject(), "goodsId").equals(f.get("goodsId"))) asks.add(0, e.getAsJsonObject());
            JsonArray r = new JsonArray();
            for (JsonElement e : page(asks, f)) {
                JsonObject o = pick(e.getAsJsonObject(), "question", "answer", "time");
                o.addProperty("userName", userName(s, str(e.getAsJsonObject(), "userId")));
                r.add(o);
            }
            return ok(r);
        });
        s.on("/App/GoodsType/PutConsult.aspx", "goodsId userId", f -> {
            String uid = f.get("userId"), text = f.getOrDefault("consultContent", "").trim();
            if (find(s.users(), "id", uid) == null) return fail("请先登录");
            if (goods(s, f.get("goodsId")) == null) return fail("商品不存在");
            if (text.isEmpty() || text.length() > 200) return fail("请输入200字以内的问题");
            JsonArray asks = arr(s, "questions");
            JsonObject q = record(uid, goods(s, f.get("goodsId")));
            q.addProperty("id", nextId(asks, "id"));
            q.addProperty("question", text);
            q.addProperty("answer", "");
            q.addProperty("time", now());
            asks.add(q);
            return ok("提问成功", new JsonPrimitive(""));
        });
        s.on("/App/Me/MyConsultList.aspx", "userId", f -> {
            JsonArray r = new JsonArray();
            for (JsonElement e : page(of(s, "questions", f.get("userId")), f)) {
                JsonObject q = e.getAsJsonObject(), g = goods(s, str(q, "goodsId"));
                if (g == null) continue;
                JsonObject o = item(g);
                o.addProperty("question", URLEncoder.encode(str(q, "question"), "UTF-8"));
                o.addProperty("answer", URLEncoder.encode(str(q, "answer"), "UTF-8"));
                r.add(o);
            }
            return ok(r);
        });

        s.on("/App/Preferential/PreferentialList.aspx", "preferentialType userId", f -> {
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonElement e : arr(s, "coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "endTime").compareTo(now("yyyy-MM-dd")) < 0) continue;
                JsonObject o = pick(c, "preferentialId", "name", "fullMoney", "money", "endTime");
                JsonObject shop = find(s.data.getAsJsonArray("shops"), "shopId", str(c, "shopId"));
                o.addProperty("shopName", shop == null ? "" : str(shop, "shopName"));
                o.addProperty("isGet", coupon(s, f.getOrDefault("userId", ""), str(c, "preferentialId")) == null ? "0" : "1");
                coupons.add(o);
            }
            return ok(page(coupons, f));
        });
        s.on("/App/Preferential/GetPreferential.aspx", "userId preferentialId", f -> {
            String uid = f.get("userId"), id = f.get("preferentialId");
            JsonObject c = find(arr(s, "coupons"), "preferentialId", id);
            if (find(s.users(), "id", uid) == null) return fail("请先登录");
            if (c == null || str(c, "endTime").compareTo(now("yyyy-MM-dd")) < 0) return fail("优惠券已失效");
            if (coupon(s, uid, id) != null) return fail("已领取过该优惠券");
            JsonObject u = new JsonObject();
            u.addProperty("userId", uid);
            u.addProperty("preferentialId", id);
            u.addProperty("used", "0");
            arr(s, "userCoupons").add(u);
            return ok("领取成功", new JsonPrimitive(""));
        });
    }

    /** A goods item by id: the shop's goods, else the points mall's (kept in pointGoods). */
    static JsonObject goods(MallServer s, String id) {
        JsonObject g = find(s.data.getAsJsonArray("goods"), "goodsId", id);
        return g != null || !s.data.has("pointGoods") ? g : find(s.data.getAsJsonArray("pointGoods"), "goodsId", id);
    }

    static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The records of one user in a key, newest (last added) first. */
    static List<JsonObject> of(MallServer s, String key, String userId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(s, key)) if (str(e.getAsJsonObject(), "userId").equals(userId)) r.add(e.getAsJsonObject());
        Collections.reverse(r);
        return r;
    }

    static JsonObject mine(MallServer s, String key, String userId, JsonObject g) {
        for (JsonObject o : of(s, key, userId)) if (str(o, "goodsId").equals(str(g, "goodsId"))) return o;
        return null;
    }

    static JsonObject coupon(MallServer s, String userId, String id) {
        for (JsonObject o : of(s, "userCoupons", userId)) if (str(o, "preferentialId").equals(id)) return o;
        return null;
    }

    static JsonObject record(String userId, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("goodsId", str(g, "goodsId"));
        return o;
    }

    /** A goods row: id, name, price and its first picture. */
    static JsonObject item(JsonObject g) {
        JsonObject o = pick(g, "goodsId", "goodsName", "goodsPrice");
        o.addProperty("imgUrl", str(g, "mainImgs").split(",")[0]);
        return o;
    }

    static String userName(MallServer s, String id) {
        JsonObject u = find(s.users(), "id", id);
        return u == null ? "" : str(u, "name");
    }

    static JsonArray page(List<JsonObject> all, Map<String, String> f) {
        JsonArray r = new JsonArray();
        slice(all, Math.max(1, Integer.parseInt(f.getOrDefault("page", "1"))), PAGE).forEach(r::add);
        return r;
    }
}
