/*
 * Collects a logistics company name and tracking number for a return order and posts them to the
 * server. onClick either finishes the screen or calls submit. submit validates both inputs, shows
 * a dialog, builds the request map with a check value and posts it. On a "success" result it sends
 * a broadcast and closes.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.ToastUtil;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.HashMap;
import java.util.Map;

//提交物流信息
public class SubmitLogisticsUI extends BaseActivity {
    @Bind(R.id.qw)
    View qw;
    @Bind(R.id.company)
    EditText company;
    @Bind(R.id.num)
    EditText num;
    @Bind(R.id.aa)
    ScrollView aa;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.asa)
    RelativeLayout asa;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.top)
    RelativeLayout top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitlogistics);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * The order id is the launching intent's "returnOrderId" extra. If that extra is absent, null
     * goes into the map and is concatenated as the text "null" in the check string.
     */
    private void submit() {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("returnOrderId", getIntent().getStringExtra("returnOrderId"));
        // Both checks use trimmed text, so whitespace-only input counts as empty. The company is
        // checked first, and only one toast shows per tap.
        if (TextUtils.isEmpty(company.getText().toString().trim())) {
            Toast.makeText(this, "请填写物流公司名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(num.getText().toString().trim())) {
            Toast.makeText(this, "请填写物流单号", Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialogUtil(this).show();
            map.put("logisticsName", company.getText().toString().trim());
            map.put("logisticsNumber", num.getText().toString().trim());
            // requestCheck is EncryptUtils' MD5 string, lowercased, of userId, returnOrderId and
            // ToolApplication.salt joined with no separator. For example, user "7" and order "42"
            // hash "742" followed by the salt.
            map.put("requestCheck",  EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId()+getIntent().getStringExtra("returnOrderId")+ToolApplication.salt).toLowerCase());
            XUtil.Post(Urls.WRITELOGISTICSINFO, map, new MyCallBack<NetEntity<String>>() {
                @Override
                public void onSuccess(NetEntity<String> result) {
                    super.onSuccess(result);
                    new AlertDialogUtil(SubmitLogisticsUI.this).hide();
                    ToastUtil.show(SubmitLogisticsUI.this, result.getMessage());
                    // Only a result equal to "success" sends the "fsafsd" broadcast and closes the
                    // screen; any other result leaves it open after the message toast.
                    if (result.getResult().equals("success")) {
                        Intent intent = new Intent("fsafsd");
                        SubmitLogisticsUI.this.sendBroadcast(intent);
                        SubmitLogisticsUI.this.finish();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    new AlertDialogUtil(SubmitLogisticsUI.this).hide();
                    // The toast shows the throwable's toString after the "ex:" prefix.
                    Toast.makeText(SubmitLogisticsUI.this, "ex:" + ex, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
