/*
 * Coupon list adapter. Each row shows the shop and coupon name, the threshold and discount with
 * the expiry date, and a claim button. A claim is sent only when the user is logged in and has not
 * already claimed the coupon. A "success" reply marks the coupon as claimed locally, so the button
 * text changes and later taps do nothing.
 */
package com.dordanor.qlcw.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordanor.manystores.entity.YouhuiquanEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.StoreLoginActivity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.util.HashMap;

/**
 * 优惠券：店铺、名称、满减、有效期，"领取"（未登录先去登录，回来后列表重新加载）
 */
public class ItemCouponListAdapter extends MyBaseAdapter<YouhuiquanEntity> {

    public ItemCouponListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        }
        final YouhuiquanEntity coupon = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(coupon.getShopName() + "  " + coupon.getName());
        ((TextView) convertView.findViewById(R.id.rule)).setText(String.format("满%s减%s  有效期至%s", coupon.getFullMoney(), coupon.getMoney(), coupon.getEndTime()));
        TextView lingqu = (TextView) convertView.findViewById(R.id.lingqu);
        // isGet "1" means already claimed. Any other value, null included, shows the claim label.
        lingqu.setText("1".equals(coupon.getIsGet()) ? "已领取" : "领取");
        // Rows are recycled, so the listener is set again on every bind to act on this position's
        // coupon.
        lingqu.setOnClickListener(v -> receive(coupon));
        return convertView;
    }

    private void receive(final YouhuiquanEntity coupon) {
        // Already claimed coupons return at once, so a second tap sends nothing.
        if ("1".equals(coupon.getIsGet())) {
            return;
        }
        if (!ToolApplication.checkUserLogin()) {
            ((Activity) context).startActivityForResult(new Intent(context, StoreLoginActivity.class), 100);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("preferentialId", coupon.getPreferentialId());
        // requestCheck is the lowercase MD5 hex of userId, preferentialId and the app salt joined
        // in that order.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + coupon.getPreferentialId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.GOODSDETAIL_GETPREFERENTIAL, map, new MyCallBack<NetEntity<String>>() {
            @Override
            public void onSuccess(NetEntity<String> result) {
                // The server message is shown whether or not the claim succeeded.
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                if ("success".equals(result.getResult())) {
                    // Only a "success" result changes local state. The refresh shows "已领取", and
                    // the guard above then blocks further taps.
                    coupon.setIsGet("1");
                    notifyDataSetChanged();
                }
            }
        });
    }
}
