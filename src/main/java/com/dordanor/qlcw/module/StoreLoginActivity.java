/*
 * Logs a user in with mobile and password and reports the outcome to the caller through the
 * activity result. The result is 404 from the start, so leaving by the back key or the back view
 * gives 404. Only a successful login, or a registration screen that returns RESULT_OK, replaces it
 * with RESULT_OK before finishing.
 */
package com.dordanor.qlcw.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.HashMap;
import java.util.Map;

import cn.dordanor.manystores.activity.ZhuceActivity;
import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.PreferencesService;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.jpush.android.api.JPushInterface;

/**
 * 登录：成功后 RESULT_OK；没登录就返回则 404
 */
public class StoreLoginActivity extends Activity {
    private EditText mobile;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_login);
        // This must come before any exit path; a successful login later overrides it with
        // RESULT_OK.
        setResult(404);
        mobile = (EditText) findViewById(R.id.phone);
        password = (EditText) findViewById(R.id.pass);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.login).setOnClickListener(v -> login());
        findViewById(R.id.zhuce).setOnClickListener(v -> startActivityForResult(new Intent(this, ZhuceActivity.class), 1));
    }

    private void login() {
        final String name = mobile.getText().toString().trim();
        final String pass = password.getText().toString().trim();
        // Both fields are trimmed first, so blank or whitespace-only input never reaches the
        // server.
        if (name.isEmpty() || pass.isEmpty()) {
            ToastUtil.show(this, "手机号和密码不能为空！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The push registration ID from JPushInterface is sent as the token.
        map.put("token", JPushInterface.getRegistrationID(this));
        map.put("deviceType", "1");
        map.put("password", pass);
        map.put("mobile", name);
        // The check is the lower-case MD5 hex of mobile, password and ToolApplication.salt, joined
        // in that order.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(name + pass + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.Login_url, map, new MyCallBack<NetEntity<User>>() {
            @Override
            public void onSuccess(NetEntity<User> result) {
                if (!"success".equals(result.getResult())) {
                    ToastUtil.show(StoreLoginActivity.this, result.getMessage());
                    return;
                }
                // The user is stored and the credentials saved before setResult and finish, so
                // they are in place when the caller receives RESULT_OK.
                ToolApplication.setUser(result.getInfo());
                new PreferencesService(StoreLoginActivity.this).savename(name, pass);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show(StoreLoginActivity.this, R.string.http);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts. The registration screen, started with code 1, is the only
        // screen launched from here, and its RESULT_OK also closes login as a success.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
