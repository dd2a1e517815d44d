/*
 * Builds a message screen in code and loads it once in onCreate. load posts the user id with a
 * signed check and expects an XitongXiaoxi reply. Each Xiaoxi becomes a two-line row, with the
 * title on top and the content plus add time below. A fresh SimpleAdapter is set on every
 * successful load instead of updating an existing one.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.dordanor.manystores.entity.Xiaoxi;
import cn.dordanor.manystores.entity.XitongXiaoxi;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息：登录用户的消息，新的在前
 */
public class XiaoXiActivity extends Activity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("消息");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        listView = new ListView(this);
        // Added without weight or explicit params, unlike the address list.
        root.addView(listView);
        setContentView(root);
        load();
    }

    private void load() {
        // Read once so the parameter and the hashed check use the same id.
        String userId = ToolApplication.getLoginUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(userId + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.XiaoxiList_url, map, new MyCallBack<XitongXiaoxi>() {
            @Override
            public void onSuccess(XitongXiaoxi result) {
                // Here the reply type itself carries the result and message; on failure the list
                // stays empty and the message is toasted.
                if (!"success".equals(result.getResult())) {
                    ToastUtil.show(XiaoXiActivity.this, result.getMessage());
                    return;
                }
                List<Map<String, String>> rows = new ArrayList<>();
                // Rows keep the order of getInfo; no sorting happens here.
                for (Xiaoxi x : result.getInfo()) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", x.getTitle());
                    // Content and time share the second text slot, joined by a newline, because
                    // simple_list_item_2 has only text1 and text2.
                    row.put("text", x.getContent() + "\n" + x.getAddTime());
                    rows.add(row);
                }
                listView.setAdapter(new SimpleAdapter(XiaoXiActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors show the shared http string.
                ToastUtil.show(XiaoXiActivity.this, R.string.http);
            }
        });
    }
}
