/*
 * Product list adapter for image, name and price rows. The row binding and the detail launch are
 * static, so they can be used without an adapter instance.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.activity.ShangpinDetailActivity2;
import cn.dordanor.manystores.entity.GoodsItem;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.url.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商品列表（店铺、收藏）：图片、名称、价格
 */
public class GoodsItemAdapter extends MyBaseAdapter<GoodsItem> {

    public GoodsItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binds through the static row builder.
        return row(context, convertView, parent, getItem(position));
    }

    static View row(Context context, View convertView, ViewGroup parent, GoodsItem goods) {
        // Reuses the recycled view when there is one and inflates a fresh row otherwise.
        View v = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_goods_row, parent, false);
        ((TextView) v.findViewById(R.id.goodsName)).setText(goods.getGoodsName());
        ((TextView) v.findViewById(R.id.goodsPrice)).setText("￥" + goods.getGoodsPrice());
        // The image path from the bean is relative, and it is prefixed with Urls.url to form the
        // full address.
        ImageLoader.getInstance().displayImage(Urls.url + goods.getImgUrl(), (ImageView) v.findViewById(R.id.goodsImg));
        return v;
    }

    /** 打开商品详情 */
    public static void open(Context context, String goodsId) {
        // The product id goes to the detail screen in the "goodsId" extra.
        context.startActivity(new Intent(context, ShangpinDetailActivity2.class).putExtra("goodsId", goodsId));
    }
}
