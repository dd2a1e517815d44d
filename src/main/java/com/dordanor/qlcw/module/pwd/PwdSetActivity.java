/*
 * Collects a payment password on a PasswordPopView, one entry per prompt, and saves it once the
 * prompts run out. Each finished entry is stored in entered and the pad is reset. The size of
 * entered picks both the next prompt and the moment to save. Setting a password takes two entries
 * and sends the verifyCode extra; changing it takes three, the first being the old password.
 */
package com.dordanor.qlcw.module.pwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.dordanor.qlcw.widget.pwd.widget.PasswordPopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dordanor.manystores.utils.ToastUtil;

/**
 * 支付密码：六位数字输两次后保存（SetPayPwd，带上一步的 extra "verifyCode"）；
 * extra "PwdSetActivity_Type" 为 "PwdSetActivity_Type_1" 时是修改，先输原密码（ModifyPayPwd）
 */
public class PwdSetActivity extends Activity {
    /**
     * Entries are kept in order: [new, repeat] when setting and [old, new, repeat] when changing.
     * The list is cleared to start over after any failure.
     */
    private final List<String> entered = new ArrayList<>();
    private PasswordPopView pad;
    private String[] prompts;
    private boolean change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        change = "PwdSetActivity_Type_1".equals(getIntent().getStringExtra("PwdSetActivity_Type"));
        prompts = change ? new String[]{"请输入原支付密码", "请输入新的支付密码", "请再次输入新的支付密码"}
                : new String[]{"请输入新的支付密码", "请再次输入新的支付密码"};
        pad = new PasswordPopView(this);
        pad.setId(R.id.mPasswordView);
        pad.viewPrice.setTextSize(16);
        pad.virtualKeyboardView.layoutBack.setVisibility(View.GONE);
        pad.imgCancel.setOnClickListener(v -> finish());
        pad.viewForgetPwd.setOnClickListener(v -> {
            startActivity(new Intent(this, PwdGetCodeActivity.class));
            finish();
        });
        pad.inputFinish = pwd -> {
            entered.add(pwd);
            pad.reset();
            // With two prompts, the first entry shows prompts[1] and the second calls save(). With
            // three prompts, save() runs after the third entry.
            if (entered.size() < prompts.length) {
                prompt();
            } else {
                save();
            }
        };
        setContentView(pad);
        prompt();
    }

    private void prompt() {
        // Indexing by entered.size() stays in range because prompt() is called only while there
        // are fewer entries than prompts, including right after a clear.
        pad.viewPrice.setText(prompts[entered.size()]);
    }

    private void restart(String message) {
        ToastUtil.show(this, message);
        // The whole sequence restarts, including the old password when changing.
        entered.clear();
        prompt();
    }

    private void save() {
        String pwd = entered.get(entered.size() - 1);
        // In both modes, the last two entries are the new password and its repeat.
        if (!pwd.equals(entered.get(entered.size() - 2))) {
            restart("两次输入的密码不一致");
            return;
        }
        String userId = ToolApplication.getLoginUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("payPwd", pwd);
        if (change) {
            // entered.get(0) is the old password only in change mode, where three entries exist.
            map.put("oldPayPwd", entered.get(0));
        } else {
            map.put("verifyCode", getIntent().getStringExtra("verifyCode"));
        }
        // The check uses the user id and new password with ToolApplication.salt; the old password
        // and the code are outside it.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(userId + pwd + ToolApplication.salt).toLowerCase());
        XUtil.Post(change ? Urls.ModifyPayPwd : Urls.SetPayPwd, map, new MyCallBack<NetEntity<Object>>() {
            @Override
            public void onSuccess(NetEntity<Object> result) {
                if ("success".equals(result.getResult())) {
                    ToastUtil.show(PwdSetActivity.this, result.getMessage());
                    finish();
                } else {
                    restart(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                restart(getString(R.string.http));
            }
        });
    }
}
