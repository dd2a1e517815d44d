/*
 * Adds an overscroll stretch to ScrollView by moving its single child. The down y is taken during
 * interception. At either edge a move shifts the child by half the finger distance, and on release
 * it animates back to zero. All other motion goes to the normal ScrollView handling.
 */
package com.dordanor.qlcw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 有回弹效果的ScrollView：到顶继续下拉或到底继续上拉时内容跟随移动，松手后弹回
 */
public class PullScrollView extends ScrollView {
    private float lastY;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here because onInterceptTouchEvent sees every ACTION_DOWN, even when a
            // child consumes it and onTouchEvent never gets it.
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    float pulled = child.getTranslationY();
                    // Once stretched, moves keep adjusting the stretch in either direction. The
                    // clamp at 0 stops a pull-back from crossing into the opposite stretch: 30
                    // plus half of -80 gives 0, not -10.
                    if (pulled > 0 || dy > 0 && !canScrollVertically(-1)) {
                        child.setTranslationY(Math.max(0, pulled + dy / 2));
                        // Consumed so the ScrollView does not scroll while the content is
                        // stretched.
                        return true;
                    }
                    if (pulled < 0 || dy < 0 && !canScrollVertically(1)) {
                        child.setTranslationY(Math.min(0, pulled + dy / 2));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    child.animate().translationY(0).setDuration(200).start();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
