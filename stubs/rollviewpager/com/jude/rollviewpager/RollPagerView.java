/*
 * Stand-in for RollViewPager (com.jude.rollviewpager): a banner. A ViewPager that turns to the next page
 * every few seconds (not while touched), with a row of points at the bottom marking the current page.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Reads none of the library's XML attributes and has no setHintView: the hint's colors, gravity
 * and padding are fixed here.
 */
public class RollPagerView extends RelativeLayout {

    /**
     * Fixed; the library's setPlayDelay and play-delay attribute are absent.
     */
    private static final int PLAY_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mHintView;
    private final Runnable mPlayNext = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter().getCount();
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHintView = new LinearLayout(context);
        mHintView.setGravity(Gravity.CENTER);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_PARENT_BOTTOM);
        hintParams.addRule(CENTER_HORIZONTAL);
        hintParams.bottomMargin = dp(8);
        addView(mHintView, hintParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPoint(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        stopPlay();
        mViewPager.setAdapter(adapter);
        mHintView.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(4), 0, dp(4), 0);
            mHintView.addView(point, params);
        }
        markPoint(mViewPager.getCurrentItem());
        startPlay();
    }

    private void markPoint(int current) {
        for (int i = 0; i < mHintView.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
            mHintView.getChildAt(i).setBackground(dot);
        }
    }

    private void startPlay() {
        stopPlay();
        if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
            postDelayed(mPlayNext, PLAY_DELAY);
        }
    }

    private void stopPlay() {
        removeCallbacks(mPlayNext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
