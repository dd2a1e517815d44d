/*
 * Same MarketBean cell binding as the today-grid adapter; it adds only its own type for a pager
 * page.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;

/**
 * 首页推荐店铺翻页里一页的格子，与“今日推荐”的格子相同，数据须为 MarketBean
 */
public class ItemMainViewpagerDetailAdapter<T> extends ItemMainTodayGridDetailAdapter<T> {

    public ItemMainViewpagerDetailAdapter(Context context) {
        super(context);
    }
}
