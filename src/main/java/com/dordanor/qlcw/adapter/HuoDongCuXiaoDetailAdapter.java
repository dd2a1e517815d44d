/*
 * Grid adapter for activity detail images. Each item string is passed straight to a Fresco
 * SimpleDraweeView as its image URI.
 */
package com.dordanor.qlcw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 活动详情的图片格子，每项是一张图片的完整地址
 */
public class HuoDongCuXiaoDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HuoDongCuXiaoDetailAdapter() {
        super(R.layout.item_huodongcuxiao);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((SimpleDraweeView) helper.getView(R.id.pic)).setImageURI(item);
    }
}
