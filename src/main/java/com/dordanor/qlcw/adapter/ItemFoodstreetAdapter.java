/*
 * Grid adapter for themed product cells showing picture, name, price and sales count.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.NewGoodModel;
import com.dordanor.qlcw.url.Urls;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 专题商品格子（图片、名称、价格或积分、销量）
 */
public class ItemFoodstreetAdapter<T extends NewGoodModel> extends MyBaseAdapter<T> {

    public ItemFoodstreetAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled view, using the inflater held by
            // MyBaseAdapter.
            convertView = layoutInflater.inflate(R.layout.item_new_good, parent, false);
        }
        T item = getItem(position);
        ((SimpleDraweeView) convertView.findViewById(R.id.good_pic)).setImageURI(Urls.url + item.getImgUrl());
        ((TextView) convertView.findViewById(R.id.goodName)).setText(item.getGoodsName());
        ((TextView) convertView.findViewById(R.id.price)).setText("1".equals(item.getGoodsForm()) ? item.getGoodsPrice() + "积分" : "¥" + item.getGoodsPrice());
        ((TextView) convertView.findViewById(R.id.countSum)).setText("已售" + item.getSaleCount() + "件");
        return convertView;
    }
}
