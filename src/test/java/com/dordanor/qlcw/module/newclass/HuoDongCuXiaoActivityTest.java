/*
 * Only launcherInit() runs before building, because no server is involved. The tap is sent as raw
 * touch events on the recycler view rather than as a performClick, so it passes through the list's
 * own touch handling to the picture.
 */
package com.dordanor.qlcw.module.newclass;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The promotion screens show what their code holds (no request): eight promotions, and a detail of three banners and seven images. */
@RunWith(MallTestRunner.class)
public class HuoDongCuXiaoActivityTest {

    @Test
    public void aPromotionOpensItsDetail() throws Exception {
        TestSupport.launcherInit();
        HuoDongCuXiaoActivity activity = Robolectric.buildActivity(HuoDongCuXiaoActivity.class).setup().get();
        // Idling runs the tasks posted during setup before the adapter and its first row are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, activity.recyclerView.getAdapter().getItemCount());

        // a tap on the first promotion's picture
        View pic = activity.recyclerView.getChildAt(0).findViewById(R.id.pic);
        // The point is half the picture's width and height, for example 180,100 for a 360 by 200
        // picture, given in the recycler view's coordinates.
        float x = pic.getWidth() / 2f, y = pic.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so together they form a tap.
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(HuoDongCuXiaoDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The detail is built without an intent, since the asserts below only need the content it
        // builds itself.
        HuoDongCuXiaoDetailActivity detail = Robolectric.buildActivity(HuoDongCuXiaoDetailActivity.class).setup().get();
        assertEquals(3, ((ViewPager) detail.headHoler.banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(8, detail.recyclerView.getAdapter().getItemCount()); // the banner header and seven images
    }
}
