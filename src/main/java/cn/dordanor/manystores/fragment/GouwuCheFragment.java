/*
 * Shopping cart that flattens the per-shop cart into one list and totals the checked goods. load()
 * fetches the shops for the logged-in user, or uses an empty list when logged out. show() rebuilds
 * the parallel rows and rowShops lists, drops checks whose cart id is gone and calls refresh().
 * refresh() recomputes the total from the checked set and redraws. settle() regroups the checked
 * goods by shop and passes them as JSON to the confirm-order screen. Checks live only in the
 * checked set, keyed by shop-car id, so they survive reloads but not recreation of the fragment.
 */
package cn.dordanor.manystores.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordanor.manystores.adapter.ItemQueRenGoodsAdapter;
import cn.dordanor.manystores.entity.GoodsInfoEntity;
import cn.dordanor.manystores.entity.ShopCarEntity;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.MyBaseAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.ChooseBuyEntity;
import com.dordanor.qlcw.module.ConfirmOrderActivity;
import com.dordanor.qlcw.module.StoreLoginActivity;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车：按店铺列出商品，勾选的合计，结算进确认订单
 */
public class GouwuCheFragment extends Fragment {
    /**
     * Latest server list. show() replaces it as a whole, and settle() reads it to regroup the
     * checked goods by shop.
     */
    private List<ShopCarEntity> shops = new ArrayList<>();
    /**
     * Parallel to rowShops: rowShops.get(i) is the shop owning rows.get(i). Only show() fills
     * them, always clearing and filling both together.
     */
    private final List<GoodsInfoEntity> rows = new ArrayList<>();
    private final List<ShopCarEntity> rowShops = new ArrayList<>();
    /**
     * Shop-car ids of checked goods. Because ids are stored rather than positions, a check follows
     * its item across reloads.
     */
    private final Set<String> checked = new HashSet<>();
    private TextView total, empty;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gouwuche, container, false);
        total = (TextView) root.findViewById(R.id.cart_total);
        empty = (TextView) root.findViewById(R.id.cart_empty);
        // Tapping the empty notice opens login only when logged out; when logged in the tap does
        // nothing.
        empty.setOnClickListener(v -> {
            if (!ToolApplication.checkUserLogin()) {
                startActivity(new Intent(getActivity(), StoreLoginActivity.class));
            }
        });
        root.findViewById(R.id.cart_settle).setOnClickListener(v -> settle());
        ((ListView) root.findViewById(R.id.cart_list)).setAdapter(adapter = new MyBaseAdapter<GoodsInfoEntity>(getActivity()) {
            {
                // The adapter shares the rows list itself rather than a copy, so what show() puts
                // into rows appears after notifyDataSetChanged.
                objects = rows;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_gouwuche, parent, false);
                }
                GoodsInfoEntity goods = rows.get(position);
                ShopCarEntity shop = rowShops.get(position);
                TextView shopName = (TextView) view.findViewById(R.id.cart_shop);
                shopName.setText(shop.getShopName());
                // Shows the shop header only on the first row of each shop. All goods of a shop
                // point to the same shop object in rowShops, so an identity check against the
                // previous row finds the boundary. For example, shop A with 2 goods and shop B
                // with 1 give headers at rows 0 and 2.
                shopName.setVisibility(position == 0 || rowShops.get(position - 1) != shop ? View.VISIBLE : View.GONE);
                CheckBox check = (CheckBox) view.findViewById(R.id.cart_check);
                // Row views are recycled, so the check state is set from the checked set on every
                // bind instead of being carried over from the previous row.
                check.setChecked(checked.contains(goods.getShopCarId()));
                // A click listener is used rather than a checked-change listener, so the
                // setChecked above cannot toggle the set. remove returns false when the id was
                // absent, and then the id is added.
                check.setOnClickListener(v -> {
                    if (!checked.remove(goods.getShopCarId())) {
                        checked.add(goods.getShopCarId());
                    }
                    refresh();
                });
                // Fills the shared goods part of the row through ItemQueRenGoodsAdapter.bind.
                ItemQueRenGoodsAdapter.bind(view, goods.getGoodsPhoto(), goods.getGoodsName(), goods.getGoodsType(), goods.getGoodsPrice(), goods.getGoodsCount());
                return view;
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so items added on other screens appear.
        load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide/show transactions do not call onResume, so the cart also reloads when the fragment
        // becomes visible again.
        if (!hidden) {
            load();
        }
    }

    private void load() {
        // When logged out, the cart is cleared locally without a request; show() then shows the
        // login prompt.
        if (!ToolApplication.checkUserLogin()) {
            show(new ArrayList<>());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        // Same request check as the order list: the MD5 of user id plus salt, in lower case.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.ShopCarList_Url, map, new MyCallBack<NetEntity<List<ShopCarEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<ShopCarEntity>> result) {
                // Only a "success" result replaces the cart. Otherwise the old rows stay, and the
                // message is shown if the fragment is still attached.
                if ("success".equals(result.getResult())) {
                    show(result.getInfo());
                } else if (getActivity() != null) {
                    ToastUtil.show(getActivity(), result.getMessage());
                }
            }
        });
    }

    private void show(List<ShopCarEntity> list) {
        shops = list;
        rows.clear();
        rowShops.clear();
        // Collects every cart id present in the new data.
        Set<String> ids = new HashSet<>();
        for (ShopCarEntity shop : shops) {
            for (GoodsInfoEntity goods : shop.getGoodsInfo()) {
                rows.add(goods);
                rowShops.add(shop);
                ids.add(goods.getShopCarId());
            }
        }
        // Keeps only checks whose item still exists, so a removed item adds nothing to the total
        // or to settle(). For example, checked {a,b} with new ids {b,c} becomes {b}.
        checked.retainAll(ids);
        // One view serves as both the empty-cart notice and the login prompt; the login state
        // picks its text.
        empty.setText(ToolApplication.checkUserLogin() ? "购物车是空的" : "请先登录");
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        refresh();
    }

    private void refresh() {
        // BigDecimal keeps money sums exact instead of using binary floating point.
        BigDecimal sum = BigDecimal.ZERO;
        for (GoodsInfoEntity goods : rows) {
            if (checked.contains(goods.getShopCarId())) {
                // Each checked line adds price times count, both parsed from strings; for example
                // price "12.50" and count "3" add 37.50. A value that is not a number throws
                // NumberFormatException.
                sum = sum.add(new BigDecimal(goods.getGoodsPrice()).multiply(new BigDecimal(goods.getGoodsCount())));
            }
        }
        // Rounded half-up to two decimals, so 0.125 shows as 0.13 and an empty selection as 0.00.
        total.setText("合计：￥" + sum.setScale(2, BigDecimal.ROUND_HALF_UP));
        // Redraws the rows so the checkboxes match the set after every change.
        adapter.notifyDataSetChanged();
    }

    private void settle() {
        // Logged-out users are sent to login instead of settling.
        if (!ToolApplication.checkUserLogin()) {
            startActivity(new Intent(getActivity(), StoreLoginActivity.class));
            return;
        }
        // Builds new ShopCarEntity objects that hold only the checked goods, leaving the server's
        // shop objects with their full goods lists for the screen.
        List<ShopCarEntity> chosen = new ArrayList<>();
        for (ShopCarEntity shop : shops) {
            List<GoodsInfoEntity> goods = new ArrayList<>();
            for (GoodsInfoEntity g : shop.getGoodsInfo()) {
                if (checked.contains(g.getShopCarId())) {
                    goods.add(g);
                }
            }
            // Shops with no checked goods are left out entirely.
            if (!goods.isEmpty()) {
                ShopCarEntity carEntity = new ShopCarEntity();
                carEntity.setShopId(shop.getShopId());
                carEntity.setShopImage(shop.getShopImage());
                carEntity.setShopName(shop.getShopName());
                carEntity.setGoodsInfo(goods);
                chosen.add(carEntity);
            }
        }
        // With nothing checked, a toast is shown and nothing opens.
        if (chosen.isEmpty()) {
            ToastUtil.show(getActivity(), "请选择要结算的商品");
            return;
        }
        ChooseBuyEntity entity = new ChooseBuyEntity();
        entity.setUserId(ToolApplication.getLoginUserId());
        entity.setShopInfo(chosen);
        // The confirm screen receives the selection as a JSON string extra named goodsInfo.
        startActivity(new Intent(getActivity(), ConfirmOrderActivity.class).putExtra("goodsInfo", JSON.toJSONString(entity)));
    }
}
