/*
 * Stacks its children vertically, each measured to this view's own height, and scrolls between the
 * first two as whole pages. onInterceptTouchEvent takes over a drag only at the edge between the
 * pages. onTouchEvent then moves the content with the finger, and on release the Scroller animates
 * to a page, driven frame by frame from computeScroll. page is the only state that survives from
 * one gesture to the next.
 */
package com.dordanor.qlcw.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上拉查看更多：两个子View各占满一屏，第一个滚到底后继续上拉显示第二个，第二个在顶部时下拉回到第一个
 */
public class PullUpToLoadMore extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Finger y of the last handled event; recorded on ACTION_DOWN during interception and advanced
     * on every handled move.
     */
    private float lastY;
    /**
     * Current page, 0 or 1; the resting scroll offset is page times the view height.
     */
    private int page;

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child gets exactly the parent's measured height, so each one fills a whole screen.
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
        if (changed) {
            // Re-aligned only when the size changed, so a new height keeps the current page in
            // place instead of leaving the old offset.
            scrollTo(0, page * (b - t));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second page, so the children keep every event.
        if (getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - lastY;
            // Taken only on the first page, after the finger has moved up by more than the touch
            // slop, and when the first child cannot scroll further down; the second check is the
            // same at the top of page 1.
            if (page == 0 && dy < -touchSlop && !getChildAt(0).canScrollVertically(1)) {
                return true;
            }
            if (page == 1 && dy > touchSlop && !getChildAt(1).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a negative delta and raises scrollY; the clamp to
                // 0..height means only two pages are reachable.
                int y = getScrollY() - (int) (ev.getY() - lastY);
                scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Distance from the current page's resting offset; more than a fifth of the height
                // switches pages. Example with height 1000 on page 0: release at 250 goes to page
                // 1, release at 150 snaps back to 0.
                int moved = getScrollY() - page * getHeight();
                if (Math.abs(moved) > getHeight() / 5) {
                    page = moved > 0 ? 1 : 0;
                }
                // Animates the remaining distance in 300 ms; invalidate leads to computeScroll,
                // which keeps posting frames until the Scroller finishes.
                scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 300);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
