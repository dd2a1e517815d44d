/*
 * Shows goods priced in points in a BaseQuickAdapter, sizing each item to a third of the screen
 * width. convert rebinds the adapter's own view fields to the row being bound, then fills in its
 * photo, name and price. It also registers the item layout for child clicks.
 */
package com.dordanor.qlcw.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.utils.Consts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.PointListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FootAdapter extends BaseQuickAdapter<PointListBean.OtherBean, BaseViewHolder> {

    @Bind(R.id.photo)
    SimpleDraweeView photo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.layout)
    LinearLayout layout;

    public FootAdapter() {
        super(R.layout.item_jifenshangcheng_detail, new ArrayList<PointListBean.OtherBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PointListBean.OtherBean item) {
        View view = helper.getConvertView();

        // The fields are shared by all rows, so rebinding here points them at this row; outside
        // convert they refer to whichever row was bound last.
        ButterKnife.bind(this, view);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) photo.getLayoutParams();

        // On a 1080-pixel-wide screen the item is 360 pixels wide and the photo 360 pixels tall,
        // so each photo is square.
        params.width = width / 3;
        params1.height = width / 3;

        layout.setLayoutParams(params);


        photo.setImageURI(Consts.img_url + item.getImgUrl());
        name.setText(item.getGoodsName());
        // A price of "200" shows as "200积分".
        price.setText(String.format("%s积分", item.getGoodsPrice()));


        // Taps on the item layout go to the adapter's item-child click listener instead of its
        // item click listener.
        helper.addOnClickListener(R.id.layout);


    }


}
