// Stand-in for the shop server that the app calls: the endpoints of cart, checkout, payment, balance and top-up.
package mallserver;

import com.google.gson.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.*;

import static mallserver.MallServer.*;

class CartApi {
    /** Points that pay one yuan. */
    static final int POINTS_PER_YUAN = 100;
    /** The merchant's accounts at the billing services (what is signed here would be paid to them). */
    static final String ALI_PARTNER = "2088000000000000", WX_APPID = "wx00000000000000", WX_MCH = "1900000000",
            WX_KEY = "00000000000000000000000000000000";
    private static KeyPair aliKey;

    static class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    static void register(MallServer s) {
        on(s, "/App/ShopCar/ShopCarList.aspx", "userId", f -> ok(cart(s, user(s, f.get("userId")))));
        on(s, "/App/ShopCar/ConfirmOrder.aspx", null, f -> {
            JsonObject in = JsonParser.parseString(f.get("goodsInfo")).getAsJsonObject(), u = user(s, str(in, "userId"));
            if (!signed(str(in, "requestCheck"), str(u, "id"))) return fail("requestCheck error");
            return ok(priced(s, u, in.getAsJsonArray("shopInfo")));
        });
        on(s, "/App/ShopCar/canUseScore2.aspx", null, f -> {
            JsonObject in = JsonParser.parseString(f.get("goodsInfo")).getAsJsonObject(), u = user(s, str(in, "userId"));
            if (!signed(f.get("requestCheck"), str(u, "id"))) return fail("requestCheck error");
            JsonArray req = in.getAsJsonArray("shopInfo"), shops = priced(s, u, req);
            BigDecimal base = BigDecimal.ZERO;
            for (int i = 0; i < shops.size(); i++) base = base.add(afterCoupon(shops.get(i).getAsJsonObject(), req.get(i).getAsJsonObject()));
            int points = usablePoints(u, base);
            return ok(obj("scores", String.valueOf(points), "money", fmt(BigDecimal.valueOf(points).divide(BigDecimal.valueOf(POINTS_PER_YUAN)))));
        });
        on(s, "/App/Order/CreateOrder.aspx", null, f -> createOrder(s, JsonParser.parseString(f.get("orderInfo")).getAsJsonObject()));
        on(s, "/App/Payment/MyBalance.aspx", "userId", f -> ok(pick(user(s, f.get("userId")), "balance")));
        on(s, "/App/Payment/BalancePay.aspx", "userId orderId payPwd", f -> {
            JsonObject u = user(s, f.get("userId"));
            if (str(u, "payPwd").isEmpty()) return fail("未设置支付密码");
            if (!str(u, "payPwd").equals(f.get("payPwd"))) return fail("支付密码错误");
            List<JsonObject> orders = unpaid(s, u, f.get("orderId"));
            BigDecimal total = total(orders), balance = money(str(u, "balance"));
            if (balance.compareTo(total) < 0) return fail("余额不足");
            u.addProperty("balance", fmt(balance.subtract(total)));
            for (JsonObject o : orders) {
                o.addProperty("orderState", "3");
                o.addProperty("payType", "余额支付");
                o.addProperty("payTime", now());
            }
            return ok("支付成功", null);
        });
        on(s, "/App/Payment/AliPay/Signature.aspx", "userId orderId", f -> {
            List<JsonObject> orders = unpaid(s, user(s, f.get("userId")), f.get("orderId"));
            return ok(aliPay(tradeNo(orders), str(orders.get(0), "shopName"), total(orders)));
        });
        on(s, "/App/Payment/WeChatPay/Signature.aspx", "userId orderId", f -> {
            List<JsonObject> orders = unpaid(s, user(s, f.get("userId")), f.get("orderId"));
            return ok(wxPay(tradeNo(orders), total(orders)));
        });
        on(s, "/App/Payment/RechargeLimitMoney.aspx", "userId", f -> ok(pick(s.data, "rechargeLimitMoney")));
        on(s, "/App/Payment/RechargeAliPay/Signature.aspx", "userId", f -> recharge(s, f, true));
        on(s, "/App/Payment/RechargeWeChatPay/Signature.aspx", "userId", f -> recharge(s, f, false));
    }

    /** Registers an endpoint whose refusals (Refused) become a "fail" reply with their message. */
    private static void on(MallServer s, String path, String sign, MallServer.Api api) {
        s.on(path, sign, f -> {
            try {
                return api.handle(f);
            } catch (Refused e) {
                return fail(e.getMessage());
            }
        });
    }

    /** The user's cart, one entry per shop, each goods line priced from the server's goods. */
    static JsonArray cart(MallServer s, JsonObject u) {
        Map<String, JsonObject> byShop = new LinkedHashMap<>();
        for (JsonElement e : arr(s, "carts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(str(u, "id"))) {
                JsonObject line = line(s, str(c, "goodsId"), str(c, "skuid"), Integer.parseInt(str(c, "count")), str(c, "shopCarId"));
                byShop.computeIfAbsent(str(line, "shopId"), id -> shop(s, id)).getAsJsonArray("goodsInfo").add(line);
            }
        }
        JsonArray out = new JsonArray();
        byShop.values().forEach(out::add);
        return out;
    }

    private static JsonObject shop(MallServer s, String shopId) {
        JsonObject shop = find(arr(s, "shops"), "shopId", shopId);
        if (shop == null) throw new Refused("店铺不存在");
        JsonObject r = pick(shop, "shopId", "shopName", "phone");
        r.addProperty("shopImage", str(shop, "shopImgUrl"));
        r.add("goodsInfo", new JsonArray());
        return r;
    }

    /** A goods line as the app shows it: price, stock, picture and spec name of the goods or of its combination skuid. */
    static JsonObject line(MallServer s, String goodsId, String skuid, int count, String shopCarId) {
        JsonObject g = find(arr(s, "goods"), "goodsId", goodsId);
        if (g == null || "1".equals(str(g, "isDelete"))) throw new Refused("商品已下架");
        JsonObject c = g.has("rankComb") && g.getAsJsonArray("rankComb").size() > 0 ? find(g.getAsJsonArray("rankComb"), "skuid", skuid) : g;
        if (c == null) throw new Refused("请选择商品属性");
        String type = c != g ? AddressApi.rankName(g, str(c, "rankCombId")) : "";
        String photo = c != g && !str(c, "image").isEmpty() ? str(c, "image") : str(g, "mainImgs").split(",")[0];
        return obj("goodsId", goodsId, "goodsName", str(g, "goodsName"), "shopId", str(g, "shopId"), "goodsPhoto", photo,
                "goodsPrice", str(c, c == g ? "goodsPrice" : "price"), "stock", str(c, c == g ? "allStock" : "stock"),
                "goodsType", type, "goodsCount", String.valueOf(count), "skuid", c == g ? "0" : skuid,
                "shopCarId", shopCarId.isEmpty() ? "0" : shopCarId);
    }

    /** Each shop of a request priced from the server's goods, with the user's coupons it may take and its delivery types. */
    static JsonArray priced(MallServer s, JsonObject u, JsonArray shopInfo) {
        JsonArray out = new JsonArray();
        for (JsonElement e : shopInfo) {
            JsonObject req = e.getAsJsonObject(), r = shop(s, str(req, "shopId"));
            BigDecimal goodsMoney = BigDecimal.ZERO;
            int count = 0;
            for (JsonElement g : req.getAsJsonArray("goodsInfo")) {
                JsonObject q = g.getAsJsonObject();
                int n = Integer.parseInt(str(q, "goodsCount"));
                JsonObject line = line(s, str(q, "goodsId"), str(q, "skuid"), n, str(q, "shopCarId"));
                if (!str(line, "shopId").equals(str(r, "shopId"))) throw new Refused("商品不属于该店铺");
                if (n < 1 || n > Integer.parseInt(str(line, "stock"))) throw new Refused(str(line, "goodsName") + "库存不足");
                goodsMoney = goodsMoney.add(money(str(line, "goodsPrice")).multiply(BigDecimal.valueOf(n)));
                count += n;
                r.getAsJsonArray("goodsInfo").add(line);
            }
            r.addProperty("goodsMoney", fmt(goodsMoney));
            r.addProperty("count", String.valueOf(count));
            r.add("couponInfo", coupons(s, str(u, "id"), str(r, "shopId"), goodsMoney));
            JsonArray transports = new JsonArray();
            for (JsonElement t : arr(s, "transports")) {
                if (str(t.getAsJsonObject(), "shopId").equals(str(r, "shopId"))) transports.add(t);
            }
            r.add("transportTypeInfo", transports);
            out.add(r);
        }
        return out;
    }

    /** The user's unused, unexpired coupons of the shop whose minimum the goods money reaches, the largest first. */
    static JsonArray coupons(MallServer s, String userId, String shopId, BigDecimal goodsMoney) {
        String today = now("yyyy-MM-dd");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(s, "userCoupons")) {
            JsonObject uc = e.getAsJsonObject(), c = find(arr(s, "coupons"), "preferentialId", str(uc, "preferentialId"));
            if (c != null && str(uc, "userId").equals(userId) && "0".equals(str(uc, "used")) && str(c, "shopId").equals(shopId)
                    && money(str(c, "fullMoney")).compareTo(goodsMoney) <= 0 && (str(c, "endTime").isEmpty() || str(c, "endTime").compareTo(today) >= 0)) {
                list.add(obj("preferentialId", str(c, "preferentialId"), "preferentialMoney", fmt(money(str(c, "money"))), "preferentialName", str(c, "name")));
            }
        }
        list.sort((a, b) -> money(str(b, "preferentialMoney")).compareTo(money(str(a, "preferentialMoney"))));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** A priced shop's goods money less the coupon its request chose ("" = none; one the shop does not offer is refused). */
    static BigDecimal afterCoupon(JsonObject shop, JsonObject req) {
        String id = str(req, "preferentialId");
        JsonObject c = find(shop.getAsJsonArray("couponInfo"), "preferentialId", id);
        if (c == null && !id.isEmpty()) throw new Refused("优惠券不可用");
        return money(str(shop, "goodsMoney")).subtract(c == null ? BigDecimal.ZERO : money(str(c, "preferentialMoney"))).max(BigDecimal.ZERO);
    }

    /** Points the user may spend on this money: what he has, at most the money's worth. */
    static int usablePoints(JsonObject u, BigDecimal money) {
        return Math.min(Integer.parseInt("0" + str(u, "scores")), money.multiply(BigDecimal.valueOf(POINTS_PER_YUAN)).intValue());
    }

    /** Goods orders, one per shop, priced by the server; coupons, delivery and points as chosen; the cart lines taken removed. */
    static JsonObject createOrder(MallServer s, JsonObject in) throws Exception {
        JsonObject u = user(s, str(in, "userId"));
        String uid = str(u, "id");
        if (!signed(str(in, "requestCheck"), uid)) return fail("requestCheck error");
        if ("2".equals(str(in, "order_from"))) {
            return AddressApi.createPointsOrder(s, in);
        }
        JsonObject addr = find(arr(s, "addresses"), "id", str(in, "addressId"));
        if (addr == null || !str(addr, "userId").equals(uid)) return fail("请选择收货地址");
        JsonArray req = in.getAsJsonArray("shopInfo"), shops = priced(s, u, req);
        BigDecimal[] goods = new BigDecimal[shops.size()], trans = new BigDecimal[shops.size()];
        BigDecimal base = BigDecimal.ZERO;
        for (int i = 0; i < shops.size(); i++) {
            JsonObject shop = shops.get(i).getAsJsonObject(), q = req.get(i).getAsJsonObject();
            JsonArray ts = shop.getAsJsonArray("transportTypeInfo");
            JsonObject t = find(ts, "transportId", str(q, "transportId"));
            if (t == null && ts.size() > 0) return fail("请选择配送方式");
            trans[i] = t == null ? BigDecimal.ZERO : money(str(t, "transportMoney"));
            goods[i] = afterCoupon(shop, q);
            base = base.add(goods[i]);
        }
        int points = Math.min(usablePoints(u, base), money(str(in, "score")).multiply(BigDecimal.valueOf(POINTS_PER_YUAN)).intValue());
        BigDecimal left = BigDecimal.valueOf(points).divide(BigDecimal.valueOf(POINTS_PER_YUAN));
        JsonArray orders = arr(s, "orders"), carts = arr(s, "carts");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < shops.size(); i++) {
            JsonObject shop = shops.get(i).getAsJsonObject(), q = req.get(i).getAsJsonObject();
            BigDecimal scoreMoney = left.min(goods[i]), total = goods[i].subtract(scoreMoney).add(trans[i]);
            left = left.subtract(scoreMoney);
            int next = orders.size() + 1;
            while (find(orders, "orderId", String.valueOf(next)) != null) next++;
            JsonArray lines = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("goodsInfo")) {
                JsonObject line = e.getAsJsonObject(), l = pick(line, "goodsId", "goodsName", "goodsPrice", "goodsCount", "skuid");
                l.addProperty("goodsImg", str(line, "goodsPhoto"));
                l.addProperty("rankName", str(line, "goodsType"));
                lines.add(l);
                JsonObject cart = find(carts, "shopCarId", str(line, "shopCarId"));
                if (cart != null && str(cart, "userId").equals(uid)) carts.remove(cart);
            }
            boolean paid = total.signum() == 0;
            JsonObject o = obj("orderId", String.valueOf(next), "orderNum", now("yyyyMMddHHmmss") + next,
                    "userId", uid, "shopId", str(shop, "shopId"), "shopName", str(shop, "shopName"), "shopPhone", str(shop, "phone"),
                    "orderState", paid ? "3" : "2", "orderForm", "0", "goodsTotalCount", str(shop, "count"), "goodsMoney", str(shop, "goodsMoney"),
                    "transportMoney", fmt(trans[i]), "couponMoney", fmt(money(str(shop, "goodsMoney")).subtract(goods[i])),
                    "scoreMoney", fmt(scoreMoney), "orderTotalPrice", fmt(total), "addressId", str(addr, "id"), "consignee", str(addr, "name"),
                    "phone", str(addr, "phone"), "address", str(addr, "province") + str(addr, "city") + str(addr, "detailAddress"),
                    "buyerMessage", str(q, "buyerMessage"), "createTime", now(), "payType", paid ? "无需支付" : "");
            o.add("goodsInfo", lines);
            orders.add(o);
            ids.add(str(o, "orderId"));
            for (JsonElement e : arr(s, "userCoupons")) {
                JsonObject uc = e.getAsJsonObject();
                if (str(uc, "userId").equals(uid) && str(uc, "preferentialId").equals(str(q, "preferentialId"))) uc.addProperty("used", "1");
            }
        }
        u.addProperty("scores", String.valueOf(Integer.parseInt("0" + str(u, "scores")) - points));
        JsonObject r = obj("orderIds", String.join(",", ids));
        r.addProperty("paystate", 1);
        return ok("订单生成成功", r);
    }

    /** The user's unpaid orders named in a comma list of ids; refused when one is not. */
    static List<JsonObject> unpaid(MallServer s, JsonObject u, String orderIds) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : orderIds.split(",")) {
            JsonObject o = find(arr(s, "orders"), "orderId", id);
            if (o == null || !str(o, "userId").equals(str(u, "id")) || !"2".equals(str(o, "orderState"))) throw new Refused("订单不存在或不是待付款");
            list.add(o);
        }
        return list;
    }

    static BigDecimal total(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) sum = sum.add(money(str(o, "orderTotalPrice")));
        return sum;
    }

    static String tradeNo(List<JsonObject> orders) {
        List<String> nums = new ArrayList<>();
        for (JsonObject o : orders) nums.add(str(o, "orderNum"));
        return String.join("_", nums);
    }

    /** A top-up record (unpaid until the billing service would report it paid) and its signature. */
    static JsonObject recharge(MallServer s, Map<String, String> f, boolean ali) throws Exception {
        JsonObject u = user(s, f.get("userId"));
        BigDecimal money = new BigDecimal(Integer.parseInt(f.get("rechargeMoney")));
        if (money.compareTo(money(str(s.data, "rechargeLimitMoney"))) < 0) return fail("充值金额不能低于" + str(s.data, "rechargeLimitMoney") + "元");
        JsonArray recharges = arr(s, "recharges");
        String id = "CZ" + now("yyyyMMddHHmmss") + (recharges.size() + 1);
        recharges.add(obj("rechargeOrderId", id, "userId", str(u, "id"), "rechargeMoney", fmt(money), "state", "0", "createTime", now()));
        JsonObject info = ali ? aliPay(id, "余额充值", money) : wxPay(id, money);
        info.addProperty("rechargeOrderId", id);
        return ok(info);
    }

    /** An Alipay mobile payment order, RSA-signed with the merchant key (the string PayTask.pay takes). */
    static JsonObject aliPay(String tradeNo, String subject, BigDecimal total) throws Exception {
        // Alipay checks a signed order against the public key that the merchant registered with
        // it. Here the RSA key pair is generated in memory on first use, so it is new after every
        // restart and is registered nowhere.
        if (aliKey == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            aliKey = g.generateKeyPair();
        }
        String order = "partner=\"" + ALI_PARTNER + "\"&seller_id=\"" + ALI_PARTNER + "\"&out_trade_no=\"" + tradeNo
                + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + fmt(total)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        Signature rsa = Signature.getInstance("SHA1withRSA");
        rsa.initSign(aliKey.getPrivate());
        rsa.update(order.getBytes(StandardCharsets.UTF_8));
        String sign = URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.sign()), "UTF-8");
        return obj("sign", sign, "payDescription", order + "&sign=\"" + sign + "\"&sign_type=\"RSA\"");
    }

    /** The fields of a WeChat app payment (PayReq), signed with the merchant key. */
    static JsonObject wxPay(String tradeNo, BigDecimal total) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APPID);
        p.put("partnerid", WX_MCH);
        // WeChat Pay issues the prepayid from its unified order call. Here it is derived locally
        // from the trade number and the total, so WeChat holds no order under this id.
        p.put("prepayid", "wx" + md5(tradeNo + fmt(total)).substring(0, 28));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", md5(tradeNo + System.nanoTime()).substring(0, 16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        JsonObject r = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            r.addProperty(e.getKey(), e.getValue());
        }
        r.addProperty("sign", md5(sb + "key=" + WX_KEY).toUpperCase());
        return r;
    }

    static JsonObject user(MallServer s, String id) {
        JsonObject u = id == null || id.isEmpty() ? null : find(s.users(), "id", id);
        if (u == null) throw new Refused("请先登录");
        return u;
    }

    static BigDecimal money(String v) {
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
