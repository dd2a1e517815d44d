/*
 * Builds a points screen in code with a title, a large points figure and a link to the points
 * mall. The figure is filled only in onResume. onResume posts the login user id with a signed
 * check to the personal info service and shows the returned scores, so the figure is blank until
 * the first reply. The mall is opened without waiting for a result, so returning to onResume is
 * what picks up any change.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.HashMap;
import java.util.Map;

import cn.dordanor.manystores.entity.Gerenxinxi;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;
import com.dordanor.qlcw.module.JiFenShangChengActivity;

/**
 * 我的积分（"我的"页打开，已登录）：显示用户的积分（个人信息接口），"积分商城"打开积分商城首页。
 */
public class JifenActivity extends Activity {

    TextView scores;
    TextView mall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(30, 30, 30, 30);
        TextView title = new TextView(this);
        title.setText("我的积分");
        root.addView(title);
        scores = new TextView(this);
        scores.setTextSize(32);
        root.addView(scores);
        mall = new TextView(this);
        mall.setText("积分商城 >");
        mall.setPadding(0, 40, 0, 40);
        mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain startActivity; the score refresh relies on onResume running again when
                // this screen comes back.
                startActivity(new Intent(JifenActivity.this, JiFenShangChengActivity.class));
            }
        });
        root.addView(mall);
        setContentView(root);
    }

    /** 兑换回来后积分变了，每次回到这里都重新读 */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        // Every resume sends a new request, and nothing here cancels an earlier one.
        XUtil.Post(Consts.GrenRen_url, map, new MyCallBack<NetEntity<Gerenxinxi>>() {
            @Override
            public void onSuccess(NetEntity<Gerenxinxi> result) {
                super.onSuccess(result);
                if ("success".equals(result.getResult())) {
                    scores.setText(result.getInfo().getScores());
                } else {
                    // On failure the figure keeps its previous text and the server message is
                    // toasted.
                    ToastUtil.show(JifenActivity.this, result.getMessage());
                }
            }
        });
    }
}
