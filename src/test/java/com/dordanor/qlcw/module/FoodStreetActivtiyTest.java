/*
 * Drives the special-topic goods list for specialId 27 against the test MallServer. setUp adds one
 * points goods item to the server data before the screen is built and waits for the first page of
 * six rows. One test pages the list to its end. The other switches the sort buttons, reads the row
 * order through ids() and checks that a points row and an ordinary row open different detail
 * screens.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.entity.FootStreetEntity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dordanor.manystores.activity.ShangpinDetailActivity2;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A special (specialId 27: seven goods and one points goods item). */
@RunWith(MallTestRunner.class)
public class FoodStreetActivtiyTest {
    private FoodStreetActivtiy activity;

    @Before
    public void setUp() throws Exception {
        MallServer server = TestSupport.server();
        // The item has to be in the server data before the activity is built, since the screen's
        // first request already reads it.
        server.data.add("pointGoods", JsonParser.parseString("[{\"goodsId\":\"1\",\"goodsName\":\"积分茶杯\",\"goodsPrice\":\"500\","
                + "\"imgUrl\":\"upload/point/1.jpg\",\"sales\":\"3\",\"addTime\":\"2026-10-01 10:00:00\"}]"));
        TestSupport.launcherInit();
        activity = Robolectric.buildActivity(FoodStreetActivtiy.class, new Intent().putExtra("specialId", "27")).setup().get();
        // Six rows is only the first page, so the remaining rows arrive only through a pull-up.
        TestSupport.waitFor(() -> activity.myListView.getAdapter().getCount() == 6);
    }

    /**
     * Each row is keyed as goodsForm:goodsId because the added points item and an ordinary goods
     * both have goodsId 1, so "1:1" is the points item and "0:1" the goods.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < activity.myListView.getAdapter().getCount(); i++) {
            FootStreetEntity g = (FootStreetEntity) activity.myListView.getAdapter().getItem(i);
            ids.add(g.getGoodsForm() + ":" + g.getGoodsId());
        }
        return ids;
    }

    @Test
    public void theBannerNamesTheSpecialAndPagesLoadToTheEnd() throws Exception {
        TestSupport.waitFor(() -> "红包专区".equals(activity.mTitle.getText().toString()));
        activity.mPullToRefreshScrollView.pull(true);
        TestSupport.waitFor(() -> activity.myListView.getAdapter().getCount() == 8);
        activity.mPullToRefreshScrollView.pull(true);
        // A pull with no page left must still end the refresh, and the count staying at eight
        // shows that no page was appended twice.
        TestSupport.waitFor(() -> !activity.mPullToRefreshScrollView.isRefreshing());
        assertEquals(8, activity.myListView.getAdapter().getCount());
    }

    @Test
    public void thePriceSortTurnsAndAPointsItemOpensThePointsDetail() throws Exception {
        activity.radioButton2.performClick();
        TestSupport.waitFor(() -> ids().equals(Arrays.asList("0:2", "0:1", "0:6", "0:4", "0:8", "0:3")));
        activity.radioButton6.performClick();
        TestSupport.waitFor(() -> ids().equals(Arrays.asList("1:1", "0:7", "0:3", "0:8", "0:4", "0:6")));

        // After the second sort, row 0 is the points item (form 1), so it has to open
        // JiFenGoodDetailActivity rather than the ordinary goods detail.
        activity.myListView.performItemClick(null, 0, 0);
        Intent points = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiFenGoodDetailActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("1", points.getStringExtra("goodsId"));
        activity.myListView.performItemClick(null, 1, 1);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShangpinDetailActivity2.class.getName(), goods.getComponent().getClassName());
        assertEquals("7", goods.getStringExtra("goodsId"));
    }
}
