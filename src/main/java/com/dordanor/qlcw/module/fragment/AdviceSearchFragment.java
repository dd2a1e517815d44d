/*
 * Shows a pull-to-refresh list of advice orders in state 1, using the same endpoint, adapter and
 * layout as AdviceFragment. get() builds the request from currentPage and the login user, and its
 * callback either refreshes or appends rows depending on refreshState. The pull gestures, the
 * fragment becoming visible, activity results, and a broadcast with the registered action all set
 * those two fields first and then call get(). A page counts as consumed only when the server
 * answers "success".
 */
package com.dordanor.qlcw.module.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dordanor.manystores.MyBaseFragment;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Constants;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.ItemAdviceAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.ItemAdviceEntity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdviceSearchFragment extends MyBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView list;
    /**
     * refreshState must be set before each get(), because the asynchronous callback reads it only
     * when the response arrives.
     */
    private int currentPage, refreshState;
    private ItemAdviceAdapter<ItemAdviceEntity> adapter;

    /**
     * Resets paging to the first page and fetches it again when a broadcast matching the
     * registered action arrives.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("fsafsd")) {
                currentPage = 1;
                refreshState = Constants.RefreshState.STATE_REFRESH;

                get();
            }

        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always refetches page 1, so switching to this tab shows current data.
        if (isVisibleToUser == true) {
            currentPage = 1;
            refreshState = Constants.RefreshState.STATE_REFRESH;

            get();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fsafsd");
        // Registration happens on each onCreateView, with getActivity() as the context that
        // onDestroy later unregisters from.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * A progress dialog is shown only while the fragment is attached to an activity; the request
     * itself is sent either way.
     */
    private void get() {
        if (getActivity() != null) {
            new AlertDialogUtil(getActivity()).show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        // State "1" is the only parameter that differs from AdviceFragment's request.
        map.put("proposeState", "1");
        map.put("page", currentPage + "");
        // Concatenates the user id and salt, MD5-hashes the result into a hex string, and
        // lowercases it.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt)
                .toLowerCase());
        ConnectNet.postForArray(Urls.PROPOSEORDERLIST, map, ItemAdviceEntity.class,
                new ConnectInterface<ItemAdviceEntity>() {

                    @Override
                    public void onSuccess(NetEntity t, ItemAdviceEntity resultItems) {

                    }

                    @Override
                    public void onSuccess(NetListEntity t, List<ItemAdviceEntity> resultItems) {
                        new AlertDialogUtil(getActivity()).hide();
                        // Rows are applied and the page advanced only when the result string
                        // equals "success"; otherwise the data stays as it was.
                        if (t.getResult().equals("success")) {
                            if (refreshState == Constants.RefreshState.STATE_REFRESH)
                                adapter.addendData(resultItems, true);
                            else
                                adapter.addendData(resultItems, false);
                            adapter.updateAdapter();
                            // Paging example: after three successful pages currentPage is 4, and a
                            // pull down resets it to 1.
                            currentPage += 1;
                        }
                        // Keeps the indicator up for another second after new data arrives, before
                        // calling onRefreshComplete.
                        list.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                list.onRefreshComplete();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A failed request closes the indicator without waiting and leaves
                        // currentPage unchanged.
                        new AlertDialogUtil(getActivity()).hide();
                        list.onRefreshComplete();
                    }

                });
    }

    public void initView() {

        list = (PullToRefreshListView) rootView.findViewById(R.id.list);
        list.getRefreshableView().setFooterDividersEnabled(false);
        list.getRefreshableView().setHeaderDividersEnabled(false);
        // Both pull directions are active: pull down calls onPullDownToRefresh and pull up calls
        // onPullUpToRefresh.
        list.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ItemAdviceAdapter<ItemAdviceEntity>(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        list.setOnRefreshListener(this);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System
                        .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Updates the header's last-updated text before resetting to the first page.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        currentPage = 1;
        refreshState = Constants.RefreshState.STATE_REFRESH;

        get();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the mode changes here, because currentPage already points at the page after the
        // last one loaded.
        refreshState = Constants.RefreshState.STATE_LOADMORE;
        get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the first page after any activity result, without checking its codes.
        currentPage = 1;
        refreshState = Constants.RefreshState.STATE_REFRESH;
        get();
    }
}
