/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): a vertical LinearLayout holding a
 * loading row, the refreshable view and a second loading row. A drag down at the top (or up at the bottom)
 * of the refreshable view, or a call to pull(), starts a refresh: the loading row shows and the
 * OnRefreshListener2 is called, until onRefreshComplete(). No pull animation.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * There is no setRefreshing, pull animation or drag tracking as in the library; a drag past the
 * touch slop at an open edge, then a lift, starts the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * The library's MANUAL_REFRESH_ONLY mode is absent.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private CharSequence mLastUpdatedLabel;
    private float mDownY;
    private Boolean mPullFromEnd;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = loadingRow(context);
        mRefreshableView = createRefreshableView(context, attrs);
        // It was built from this view's attributes: it must not share this view's id.
        mRefreshableView.setId(NO_ID);
        mFooter = loadingRow(context);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView loadingRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        row.setVisibility(GONE);
        return row;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children declared inside this view in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Takes only OnRefreshListener2; the library also accepts a one-method OnRefreshListener.
     */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        // The label is only kept for the next refresh's row, while the library sets it on the
        // loading rows at once.
        return label -> mLastUpdatedLabel = label;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh as a finished pull from the start (down) or from the end (up) would, if the mode allows it. */
    public final void pull(boolean fromEnd) {
        if (mRefreshing || mOnRefreshListener2 == null || !(fromEnd ? mMode.showsEnd() : mMode.showsStart())) {
            return;
        }
        mRefreshing = true;
        if (fromEnd) {
            mOnRefreshListener2.onPullUpToRefresh(this);
        } else {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
        if (mRefreshing) {
            TextView row = fromEnd ? mFooter : mHeader;
            row.setText(mLastUpdatedLabel == null ? "正在加载..." : "正在加载...\n" + mLastUpdatedLabel);
            row.setVisibility(VISIBLE);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullFromEnd = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mMode.showsStart() && !mRefreshableView.canScrollVertically(-1)) {
                    mPullFromEnd = false;
                } else if (dy < -mTouchSlop && mMode.showsEnd() && !mRefreshableView.canScrollVertically(1)) {
                    mPullFromEnd = true;
                }
                break;
        }
        return mPullFromEnd != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mPullFromEnd != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (action == MotionEvent.ACTION_UP) {
                pull(mPullFromEnd);
            }
            mPullFromEnd = null;
        }
        return true;
    }
}
