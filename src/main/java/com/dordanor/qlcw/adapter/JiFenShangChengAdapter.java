/*
 * Shows recommended points-mall goods as tiles in a BaseQuickAdapter list, with an empty list at
 * start. For each row, convert points the annotated fields at that row's views and writes the name
 * and the price with its points suffix. It sizes the tile from the screen width, loads the image
 * from the Consts.img_url base and reports tile clicks as child clicks.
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

public class JiFenShangChengAdapter extends BaseQuickAdapter<PointListBean.RecommendBean,BaseViewHolder> {

    public JiFenShangChengAdapter()  {
        super(R.layout.item_jifenshangcheng_detail, new ArrayList<PointListBean.RecommendBean>());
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
    protected void convert(BaseViewHolder helper, PointListBean.RecommendBean item) {
        View convertView = helper.getConvertView();
        // All rows share these fields. They point at the current row's views only until the next
        // convert binds them again.
        ButterKnife.bind(this,convertView);
        name.setText(item.getGoodsName());
        price.setText(item.getGoodsPrice()+"积分");
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) photo.getLayoutParams();
        // On a 1080 px wide screen, the tile width and the photo height both become 360 px.
        params.width = width/3;
        params1.height = width/3;
        layout.setLayoutParams(params);
        photo.setImageURI(Consts.img_url+item.getImgUrl());
        // A tap on the tile reaches the adapter's item-child click listener with the R.id.layout
        // id.
        helper.addOnClickListener(R.id.layout);
    }
}
