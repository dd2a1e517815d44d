/*
 * Sends a verification code to the stored mobile and checks the code the user types; both requests
 * use useType "3" and go through post(). Only the check passes next as true, so only its success
 * opens PwdSetActivity with the typed code as "verifyCode" and closes this screen.
 */
package com.dordanor.qlcw.module.pwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.HashMap;
import java.util.Map;

import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.PreferencesService;
import cn.dordanor.manystores.utils.ToastUtil;

/**
 * 设置/找回支付密码第一步：给登录手机发验证码（useType 3）并校验，通过后到 PwdSetActivity
 */
public class PwdGetCodeActivity extends Activity {
    private String mobile;
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_get_code);
        // Read from PreferencesService, where StoreLoginActivity saves the login mobile with
        // savename. The number is shown but cannot be edited here.
        mobile = new PreferencesService(this).getname();
        ((TextView) findViewById(R.id.phone)).setText("验证码将发送到：" + mobile);
        code = (EditText) findViewById(R.id.yanzhengmaedit);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.yanzhengma).setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("useType", "3");
            map.put("mobile", mobile);
            // The check for sending a code is the lower-case MD5 hex of the mobile followed by
            // ToolApplication.salt.
            map.put("requestCheck", EncryptUtils.encryptMD5ToString(mobile + ToolApplication.salt).toLowerCase());
            post(Consts.YZM_url, map, false);
        });
        findViewById(R.id.xiayibu).setOnClickListener(v -> {
            // Only the code box is checked for blank input; this screen does not require a code to
            // have been sent first.
            if (code.getText().toString().trim().isEmpty()) {
                ToastUtil.show(this, "请输入验证码！");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userId", ToolApplication.getLoginUserId());
            map.put("mobile", mobile);
            map.put("useType", "3");
            map.put("verifyCode", code.getText().toString().trim());
            // This check joins the user id and mobile before the salt; the code itself is outside
            // it.
            map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + mobile + ToolApplication.salt).toLowerCase());
            post(Urls.PayPwdCodeVerify, map, true);
        });
    }

    private void post(String url, Map<String, Object> map, final boolean next) {
        XUtil.Post(url, map, new MyCallBack<NetEntity<Object>>() {
            @Override
            public void onSuccess(NetEntity<Object> result) {
                // The server's message is shown for every reply, success or not, for both sending
                // and checking.
                ToastUtil.show(PwdGetCodeActivity.this, result.getMessage());
                if (next && "success".equals(result.getResult())) {
                    startActivity(new Intent(PwdGetCodeActivity.this, PwdSetActivity.class)
                            .putExtra("verifyCode", code.getText().toString().trim()));
                    // finish() removes this step, so going back from PwdSetActivity skips it.
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show(PwdGetCodeActivity.this, R.string.http);
            }
        });
    }
}
