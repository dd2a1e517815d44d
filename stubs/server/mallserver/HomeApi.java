// Stand-in for the shop server that the app calls: the endpoints of the home tab and the mine tab.
package mallserver;

import com.google.gson.*;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.*;

import static mallserver.MallServer.*;

class HomeApi {
    static final int GUSS_PAGE = 4, SIGN_SCORE = 10;

    static void register(MallServer s) {
        literal(s, "/App/Main/BannerList2.aspx", "BannerList2", f -> {
            JsonArray top = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                top.add(obj("imgUrl", str(b, "image"), "type", "1", "id", str(b, "goodsId"), "adUrl", str(b, "adUrl")));
            }
            JsonObject info = new JsonObject();
            info.add("TopBanner", top);
            info.add("MiddleBanner", new JsonArray());
            info.add("BottomBanner", new JsonArray());
            return ok(info);
        });
        // the modules list "type:id" items (0 shop, 1 goods) in seed-home.json; shown as the shops and goods are now
        literal(s, "/App/Main/ModelList.aspx", "ModelList", f -> {
            JsonObject info = new JsonObject();
            for (Map.Entry<String, JsonElement> m : s.data.getAsJsonObject("homeModels").entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonElement ref : m.getValue().getAsJsonArray()) {
                    String[] t = ref.getAsString().split(":");
                    if (t[0].equals("0")) {
                        JsonObject shop = find(s.data.getAsJsonArray("shops"), "shopId", t[1]);
                        list.add(obj("type", "0", "id", t[1], "imgUrl", str(shop, "shopImgUrl"), "title", str(shop, "shopName"), "subTitle", str(shop, "address")));
                    } else {
                        JsonObject g = find(s.data.getAsJsonArray("goods"), "goodsId", t[1]);
                        list.add(obj("type", "1", "id", t[1], "imgUrl", img(g), "title", str(g, "goodsName"), "subTitle", "￥" + str(g, "goodsPrice")));
                    }
                }
                info.add(m.getKey(), list);
            }
            return ok(info);
        });
        // the flash-sale session on now (BrowseApi's rushSections): its start hour, the seconds to its end, its goods at their limit prices
        literal(s, "/App/Main/RushModel.aspx", "RushModel", f -> {
            JsonArray list = new JsonArray();
            JsonObject info = obj("limitPoint", "0", "limitTime", "0");
            for (JsonObject sec : BrowseApi.list(s.data.getAsJsonArray("rushSections"))) {
                if (!BrowseApi.state(sec).equals("1")) continue;
                info = obj("limitPoint", String.valueOf(seconds(str(sec, "limitPoint")) / 3600),
                        "limitTime", String.valueOf(seconds(str(sec, "endPoint")) - LocalTime.now().toSecondOfDay()));
                for (JsonObject lg : BrowseApi.list(sec.getAsJsonArray("goods"))) {
                    JsonObject g = find(s.data.getAsJsonArray("goods"), "goodsId", str(lg, "goodsId"));
                    list.add(obj("goodsId", str(g, "goodsId"), "goodsName", str(g, "goodsName"), "imgUrl", img(g),
                            "goodsLimitPrice", str(lg, "limitPrice"), "goodsPrice", str(g, "goodsPrice")));
                }
            }
            info.add("limitGoods", list);
            return ok(info);
        });
        // goods of the types the user looked at (footprints, or the goodsIds of a guest) first, then by sales
        s.on("/App/Main/LikeGoods.aspx", "page", f -> {
            Set<String> seen = new HashSet<>();
            if (f.containsKey("userId") && s.data.has("footprints")) {
                for (JsonElement e : s.data.getAsJsonArray("footprints")) {
                    if (str(e.getAsJsonObject(), "userId").equals(f.get("userId"))) seen.add(str(e.getAsJsonObject(), "goodsId"));
                }
            } else if (f.containsKey("goodsIds")) {
                seen.addAll(Arrays.asList(f.get("goodsIds").split(",")));
            }
            Set<String> types = new HashSet<>();
            List<JsonObject> list = BrowseApi.goods(s, x -> true);
            for (JsonObject g : list) if (seen.contains(str(g, "goodsId"))) types.add(str(g, "typeId"));
            list.sort(Comparator.comparing((JsonObject g) -> !types.contains(str(g, "typeId")))
                    .thenComparing(g -> -Integer.parseInt(str(g, "sales"))));
            JsonArray info = new JsonArray();
            for (JsonObject g : slice(list, Integer.parseInt(f.get("page")), GUSS_PAGE)) {
                info.add(obj("goodsId", str(g, "goodsId"), "goodsName", str(g, "goodsName"), "imgUrl", img(g), "goodsPrice", str(g, "goodsPrice")));
            }
            return ok(info);
        });
        s.on("/App/Me/UserInfo.aspx", "userId", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            if (u == null) return fail("用户不存在");
            JsonObject info = pick(u, "image", "gender", "mobile", "balance", "scores", "inviter");
            info.addProperty("qrCode", AccountApi.promotionLink(s, u));
            info.addProperty("name", URLEncoder.encode(str(u, "name"), "UTF-8"));
            info.addProperty("servePhone", str(u, "serverPhone"));
            info.addProperty("level", or(u, "level", "1"));
            info.addProperty("isVIP", or(u, "isVIP", "0"));
            info.addProperty("isPush", or(u, "isPush", "0"));
            for (String k : new String[]{"myFansCount", "firstFansCount", "secondFansCount", "thirdFansCount"}) info.addProperty(k, "0");
            String[] keys = {"waitCheckOrderCount", "waitPayOrderCount", "waitDispatchOrderCount", "waitReceiveOrderCount"};
            int[] counts = new int[5];
            if (s.data.has("orders")) {
                for (JsonElement e : s.data.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    int state = str(o, "orderState").isEmpty() ? 0 : Integer.parseInt(str(o, "orderState"));
                    if (str(o, "userId").equals(str(u, "id")) && state >= 1 && state <= 4) counts[state]++;
                }
            }
            for (int i = 0; i < keys.length; i++) info.addProperty(keys[i], String.valueOf(counts[i + 1]));
            return ok(info);
        });
        s.on("/App/Me/SignIn.aspx", "userId", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            if (u == null) return fail("用户不存在");
            String today = LocalDate.now().toString();
            if (today.equals(str(u, "signDate"))) return fail("今天已经签到过了");
            u.addProperty("signDate", today);
            u.addProperty("scores", String.valueOf(Integer.parseInt(or(u, "scores", "0")) + SIGN_SCORE));
            return ok("签到成功，积分+" + SIGN_SCORE, pick(u, "scores"));
        });
    }

    private static String img(JsonObject goods) {
        return str(goods, "mainImgs").split(",")[0];
    }

    /** Seconds from midnight to "HH:mm" ("24:00" the day's end). */
    private static int seconds(String time) {
        String[] t = time.split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60;
    }

    private static String or(JsonObject o, String key, String otherwise) {
        return str(o, key).isEmpty() ? otherwise : str(o, key);
    }
}
