// Stand-in for the shop server that the app calls: the endpoints of categories, search, new goods, flash sale, specials, promotions, messages.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static mallserver.MallServer.*;

class BrowseApi {
    static final int PAGE = 6;

    static void register(MallServer s) {
        literal(s, "/App/GoodsType/FirstTypeList.aspx", "FirstTypeList", f -> {
            JsonArray r = new JsonArray();
            for (JsonObject t : list(s.data.getAsJsonArray("types"))) r.add(pick(t, "typeId", "typeName", "image"));
            return ok(r);
        });
        s.on("/App/GoodsType/SecondTypeList.aspx", "typeId", f -> {
            JsonObject t = find(s.data.getAsJsonArray("types"), "typeId", f.get("typeId"));
            return t == null ? fail("分类不存在") : ok(t.get("children"));
        });
        literal(s, "/App/GoodsType/BrandTypeList.aspx", "BrandTypeList", f -> ok(s.data.get("brands")));
        literal(s, "/App/Main/HotSearchList.aspx", "HotSearchList", f -> ok(s.data.get("hotKeywords")));

        // search: keyword (in the name), typeId (a type or its parent) and brandId narrow the goods;
        // the filter lists the brands and second-level types among them, brandIds / typeIds pick from those
        s.on("/App/GoodsType/SiftList.aspx", "keyword typeId brandId", f -> {
            List<JsonObject> goods = search(s, f);
            JsonArray r = new JsonArray();
            r.add(section("brand", "品牌", goods, "brandId", list(s.data.getAsJsonArray("brands")), "brandName"));
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : list(s.data.getAsJsonArray("types"))) types.addAll(list(t.getAsJsonArray("children")));
            r.add(section("type", "分类", goods, "typeId", types, "typeName"));
            return ok(r);
        });
        s.on("/App/GoodsType/GoodsList2.aspx", "keyword typeId brandId", f -> {
            List<JsonObject> goods = search(s, f);
            goods.removeIf(g -> !in(f.get("brandIds"), str(g, "brandId")) || !in(f.get("typeIds"), str(g, "typeId")));
            JsonArray r = new JsonArray();
            for (JsonObject g : page(sort(goods, f.get("sortType")), f)) {
                JsonObject o = pick(g, "goodsId", "goodsName", "goodsPrice", "goodsMark");
                o.addProperty("imgUrl", img(g));
                o.addProperty("saleCount", str(g, "sales"));
                JsonObject shop = find(s.data.getAsJsonArray("shops"), "shopId", str(g, "shopId"));
                o.addProperty("address", shop == null ? "" : str(shop, "address"));
                r.add(o);
            }
            return ok(r);
        });
        // new goods of a first-level type, newest first
        s.on("/App/Home/NewGoodsList.aspx", "typeId", f -> ok(items(page(sort(goods(s, g -> "1".equals(str(g, "isNew"))
                && parent(s, str(g, "typeId")).equals(f.get("typeId"))), "4"), f))));

        // flash sale: sections of today (limitPoint to endPoint, "HH:mm"), each with banners and goods at a limit price
        literal(s, "/App/LimitRush/LimitSection.aspx", "LimitSection", f -> {
            JsonArray r = new JsonArray();
            for (JsonObject sec : list(s.data.getAsJsonArray("rushSections"))) {
                JsonObject o = pick(sec, "limitId", "limitPoint");
                o.addProperty("beginTime", now("yyyy-MM-dd") + " " + str(sec, "limitPoint") + ":00");
                o.addProperty("limitState", state(sec));
                r.add(o);
            }
            return ok(r);
        });
        s.on("/App/LimitRush/LimitBanner.aspx", "limitId", f -> {
            JsonObject sec = find(s.data.getAsJsonArray("rushSections"), "limitId", f.get("limitId"));
            if (sec == null) return fail("场次不存在");
            JsonObject o = new JsonObject();
            o.add("bannerList", sec.get("bannerList"));
            o.addProperty("limitState", state(sec));
            o.addProperty("limitTime", str(sec, "2".equals(state(sec)) ? "limitPoint" : "endPoint"));
            return ok(o);
        });
        s.on("/App/LimitRush/LimitGoods.aspx", "limitId", f -> {
            JsonObject sec = find(s.data.getAsJsonArray("rushSections"), "limitId", f.get("limitId"));
            if (sec == null) return fail("场次不存在");
            JsonArray r = new JsonArray();
            for (JsonObject lg : page(list(sec.getAsJsonArray("goods")), f)) {
                JsonObject g = find(s.data.getAsJsonArray("goods"), "goodsId", str(lg, "goodsId"));
                JsonObject o = pick(g, "goodsId", "goodsName", "goodsPrice");
                o.addProperty("imgUrl", img(g));
                o.addProperty("goodsInfo", str(g, "description"));
                o.addProperty("goodsLimitPrice", str(lg, "limitPrice"));
                o.addProperty("totalGoodsCount", str(lg, "total"));
                o.addProperty("boughtGoodsCount", str(lg, "bought"));
                o.addProperty("limitPoint", str(sec, "limitPoint"));
                o.addProperty("limitState", state(sec));
                o.addProperty("startDate", now("yyyy-MM-dd"));
                r.add(o);
            }
            return ok(r);
        });

        // specials: goods refs {goodsId, goodsForm}; form "1" is a points goods item of `pointGoods`
        s.on("/App/Main/SpecialBanner.aspx", "specialId", f -> {
            JsonObject sp = find(s.data.getAsJsonArray("specials"), "specialId", f.get("specialId"));
            return sp == null ? fail("专题不存在") : ok(pick(sp, "imgUrl", "imgUrlGoodsId", "specialName"));
        });
        s.on("/App/Main/SpecialGoodsList.aspx", "specialId", f -> {
            JsonObject sp = find(s.data.getAsJsonArray("specials"), "specialId", f.get("specialId"));
            if (sp == null) return fail("专题不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject ref : list(sp.getAsJsonArray("goods"))) {
                JsonArray from = s.data.getAsJsonArray("1".equals(str(ref, "goodsForm")) ? "pointGoods" : "goods");
                JsonObject g = from == null ? null : find(from, "goodsId", str(ref, "goodsId"));
                if (g == null) continue;
                g = g.deepCopy();
                g.addProperty("goodsForm", str(ref, "goodsForm"));
                goods.add(g);
            }
            return ok(items(page(sort(goods, f.get("sortType")), f)));
        });

        s.on("/App/Me/MessageList.aspx", "userId", f -> {
            JsonArray r = new JsonArray();
            for (JsonObject m : sort(messages(s, f.get("userId")), "addTime")) r.add(pick(m, "title", "content", "addTime"));
            return ok(r);
        });
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        if (a != null) for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    static List<JsonObject> goods(MallServer s, Predicate<JsonObject> p) {
        List<JsonObject> r = list(s.data.getAsJsonArray("goods"));
        r.removeIf(g -> "1".equals(str(g, "isDelete")) || !p.test(g));
        return r;
    }

    static List<JsonObject> search(MallServer s, Map<String, String> f) {
        String kw = f.getOrDefault("keyword", ""), type = f.getOrDefault("typeId", ""), brand = f.getOrDefault("brandId", "");
        return goods(s, g -> str(g, "goodsName").contains(kw) && (brand.isEmpty() || brand.equals(str(g, "brandId")))
                && (type.isEmpty() || type.equals(str(g, "typeId")) || type.equals(parent(s, str(g, "typeId")))));
    }

    static List<JsonObject> messages(MallServer s, String userId) {
        List<JsonObject> r = list(s.data.getAsJsonArray("messages"));
        r.removeIf(m -> !str(m, "userId").equals(userId));
        return r;
    }

    /** The first-level type holding a second-level one. */
    static String parent(MallServer s, String typeId) {
        for (JsonObject t : list(s.data.getAsJsonArray("types")))
            if (find(t.getAsJsonArray("children"), "typeId", typeId) != null) return str(t, "typeId");
        return "";
    }

    /** Whether value is one of the comma-separated ids; no ids allow every value. */
    static boolean in(String ids, String value) {
        return ids == null || ids.isEmpty() || Arrays.asList(ids.split(",")).contains(value);
    }

    /** {sectionId, sectionTitle, items:[{itemId, itemTitle}]}: the entries of source that some goods item has. */
    static JsonObject section(String id, String title, List<JsonObject> goods, String key, List<JsonObject> source, String name) {
        JsonArray items = new JsonArray();
        for (JsonObject e : source) {
            if (goods.stream().noneMatch(g -> str(g, key).equals(str(e, key)))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("itemId", str(e, key));
            item.addProperty("itemTitle", str(e, name));
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sectionId", id);
        o.addProperty("sectionTitle", title);
        o.add("items", items);
        return o;
    }

    /** sortType 1 price up, 2 price down, 3 sales, 4 newest, "addTime" newest; else as stored. */
    static List<JsonObject> sort(List<JsonObject> list, String sortType) {
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> num(str(g, "goodsPrice")));
        if ("1".equals(sortType)) list.sort(price);
        else if ("2".equals(sortType)) list.sort(price.reversed());
        else if ("3".equals(sortType)) list.sort(Comparator.comparingDouble((JsonObject g) -> num(str(g, "sales"))).reversed());
        else if ("4".equals(sortType) || "addTime".equals(sortType)) list.sort(Comparator.comparing((JsonObject g) -> str(g, "addTime")).reversed());
        return list;
    }

    static double num(String v) {
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static List<JsonObject> page(List<JsonObject> list, Map<String, String> f) {
        return slice(list, Integer.parseInt(f.getOrDefault("page", "1")), PAGE);
    }

    /** The goods rows of new goods and specials (NewGoodModel). */
    static JsonArray items(List<JsonObject> goods) {
        JsonArray r = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject o = pick(g, "goodsId", "goodsName", "goodsPrice");
            o.addProperty("goodsForm", str(g, "goodsForm").isEmpty() ? "0" : str(g, "goodsForm"));
            o.addProperty("imgUrl", img(g));
            o.addProperty("saleCount", str(g, "sales"));
            r.add(o);
        }
        return r;
    }

    static String img(JsonObject g) {
        return str(g, "imgUrl").isEmpty() ? str(g, "mainImgs").split(",")[0] : str(g, "imgUrl");
    }

    /** "0" over, "1" on now, "2" to come, by the time of day. */
    static String state(JsonObject sec) {
        String now = now("HH:mm");
        return now.compareTo(str(sec, "limitPoint")) < 0 ? "2" : now.compareTo(str(sec, "endPoint")) >= 0 ? "0" : "1";
    }
}
