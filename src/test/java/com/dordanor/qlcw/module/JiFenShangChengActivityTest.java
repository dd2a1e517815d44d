/*
 * Logs in, opens the points mall home and waits until the footer list and the banner are filled.
 * It then checks the counts and first ids of both lists, and checks that a recommended row and the
 * footer open the right screens.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.PointListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points mall home. */
@RunWith(MallTestRunner.class)
public class JiFenShangChengActivityTest {

    @After
    public void tearDown() {
        // Resetting the user keeps the login made in the test from reaching other tests.
        ToolApplication.setUser(null);
    }

    @Test
    public void showsBannerAndGoodsAndOpensThem() throws Exception {
        TestSupport.server();
        TestSupport.launcherInit();
        TestSupport.logIn("1");
        JiFenShangChengActivity activity = Robolectric.buildActivity(JiFenShangChengActivity.class).setup().get();
        BaseQuickAdapter recommend = (BaseQuickAdapter) activity.recyclerView.getAdapter();
        BaseQuickAdapter other = (BaseQuickAdapter) activity.footViewHolder.recyclerViewFoot.getAdapter();
        // The banner's pager is its first child, and its adapter is only set once the banner data
        // arrives, which is why the wait below checks for it.
        ViewPager banner = (ViewPager) activity.headHoler.banner.getChildAt(0);
        TestSupport.waitFor(() -> other.getData().size() == 1 && banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(3, recommend.getData().size());
        assertEquals("p4", ((PointListBean.RecommendBean) recommend.getData().get(0)).getGoodsId());
        assertEquals("p3", ((PointListBean.OtherBean) other.getData().get(0)).getGoodsId());

        // Child 1 is tapped because recommend data item 0, p4, sits after the header at child 0,
        // as the assertion on the next line expects.
        JiFenZhuanQuActivityTest.tapRow(activity.recyclerView, 1, R.id.layout);
        assertEquals("p4", shadowOf(activity).getNextStartedActivity().getStringExtra("goodsId"));
        // The footer's layout leads to the full points goods grid, JiFenZhuanQuActivity.
        activity.footViewHolder.layout.performClick();
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiFenZhuanQuActivity.class.getName(), grid.getComponent().getClassName());
    }
}
