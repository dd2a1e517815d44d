/*
 * Banner pager adapter that builds a fresh full-size ImageView for each page and loads its image
 * from the bean's URL. The URL is used exactly as given, with no base prefix.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordanor.qlcw.entity.BannersBean;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 轮播图，每页一张图片（完整 URL）
 */
public class BannerAdapter extends StaticPagerAdapter {

    private Context ctx;
    private List<BannersBean> list;

    public BannerAdapter(Context ctx, List<BannersBean> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(ctx);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(list.get(position).getImgUrl(), imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        // The page count follows the list given at construction. Changes to that list appear only
        // after the pager refreshes.
        return list.size();
    }
}
