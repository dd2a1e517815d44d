/*
 * Shows the new goods of one category as a paged RecyclerView whose adapter asks for the next page
 * when scrolled to the end. Each load sends typeId and the current page. showPage puts the reply
 * into the adapter and sets its load-more state, and page advances only when showPage reports
 * success. Tapping a row opens either the points-goods detail or the normal goods detail, chosen
 * by the row's goodsForm.
 */
package com.dordanor.qlcw.module.newclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dordanor.manystores.activity.ShangpinDetailActivity2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordanor.qlcw.adapter.NewGoodAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.NewGoodModel;
import com.dordanor.qlcw.module.JiFenGoodDetailActivity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.dordanor.qlcw.view.CustomLoadMoreView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个一级分类的新品，分页加载
 */
public class NewGoodFragment extends Fragment {
    private String typeId;
    /**
     * This is the page to request next. It does not move after a failed or errored request, so
     * load-more retries the same page.
     */
    private int page = 1;
    private NewGoodAdapter adapter;

    public static NewGoodFragment newInstance(String typeId) {
        NewGoodFragment fragment = new NewGoodFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        typeId = getArguments().getString("typeId");
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewGoodAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing recyclerView ties the load-more trigger to that list's scrolling.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, recyclerView);
        adapter.setOnItemClickListener((a, v, position) -> {
            NewGoodModel item = adapter.getItem(position);
            // goodsForm "1" opens JiFenGoodDetailActivity; any other value, null included, opens
            // ShangpinDetailActivity2. Both get the goodsId extra.
            startActivity(new Intent(getActivity(), "1".equals(item.getGoodsForm()) ? JiFenGoodDetailActivity.class
                    : ShangpinDetailActivity2.class).putExtra("goodsId", item.getGoodsId()));
        });
        recyclerView.setAdapter(adapter);
        // The first page is requested directly; later pages come from the load-more listener.
        load();
        return recyclerView;
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("page", page);
        // The check covers typeId and ToolApplication.salt, not page.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(typeId + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.NEW_GOOD, map, new MyCallBack<NetEntity<List<NewGoodModel>>>() {
            @Override
            public void onSuccess(NetEntity<List<NewGoodModel>> result) {
                // page == 1 is read when the reply arrives, so only the first page's rows replace
                // the list. An empty successful page still returns true and moves page on, after
                // loadMoreEnd has marked loading as ended.
                if (showPage(adapter, result, page == 1)) {
                    page++;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                adapter.loadMoreFail();
            }
        });
    }

    /** Shows one page of a paged list (the first replaces the rows; an empty one ends loading); false if it failed. */
    public static <T> boolean showPage(BaseQuickAdapter<T, ?> adapter, NetEntity<List<T>> result, boolean first) {
        if (!"success".equals(result.getResult())) {
            adapter.loadMoreFail();
            return false;
        }
        if (first) {
            adapter.setNewData(result.getInfo());
        } else {
            adapter.addData(result.getInfo());
        }
        // An empty page calls loadMoreEnd, and a non-empty one calls loadMoreComplete. A first
        // page that is empty therefore shows an empty list with loading ended.
        if (result.getInfo().isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        return true;
    }
}
