// Stand-in for the shop server that the app calls: the endpoints of account (register, SMS codes, phone change, pay password, profile).
package mallserver;

import com.google.gson.*;
import java.net.URLDecoder;
import java.util.*;

import static mallserver.MallServer.*;

class AccountApi {
    static void register(MallServer s) {
        // The SMS gateway too: one code per mobile and useType (1 register, 3 pay password, 5 old phone, 6 new phone).
        s.on("/App/User/SendCode.aspx", "mobile", f -> {
            String mobile = f.get("mobile"), type = f.get("useType");
            boolean known = find(s.users(), "mobile", mobile) != null;
            if (("1".equals(type) || "6".equals(type)) == known) return fail(known ? "该手机号已注册" : "该手机号未注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.data.getAsJsonObject("smsCodes").addProperty(mobile + "/" + type, code);
            // The code is printed to the server's console rather than sent by SMS, so it must be
            // read from the server's output to register or verify.
            System.out.println("[sms] to " + mobile + " (useType " + type + "): " + code);
            return ok("验证码已发送", null);
        });
        s.on("/App/User/Register.aspx", "mobile password", f -> {
            String mobile = f.get("mobile");
            if (find(s.users(), "mobile", mobile) != null) return fail("该手机号已注册");
            if (!code(s, mobile, "1", f.get("verificationCode"), true)) return fail("验证码错误");
            int id = 0;
            for (JsonElement e : s.users()) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            String[] kv = {"id", String.valueOf(id + 1), "mobile", mobile, "password", f.get("password"),
                    "name", URLDecoder.decode(f.get("nickname"), "UTF-8"), "image", "", "gender", "", "serverPhone", "4000000000",
                    "balance", "0.00", "scores", "0", "payPwd", "", "signDate", "", "recommend", f.getOrDefault("recommend", "")};
            JsonObject u = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) u.addProperty(kv[i], kv[i + 1]);
            s.users().add(u);
            return ok("注册成功", null);
        });
        s.on("/App/User/ChangePhone.aspx", "userId", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            String phone = f.get("newPhone");
            if (u == null || !str(u, "mobile").equals(f.get("oldPhone"))) return fail("原手机号不符");
            if (!str(u, "password").equals(f.get("loginPwd"))) return fail("登录密码错误");
            if (find(s.users(), "mobile", phone) != null) return fail("该手机号已注册");
            if (!code(s, phone, "6", f.get("verificationCode"), true)) return fail("验证码错误");
            u.addProperty("mobile", phone);
            return ok("手机号修改成功", null);
        });
        s.on("/App/User/ChangePwd.aspx", "userId", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            if (u == null || !str(u, "password").equals(f.get("oldPwd"))) return fail("原密码错误");
            u.addProperty("password", f.get("newPwd"));
            return ok("密码修改成功", null);
        });
        s.on("/App/User/EditInfo.aspx", "userId", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            if (u == null) return fail("用户不存在");
            String image = f.getOrDefault("image", "").replaceAll("\\s", "");
            if (!image.isEmpty()) u.addProperty("image", upload(s, "avatar", image));
            for (String k : new String[]{"name", "gender"}) if (!f.getOrDefault(k, "").isEmpty()) u.addProperty(k, f.get(k));
            return ok("修改成功", profile(u));
        });
        s.page("/Mobile/Agreement.aspx", q -> html("用户协议", s.data.get("agreement").getAsString()));
        // the promotion link of a user (UserInfo's qrCode): registration with the user's mobile as the referrer
        s.page("/Mobile/Register.aspx", q -> {
            JsonObject u = find(s.users(), "mobile", q.getOrDefault("recommend", ""));
            return u == null ? null : html("注册全链商城", str(u, "name") + " 邀请您注册全链商城：在 App 注册时填写推荐人手机号 " + str(u, "mobile") + "。",
                    "推广链接：" + promotionLink(s, u));
        });

        // Read by PayBaseActivity through OkGo: {"code": 200, "data": "0" none / "1" set}.
        s.on("/App/PayPwd/IsSetPayPwd.aspx", "userId timestamp", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId")), r = new JsonObject();
            r.addProperty("code", u == null ? 400 : 200);
            r.addProperty("data", u == null ? "" : str(u, "payPwd").isEmpty() ? "0" : "1");
            return r;
        });
        s.on("/App/PayPwd/PayPwdCodeVerify.aspx", "userId mobile", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            if (u == null || !str(u, "mobile").equals(f.get("mobile"))) return fail("手机号不符");
            return code(s, f.get("mobile"), f.get("useType"), f.get("verifyCode"), false) ? ok("验证成功", null) : fail("验证码错误");
        });
        s.on("/App/PayPwd/SetPayPwd.aspx", "userId payPwd", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            if (u == null || !code(s, str(u, "mobile"), "3", f.get("verifyCode"), true)) return fail("验证码错误");
            return setPayPwd(u, f.get("payPwd"));
        });
        s.on("/App/PayPwd/ModifyPayPwd.aspx", "userId payPwd", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            if (u == null || str(u, "payPwd").isEmpty() || !str(u, "payPwd").equals(f.get("oldPayPwd"))) return fail("原支付密码错误");
            return setPayPwd(u, f.get("payPwd"));
        });
        s.on("/App/PayPwd/PayPwdVerify.aspx", "userId payPwd", f -> {
            JsonObject u = find(s.users(), "id", f.get("userId"));
            if (u == null || str(u, "payPwd").isEmpty()) return fail("未设置支付密码");
            return str(u, "payPwd").equals(f.get("payPwd")) ? ok("支付密码正确", null) : fail("支付密码错误");
        });
    }

    /** A user's promotion link: the registration page with the user's mobile as the referrer. */
    static String promotionLink(MallServer s, JsonObject u) {
        return s.url("Mobile/Register.aspx?recommend=" + str(u, "mobile"));
    }

    /** Whether the code matches the one issued to this mobile for this use; a spent code is gone. */
    static boolean code(MallServer s, String mobile, String type, String code, boolean spend) {
        JsonObject codes = s.data.getAsJsonObject("smsCodes");
        String key = mobile + "/" + type, issued = str(codes, key);
        if (issued.isEmpty() || !issued.equals(code)) return false;
        if (spend) codes.remove(key);
        return true;
    }

    static JsonObject setPayPwd(JsonObject u, String pwd) {
        if (pwd == null || !pwd.matches("\\d{6}")) return fail("支付密码须为六位数字");
        u.addProperty("payPwd", pwd);
        return ok("支付密码设置成功", null);
    }
}
