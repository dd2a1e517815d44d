/*
 * Backs a picker list that shows either coupon rows or delivery-method rows as plain padded text,
 * with a check mark after the row whose bean reports isSelect. The mode fixed at construction
 * decides which bean type each getItem result is cast to, so the list handed to addendData must
 * hold only that type.
 */
package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanor.qlcw.adapter.MyBaseAdapter;
import com.dordanor.qlcw.entity.ConfirmOrderEntity;

import java.util.List;

/**
 * 优惠券(mode 0)或配送方式(mode 1)的选择列表，所选的一行打勾
 */
public class ItemYouhuiORPeisongAdapter<T> extends MyBaseAdapter<T> {
    /**
     * 0 casts items to CouponInfoBean; any other value casts them to TransportTypeInfoBean.
     */
    private final int mode;

    public ItemYouhuiORPeisongAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /** 直接用传入的列表（不复制） */
    @Override
    public void addendData(List<T> list, boolean isClearOld) {
        // isClearOld has no effect here: the given list reference always replaces the old data.
        objects = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView text = view == null ? new TextView(context) : (TextView) view;
        // 14 dp turned into pixels and truncated; at density 1.5 this gives 21 px on every side.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        boolean select;
        String name;
        if (mode == 0) {
            ConfirmOrderEntity.CouponInfoBean coupon = (ConfirmOrderEntity.CouponInfoBean) getItem(position);
            select = coupon.isSelect();
            name = coupon.getName();
        } else {
            ConfirmOrderEntity.TransportTypeInfoBean trans = (ConfirmOrderEntity.TransportTypeInfoBean) getItem(position);
            select = trans.isSelect();
            name = trans.getName();
        }
        // Two spaces and a check mark mark the chosen row, so a selected item named A reads "A  ✓"
        // and an unselected one just "A".
        text.setText(select ? name + "  ✓" : name);
        return text;
    }
}
