package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordanor.qlcw.entity.ConfirmOrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券(mode 0)或配送方式(mode 1)的选择列表，所选的一行打勾
 */
public class ItemYouhuiORPeisongAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int mode;
    private List<T> objects = new ArrayList<>();

    public ItemYouhuiORPeisongAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void addendData(List<T> list, boolean isClearOld) {
        objects = list;
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView text = view == null ? new TextView(context) : (TextView) view;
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
        text.setText(select ? name + "  ✓" : name);
        return text;
    }
}
