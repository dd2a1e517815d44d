/*
 * Fills a shared grid cell (image, title, info line) from MarketBean items. The inflate-and-bind
 * work sits in cell(), so subclasses can pass other entity fields into the same layout. Images
 * load through Universal Image Loader, with the relative path appended to Urls.url.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.MarketBean;
import com.dordanor.qlcw.url.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页“今日推荐”的格子：图片、标题、副标题，数据须为 MarketBean
 */
public class ItemMainTodayGridDetailAdapter<T> extends MyBaseAdapter<T> {

    public ItemMainTodayGridDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unchecked cast: items must be MarketBean whatever T is, or this throws.
        MarketBean bean = (MarketBean) getItem(position);
        return cell(convertView, parent, bean.getImgUrl(), bean.getTitle(), bean.getSubTitle());
    }

    /**
     * Reuses the recycled view when one is given, and otherwise inflates item_main_grid without
     * attaching it, because the list attaches the returned view itself.
     */
    protected View cell(View view, ViewGroup parent, String img, String title, String info) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_main_grid, parent, false);
        }
        // img is a relative path, so "a.jpg" is loaded from Urls.url + "a.jpg".
        ImageLoader.getInstance().displayImage(Urls.url + img, (ImageView) view.findViewById(R.id.img));
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.info)).setText(info);
        return view;
    }
}
