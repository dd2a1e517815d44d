/*
 * Shows a countdown as hh:mm:ss from an absolute end time, recomputed from the clock on every
 * tick. Each tick reposts itself one second later until it reaches zero; detaching cancels it and
 * attaching resumes it.
 */
package com.dordanor.qlcw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 限时抢购倒计时，显示 hh:mm:ss，每秒减一，到 0 停止
 */
public class TimerView extends TextView {
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Adding 999 rounds up, so 1500 ms left shows 00:00:02; 3725 s shows 01:02:05, and
            // hours do not wrap at 24.
            long left = Math.max(0, (endTime - System.currentTimeMillis() + 999) / 1000);
            setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public TimerView(Context context) {
        super(context);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 从 seconds 秒加 millis 毫秒开始倒计时 */
    public void startTiming(int seconds, int millis) {
        // 1000L keeps the product in long arithmetic, so a large seconds value does not overflow
        // int.
        endTime = System.currentTimeMillis() + seconds * 1000L + millis;
        // Removed first so a restart never leaves two tick chains posting.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // endTime stays 0 until startTiming runs, so a timer that was never started stays idle.
        if (endTime > 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
