/*
 * Lists goods matching a keyword, category or brand passed in as extras, with a sort panel and a
 * filter panel that open over the list. Every goods request starts from query(), which carries the
 * three extras and their check, and load() adds the checked filter ids, sortType and page.
 * Changing the sort or confirming the filters calls reload(), which hides both panels and starts
 * again at page 1. Pulling up from the end of the list loads the next page. The filter sections
 * are fetched once at creation, and their checked state lives in filterAdapter.
 */
package com.dordanor.qlcw.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordanor.manystores.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.ItemSearchGoodsTwoAdapter;
import com.dordanor.qlcw.adapter.PopFirstAdapter;
import com.dordanor.qlcw.adapter.PopSecondAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.FilterBean;
import com.dordanor.qlcw.entity.FilterEntity;
import com.dordanor.qlcw.entity.GoodsListEntity;
import com.dordanor.qlcw.entity.PopFirstEntity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import cn.dordanor.manystores.activity.ShangpinDetailActivity2;

/**
 * 商品搜索结果：按关键字（"keyword"）、分类（"typeId"）或品牌（"brandId"），可排序、筛选，上拉加载下一页
 */
public class Search_GoodsActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /** 排序方式，下标即 sortType */
    private static final String[] SORTS = {"综合排序", "价格从低到高", "价格从高到低", "销量优先", "新品优先"};
    /**
     * extra() turns a missing extra into "", so the three ids are never null. sortType holds an
     * index into SORTS as text, starting at "0" for the first entry.
     */
    private String keyword, typeId, brandId, sortType = "0";
    /**
     * This is the next page to request. reload() sets it to 1, and it advances only after a
     * successful, non-empty page.
     */
    private int page = 1;
    PullToRefreshListView goodsList;
    ListView sortList;
    View filterLay;
    TextView sortBtn;
    ItemSearchGoodsTwoAdapter<GoodsListEntity> adapter;
    PopFirstAdapter<PopFirstEntity> sortAdapter;
    PopSecondAdapter<FilterEntity> filterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        keyword = extra("keyword");
        typeId = extra("typeId");
        brandId = extra("brandId");
        ((TextView) findViewById(R.id.searchTitle)).setText(keyword.isEmpty() ? "商品列表" : keyword);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        goodsList = findViewById(R.id.goodsList);
        // Only pulling up from the end triggers a refresh, which reaches onPullUpToRefresh and
        // loads the next page.
        goodsList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        goodsList.setOnRefreshListener(this);
        adapter = new ItemSearchGoodsTwoAdapter<>(this);
        goodsList.setAdapter(adapter);
        goodsList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ShangpinDetailActivity2.class);
            intent.putExtra("goodsId", adapter.getItem(position).getGoodsId());
            startActivity(intent);
        });

        sortBtn = findViewById(R.id.sortBtn);
        sortList = findViewById(R.id.sortList);
        sortAdapter = new PopFirstAdapter<>(this);
        // Entries are added in SORTS order, so a row's position equals its sortType.
        for (String s : SORTS) {
            sortAdapter.appendData(new PopFirstEntity(s), false);
        }
        sortList.setAdapter(sortAdapter);
        sortBtn.setOnClickListener(v -> show(sortList));
        sortList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            sortAdapter.setSelectedPosition(position);
            sortAdapter.updateAdapter();
            sortBtn.setText(SORTS[position]);
            // For example, tapping the fourth entry, at position 3, sends sortType "3".
            sortType = String.valueOf(position);
            // reload() returns to page 1, so the newly sorted rows are not appended after the old
            // ones.
            reload();
        });

        filterLay = findViewById(R.id.filterLay);
        filterAdapter = new PopSecondAdapter<>(this);
        ((ListView) findViewById(R.id.filterList)).setAdapter(filterAdapter);
        findViewById(R.id.filterBtn).setOnClickListener(v -> show(filterLay));
        // Confirming only re-runs the search; load() reads the checked flags held in
        // filterAdapter's data.
        findViewById(R.id.filterOk).setOnClickListener(v -> reload());
        // Both requests go out at once. If the first load is sent before the filters arrive,
        // checked() finds no sections and sends empty id lists.
        loadFilters();
        load();
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    /** 打开或收起一个面板，另一个收起 */
    private void show(View panel) {
        // The visibility is read before both panels are hidden. Tapping the button of an open
        // panel therefore closes it, and tapping the other button switches panels. For example,
        // with sortList open, filterBtn reads GONE for filterLay, hides sortList and shows
        // filterLay.
        int visibility = panel.getVisibility();
        sortList.setVisibility(View.GONE);
        filterLay.setVisibility(View.GONE);
        panel.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void reload() {
        sortList.setVisibility(View.GONE);
        filterLay.setVisibility(View.GONE);
        page = 1;
        load();
    }

    private Map<String, Object> query() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("typeId", typeId);
        map.put("brandId", brandId);
        // The check covers only the three extras plus ToolApplication.salt, as lower-case MD5 hex.
        // The filter, sort and page values that load() adds are outside it.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(keyword + typeId + brandId + ToolApplication.salt).toLowerCase());
        return map;
    }

    /** 筛选项：sectionId 为 "brand" 或 "type"，items 是可选的品牌或分类 */
    private void loadFilters() {
        XUtil.Post(Urls.SEARCH_GOODS_FILTER, query(), new MyCallBack<NetEntity<JsonArray>>() {
            @Override
            public void onSuccess(NetEntity<JsonArray> result) {
                if ("success".equals(result.getResult())) {
                    // fastjson 经 setter 赋值，setSectionTitle / setItemTitle 才会填上显示用的 value
                    filterAdapter.addendData(JSON.parseArray(result.getInfo().toString(), FilterEntity.class), true);
                    filterAdapter.updateAdapter();
                }
            }
        });
    }

    /** 所选筛选项的 id，逗号分隔 */
    private String checked(String sectionId) {
        StringBuilder ids = new StringBuilder();
        for (FilterEntity section : filterAdapter.getAdapterData()) {
            // Sections with any other sectionId are skipped. Several sections sharing the id would
            // be merged into one list.
            if (section.getSectionId().equals(sectionId)) {
                for (FilterBean item : section.getItems()) {
                    if (item.getCheck()) {
                        // The comma goes before every id except the first. Checked ids 3 and 7
                        // give "3,7", and no checked items give an empty string.
                        ids.append(ids.length() > 0 ? "," : "").append(item.getItemId());
                    }
                }
            }
        }
        return ids.toString();
    }

    private void load() {
        Map<String, Object> map = query();
        map.put("brandIds", checked("brand"));
        map.put("typeIds", checked("type"));
        map.put("sortType", sortType);
        map.put("page", page);
        XUtil.Post(Urls.SEARCH_GOODS_GOODSLIST, map, new MyCallBack<NetEntity<List<GoodsListEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<GoodsListEntity>> result) {
                // Called in both callbacks, so the pull-up indicator stops whether the request
                // succeeds or fails.
                goodsList.onRefreshComplete();
                if (!"success".equals(result.getResult())) {
                    // The server's message is shown and page stays the same, so the next pull-up
                    // asks for that page again.
                    ToastUtil.show(Search_GoodsActivity.this, result.getMessage());
                    return;
                }
                // page is read when the reply arrives. The flag is true only for page 1, which is
                // the case after reload() and on the first load.
                adapter.addendData(result.getInfo(), page == 1);
                adapter.updateAdapter();
                // 空页不翻页：再上拉还是请求这一页
                if (!result.getInfo().isEmpty()) {
                    page++;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                goodsList.onRefreshComplete();
                // page is unchanged here too, so the next pull-up retries the same page.
                ToastUtil.show(Search_GoodsActivity.this, R.string.http);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        load();
    }
}
