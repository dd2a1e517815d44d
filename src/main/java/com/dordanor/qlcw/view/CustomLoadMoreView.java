/*
 * Points the adapter library's load-more footer at one layout, giving that layout's id and the ids
 * of its loading, failed and no-more children, which the base class switches between.
 */
package com.dordanor.qlcw.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dordanor.qlcw.R;

/**
 * 列表底部的加载更多：加载中、加载失败、没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
