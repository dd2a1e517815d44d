/*
 * Lists PointBean goods as points tiles, using the same row layout as the points-mall adapter. For
 * each row, convert points the shared view fields at that row's views. It sets the tile width and
 * the photo height to a third of the screen width and loads the image from the Urls.url base. Then
 * it fills the name and the point price and makes the tile clickable as a child view.
 */
package com.dordanor.qlcw.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.PointBean;
import com.dordanor.qlcw.url.Urls;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class JiFenZhuanQuAdapter extends BaseQuickAdapter<PointBean,BaseViewHolder> {

    public JiFenZhuanQuAdapter()  {
        super(R.layout.item_jifenshangcheng_detail, new ArrayList<PointBean>());
    }

    @Bind(R.id.photo)
    SimpleDraweeView photo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.layout)
    LinearLayout layout;

    @Override
    protected void convert(BaseViewHolder helper, PointBean item) {
        View convertView = helper.getConvertView();
        // Binding must come before any field is used. The fields keep the previous row's views
        // until this call moves them to the current one.
        ButterKnife.bind(this, convertView);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) photo.getLayoutParams();
        // Integer division: a 1080 px wide screen gives 360 px for both the tile width and the
        // photo height.
        params.width = width / 3;
        params1.height = width / 3;
        layout.setLayoutParams(params);
        photo.setImageURI(Urls.url + item.getImgUrl());
        name.setText(item.getGoodsName());
        // String.format turns the price into text, so a null price shows as "null" before the
        // points suffix.
        price.setText(String.format("%s积分", item.getGoodsPrice()));
        helper.addOnClickListener(R.id.layout);
    }
}
