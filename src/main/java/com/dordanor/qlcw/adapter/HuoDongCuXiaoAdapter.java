/*
 * Shows a list of image URL strings, one SimpleDraweeView per row, starting from an empty list.
 * Each convert rebinds the shared pic field to the current row before loading that row's URL, and
 * registers the image for child clicks.
 */
package com.dordanor.qlcw.adapter;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class HuoDongCuXiaoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Bind(R.id.pic)
    SimpleDraweeView pic;

    public HuoDongCuXiaoAdapter(){
        super(R.layout.item_huodongcuxiao,new ArrayList<String>());
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {

        View itemView=helper.getConvertView();

        ButterKnife.bind(this,itemView);

        helper.addOnClickListener(R.id.pic);

        // The item string is used as the full image URI, with no prefix added.
        pic.setImageURI(item);

    }
}
