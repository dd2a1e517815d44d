/*
 * Shows the user's balance: load posts the user id with a signed check and shows the balance entry
 * of the returned map after a currency sign. It runs in onCreate and again whenever the recharge
 * screen returns.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的余额，充值进 PayActivity，回来后刷新
 */
public class YueActivity extends Activity {
    private TextView balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue);
        balance = (TextView) findViewById(R.id.balance);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Request code 1 is not checked on return.
        findViewById(R.id.recharge).setOnClickListener(v -> startActivityForResult(new Intent(this, PayActivity.class), 1));
        load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any request and result code, so even a cancelled recharge sends a fresh
        // request.
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.MyYue_url, map, new MyCallBack<NetEntity<Map<String, String>>>() {
            @Override
            public void onSuccess(NetEntity<Map<String, String>> result) {
                if ("success".equals(result.getResult())) {
                    // If the map has no balance key, concatenation shows ￥null.
                    balance.setText("￥" + result.getInfo().get("balance"));
                } else {
                    ToastUtil.show(YueActivity.this, result.getMessage());
                }
            }
        });
    }
}
