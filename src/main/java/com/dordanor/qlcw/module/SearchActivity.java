/*
 * Builds a search screen in code: a text box with a search button, then a four-column grid of hot
 * search tags fetched from the server. Typing and pressing search or tapping a tag both end in
 * search(), which opens Search_GoodsActivity with the text as the "keyword" extra. The grid stays
 * empty until the tag request succeeds.
 */
package com.dordanor.qlcw.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dordanor.manystores.utils.ToastUtil;

import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索：输入关键字或点热门标签，打开商品搜索结果
 */
public class SearchActivity extends Activity {
    EditText keyword;
    GridView hotTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        LinearLayout bar = new LinearLayout(this);
        keyword = new EditText(this);
        keyword.setHint("搜索商品");
        // Zero width with weight 1 lets the text box take all of the row's width left over after
        // the search button.
        bar.addView(keyword, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView search = new TextView(this);
        search.setText("搜索");
        search.setPadding(24, 24, 24, 24);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so whitespace-only input counts as empty and search rejects
                // it.
                search(keyword.getText().toString().trim());
            }
        });
        bar.addView(search);
        root.addView(bar);
        TextView hot = new TextView(this);
        hot.setText("热门搜索");
        root.addView(hot);
        hotTags = new GridView(this);
        hotTags.setNumColumns(4);
        hotTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are the strings from the hot-tag list, so the tag text is searched
                // exactly as shown.
                search((String) parent.getItemAtPosition(position));
            }
        });
        root.addView(hotTags);
        setContentView(root);
        // Runs last, after hotTags exists, because the success callback sets the grid's adapter.
        loadHotTags();
    }

    private void search(String text) {
        // Empty text only shows a toast and opens nothing.
        if (text.isEmpty()) {
            ToastUtil.show(this, "请输入搜索内容");
            return;
        }
        Intent intent = new Intent(this, Search_GoodsActivity.class);
        intent.putExtra("keyword", text);
        startActivity(intent);
    }

    private void loadHotTags() {
        Map<String, Object> map = new HashMap<>();
        // The request check is the lower-case MD5 hex of the fixed text "HotSearchList" followed
        // by ToolApplication.salt.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString("HotSearchList" + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.HOTSEARCHLIST, map, new MyCallBack<NetEntity<List<String>>>() {
            @Override
            public void onSuccess(NetEntity<List<String>> result) {
                // On any other result no adapter is set, so the grid stays blank and no message is
                // shown.
                if ("success".equals(result.getResult())) {
                    hotTags.setAdapter(new ArrayAdapter<>(SearchActivity.this, android.R.layout.simple_list_item_1, result.getInfo()));
                }
            }
        });
    }
}
