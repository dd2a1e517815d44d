/*
 * Shows the logged-in user's orders for a single order state. get() posts the user id, orderState
 * and a request check to the order-list endpoint. Its list callback ends the pull-to-refresh
 * spinner and then either hands the rows to the adapter or shows the server message. get() runs on
 * every resume, on pull-down, and whenever the field-held receiver fires. That receiver is
 * registered in onCreateView and unregistered in onDestroyView, so it lives exactly as long as the
 * view.
 */
package cn.dordanor.manystores.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dordanor.manystores.activity.OrderDetailActivity;
import cn.dordanor.manystores.adapter.OderListAdapter;
import cn.dordanor.manystores.entity.Order;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部订单。子类只换 orderState（订单状态，"0" 为全部）。
 * 显示时、下拉时和收到 "fsafsd" 广播（订单改了）时重新加载。
 */
public class AllOrderFragment extends Fragment {
    /**
     * Sent as the orderState parameter. Subclasses overwrite it in their constructors, which run
     * before any lifecycle method, so get() always sends the subclass value.
     */
    protected String orderState = "0";
    private PullToRefreshListView list;
    private OderListAdapter<Order> adapter;
    /**
     * Kept in a field so the instance unregistered in onDestroyView is the same one registered in
     * onCreateView; unregistering an instance that was never registered throws
     * IllegalArgumentException.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            get();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        list = (PullToRefreshListView) view.findViewById(R.id.list);
        adapter = new OderListAdapter<>(getActivity());
        list.setAdapter(adapter);
        // getItemAtPosition goes through the list's own adapter, so the tapped position need not
        // be mapped onto the data by hand; the detail screen gets only the order id.
        list.setOnItemClickListener((parent, row, position, id) -> startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                .putExtra("orderId", ((Order) parent.getItemAtPosition(position)).getOrderId())));
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                get();
            }

            // Pull-up does nothing: the list is only ever reloaded whole, so there is no paging
            // state.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // Listens for the "fsafsd" action and reloads on it; this registration is paired with the
        // unregister in onDestroyView.
        getActivity().registerReceiver(receiver, new IntentFilter("fsafsd"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        get();
    }

    @Override
    public void onDestroyView() {
        // Runs while the activity is still attached and removes the registration made in
        // onCreateView for this view.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void get() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("orderState", orderState);
        // The request check is the MD5 of the user id followed by ToolApplication.salt, as a
        // lower-case hex string.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        // The reply is parsed as a list of Order; the single-object onSuccess overload has no work
        // here.
        ConnectNet.postForArray(Consts.OrderList_Url, map, Order.class, new ConnectInterface<Order>() {
            @Override
            public void onSuccess(NetEntity t, Order data) {
            }

            @Override
            public void onSuccess(NetListEntity t, List<Order> data) {
                // The reply can arrive after the view is destroyed; returning here keeps the
                // callback away from a dead list and a possibly null activity.
                if (getView() == null) {
                    return;
                }
                // Ends the spinner whether or not the server reports success.
                list.onRefreshComplete();
                if ("success".equals(t.getResult())) {
                    adapter.addendData(data, true);
                    adapter.updateAdapter();
                } else {
                    // On a non-"success" result the adapter is not touched, so the previous rows
                    // stay and the server's message is shown.
                    ToastUtil.show(getActivity(), t.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failures get the same view check, then end the spinner and show the
                // generic http error string.
                if (getView() != null) {
                    list.onRefreshComplete();
                    ToastUtil.show(getActivity(), R.string.http);
                }
            }
        });
    }
}
