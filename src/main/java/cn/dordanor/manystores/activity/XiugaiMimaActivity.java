/*
 * Changes the login password: submit validates the three fields in order, then posts the user id
 * and the old and new passwords with a signed check. The server message is toasted on every reply.
 * On success the stored password is replaced under the same saved name and the screen closes.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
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

import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.PreferencesService;
import cn.dordanor.manystores.utils.ToastUtil;

/**
 * 修改登录密码：原密码、新密码两次
 */
public class XiugaiMimaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugai_mima);
        final EditText old = (EditText) findViewById(R.id.yuanmima);
        final EditText pass = (EditText) findViewById(R.id.pass);
        final EditText again = (EditText) findViewById(R.id.pass_again);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tijiao).setOnClickListener(v -> {
            String oldPwd = old.getText().toString().trim();
            final String newPwd = pass.getText().toString().trim();
            // Checks stop at the first failure, in this order: old or new empty, then new trimmed
            // length outside 6 to 20, then a mismatched repeat. For example, a new password abc
            // gets the length message even if the repeat differs, and an empty repeat fails only
            // the last check.
            if (oldPwd.isEmpty() || newPwd.isEmpty()) {
                ToastUtil.show(this, "输入项不能为空！");
            } else if (newPwd.length() < 6 || newPwd.length() > 20) {
                ToastUtil.show(this, "请输入长度为6至20位的密码！");
            } else if (!newPwd.equals(again.getText().toString().trim())) {
                ToastUtil.show(this, "两次输入的密码不一致！");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", ToolApplication.getLoginUserId());
                map.put("oldPwd", oldPwd);
                map.put("newPwd", newPwd);
                map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
                XUtil.Post(Consts.XiugaiMima_url, map, new MyCallBack<NetEntity<Object>>() {
                    @Override
                    public void onSuccess(NetEntity<Object> result) {
                        ToastUtil.show(XiugaiMimaActivity.this, result.getMessage());
                        if ("success".equals(result.getResult())) {
                            PreferencesService preferences = new PreferencesService(XiugaiMimaActivity.this);
                            // The saved name is read back and written unchanged, so only the
                            // stored password changes, matching the server.
                            preferences.savename(preferences.getname(), newPwd);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Errors toast the shared http string and leave the screen open for
                        // another try.
                        ToastUtil.show(XiugaiMimaActivity.this, R.string.http);
                    }
                });
            }
        });
    }
}
