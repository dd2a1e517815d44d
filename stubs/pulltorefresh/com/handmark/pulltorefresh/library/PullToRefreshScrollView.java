/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), as the app's modified copy had it:
 * a pull-to-refresh ScrollView that also reports its scroll position and can float a view once another has
 * scrolled out of sight.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface onScrollChangListener {
        void onScroll(int x, int y);
    }

    private onScrollChangListener mScrollListener;
    private View mTopView;
    private View mFlowView;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Gets no id, unlike the library's ScrollView, which is given its own scrollview id.
        return new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                onContentScrolled(l, t);
            }
        };
    }

    private void onContentScrolled(int x, int y) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(x, y);
        }
        if (mFlowView != null) {
            mFlowView.setVisibility(y > 0 && y >= mTopView.getBottom() ? VISIBLE : GONE);
        }
    }

    public void setOnScrollChangListener(onScrollChangListener listener) {
        mScrollListener = listener;
    }

    /**
     * flowView (a copy of a bar in the content, kept outside this view) shows once the content has scrolled
     * past the bottom of topView, and hides again above it.
     */
    public void listenerFlowViewScrollState(View topView, View flowView) {
        mTopView = topView;
        mFlowView = flowView;
        flowView.setVisibility(GONE);
    }
}
