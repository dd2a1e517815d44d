/*
 * Shows one order-status tab as a RecyclerView of orders, fetched again each time its view is
 * created. The status comes from the "type" argument set by newInstance and is sent as orderState
 * together with the logged-in user's id.
 */
package com.dordanor.qlcw.module.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.MyOrderAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.MyOrderModel;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OrderActivity1 的一个标签：type 为订单状态（"0" 全部）的订单列表。
 */
public class OrderFragment extends Fragment {
    /**
     * Created with the fragment rather than the view, so a recreated view gets the same adapter
     * and shows its last data until the new request returns.
     */
    private final MyOrderAdapter adapter = new MyOrderAdapter();

    public static OrderFragment newInstance(String type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = new RecyclerView(getActivity());
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        // Relies on the "type" argument that newInstance puts in the arguments.
        map.put("orderState", getArguments().getString("type"));
        // The check covers only the user id and ToolApplication.salt, not the order state.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        ConnectNet.postForArray(Consts.OrderList_Url, map, MyOrderModel.class, new ConnectInterface<MyOrderModel>() {
            @Override
            public void onSuccess(NetEntity t, MyOrderModel data) {
            }

            @Override
            public void onSuccess(NetListEntity t, List<MyOrderModel> data) {
                // Success replaces all rows with the new list. Any other result keeps the old rows
                // and shows the server's message.
                if ("success".equals(t.getResult())) {
                    adapter.setNewData(data);
                } else if (getActivity() != null) {
                    ToastUtil.show(getActivity(), t.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), R.string.http);
                }
            }
        });
        return view;
    }
}
