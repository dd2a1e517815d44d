/*
 * Tests the points goods grid: its first page, opening a row, loading a further page when the grid
 * is scrolled to its end, and reloading on a pull. layOut and tapRow are helpers that
 * JiFenShangChengActivityTest also uses. They make the RecyclerView lay out its rows and receive a
 * touch dispatched the way a finger's would be, because the test clock does not run the frames
 * that would lay the screen out.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.entity.PointBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class JiFenZhuanQuActivityTest {

    /** Lays the screen out now (the test's clock does not run the frames that would). */
    static void layOut(View view) {
        View root = view.getRootView();
        // The EXACTLY specs fix the root at 1080 by 1920 pixels, so every list child gets a real
        // size and position; without this, rows may be missing or have zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A tap on the given child of a row of the list, as the finger gives it. */
    static void tapRow(RecyclerView list, int row, int childId) {
        layOut(list);
        // row is an index among the child views currently attached, not an adapter position, so it
        // depends on which rows are on screen.
        View child = list.getChildAt(row).findViewById(childId);
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        // The child's bounds start in its own coordinates, and this converts them into the list's
        // coordinates, which is what dispatchTouchEvent on the list expects.
        list.offsetDescendantRectToMyCoords(child, rect);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and the same time make a tap with no movement, so the list
        // does not treat it as a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
    }

    @Test
    public void showsThePointsGoodsAndOpensOne() throws Exception {
        TestSupport.server();
        TestSupport.launcherInit();
        JiFenZhuanQuActivity activity = Robolectric.buildActivity(JiFenZhuanQuActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) activity.recyclerView.getAdapter();
        TestSupport.waitFor(() -> adapter.getData().size() == 4);
        assertEquals("保温杯", ((PointBean) adapter.getData().get(0)).getGoodsName());
        tapRow(activity.recyclerView, 0, R.id.layout);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiFenGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("goodsId"));
    }

    @Test
    public void theNextPageComesAtTheEndOfTheGrid() throws Exception {
        JsonArray goods = TestSupport.server().data.getAsJsonArray("pointGoods");
        for (int i = 5; i <= 10; i++) {
            // Six copies of the fourth item, renamed p5 to p10, bring the server to ten items;
            // deepCopy keeps each rename from changing the original or the other copies.
            JsonObject copy = goods.get(3).getAsJsonObject().deepCopy();
            copy.addProperty("goodsId", "p" + i);
            goods.add(copy);
        }
        TestSupport.launcherInit();
        JiFenZhuanQuActivity activity = Robolectric.buildActivity(JiFenZhuanQuActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) activity.recyclerView.getAdapter();
        // Nine is the first page, which leaves one item for the next page.
        TestSupport.waitFor(() -> adapter.getData().size() == 9);
        activity.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        // Laying out after the scroll binds the last rows, which lets the adapter ask for the next
        // page.
        layOut(activity.recyclerView);
        TestSupport.waitFor(() -> adapter.getData().size() == 10);
    }

    @Test
    public void aPullReloadsTheGoods() throws Exception {
        MallServer server = TestSupport.server();
        TestSupport.launcherInit();
        JiFenZhuanQuActivity activity = Robolectric.buildActivity(JiFenZhuanQuActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) activity.recyclerView.getAdapter();
        // the four goods, then the list's end once the next page came empty
        TestSupport.waitFor(() -> {
            // Each poll lays the list out again, because the end view only exists once it has been
            // bound into an on-screen row.
            layOut(activity.recyclerView);
            View end = activity.recyclerView.findViewById(R.id.custom_load_more_end);
            return end != null && end.getVisibility() == View.VISIBLE;
        });
        // With the fourth item removed the server holds three goods, so a reload shows up as the
        // count dropping from four to three.
        server.data.getAsJsonArray("pointGoods").remove(3);
        // a pull ends with the spinner on and the layout telling its listener (the host runs no pull animation)
        activity.refresh.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private mListener is read by reflection and called directly; this ties the test to that
        // field name in SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refresh)).onRefresh();
        // Both conditions are needed: the reload must replace the data rather than append to it,
        // and it must also turn the spinner off.
        TestSupport.waitFor(() -> adapter.getData().size() == 3 && !activity.refresh.isRefreshing());
    }
}
