/*
 * Settings screen that shows the push state, opens ZhanghuAnquanActivity for account security, and
 * logs out.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;

import cn.dordanor.manystores.utils.PreferencesService;

/**
 * 设置：推送状态（extra "ispush"，"1" 为开启）、账户安全、退出登录（结果 404）
 */
public class ShezhiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the layout is set, the push label reads on only when ispush is exactly 1; any other
        // value or a missing extra reads off.
        setContentView(R.layout.activity_shezhi);
        ((TextView) findViewById(R.id.tuisong)).setText("1".equals(getIntent().getStringExtra("ispush")) ? "推送消息：已开启" : "推送消息：已关闭");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.zhanghuanquan).setOnClickListener(v -> startActivity(new Intent(this, ZhanghuAnquanActivity.class)));
        findViewById(R.id.tuichu).setOnClickListener(v -> {
            // Logout clears the in-memory user and overwrites the saved name and password with
            // empty strings. It then returns 404 so the caller can react.
            ToolApplication.setUser(null);
            new PreferencesService(this).savename("", "");
            setResult(404);
            finish();
        });
    }
}
