/*
 * Collects a new address through five text fields built in code from the parallel KEYS and HINTS
 * arrays. It then posts them with the login user id, a default flag and a signed check. The server
 * message is toasted on every reply. Only a success result sets 300 and finishes, and the caller
 * treats 300 as the signal to reload.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.HashMap;
import java.util.Map;

import cn.dordanor.manystores.entity.Addresses;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;

/**
 * 新增收货地址：收货人、手机号、省、市、详细地址都要填；存好后以 300 返回。
 * extra "kinds" 为 "first"（用户的第一个地址）时设为默认地址。
 */
public class Public_Address_Activity extends Activity {

    /**
     * KEYS, HINTS and fields share indexes: KEYS[i] is the request parameter for fields[i], and
     * HINTS[i] is both its hint and the name used in the empty-field toast. A new field must go
     * into both arrays at the same position.
     */
    private static final String[] KEYS = {"name", "phone", "province", "city", "detailAddress"};
    private static final String[] HINTS = {"收货人", "手机号", "省份", "城市", "详细地址"};
    final EditText[] fields = new EditText[KEYS.length];
    TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(30, 30, 30, 30);
        TextView title = new TextView(this);
        title.setText("新增收货地址");
        title.setTextSize(18);
        root.addView(title);
        for (int i = 0; i < KEYS.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(HINTS[i]);
            root.addView(fields[i]);
        }
        save = new TextView(this);
        save.setText("保存");
        save.setPadding(0, 40, 0, 40);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(save);
        setContentView(root);
    }

    private void save() {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            // Values are trimmed, so an all-space entry counts as empty. The first empty field in
            // KEYS order stops the save with its hint in the toast, and later fields are not
            // checked.
            String value = fields[i].getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(this, "请填写" + HINTS[i]);
                return;
            }
            map.put(KEYS[i], value);
        }
        map.put("userId", ToolApplication.getLoginUserId());
        // isDefault is 1 only when the kinds extra is exactly first; a missing or different extra
        // gives 0.
        map.put("isDefault", "first".equals(getIntent().getStringExtra("kinds")) ? "1" : "0");
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.AddAddress_Url, map, new MyCallBack<NetEntity<Addresses>>() {
            @Override
            public void onSuccess(NetEntity<Addresses> result) {
                super.onSuccess(result);
                ToastUtil.show(Public_Address_Activity.this, result.getMessage());
                if ("success".equals(result.getResult())) {
                    // Result 300 carries no data Intent; AddressActivity reloads its list on it.
                    setResult(300);
                    finish();
                }
            }
        });
    }
}
