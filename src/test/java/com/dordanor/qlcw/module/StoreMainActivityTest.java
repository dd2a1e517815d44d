/*
 * Tests the main store screen: its home tab fed by the server's banners, flash sale sections and
 * goods, the switching of its four tabs, and the home tab's category entry, which reopens the
 * screen on the category tab. The home test rebuilds the expected flash row, session label and
 * best seller straight from server.data and compares them with the views, so it follows whatever
 * data the server holds. setUp keeps the MallServer for that, and tearDown logs the user out.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.GussYourLikeEntity;
import com.dordanor.qlcw.module.fragment.MineStoreFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.dordanor.manystores.fragment.GouwuCheFragment;
import cn.dordanor.manystores.fragment.ShangpinFenleiFragment;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class StoreMainActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.launcherInit();
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    @Test
    public void startsOnHomeTabWithTheServersBannersAndGoods() throws Exception {
        StoreMainActivity activity = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        ViewPager banner = (ViewPager) ((RollPagerView) activity.findViewById(R.id.mRollPagerView)).getChildAt(0);
        LinearLayout rush = activity.findViewById(R.id.rob_scrollLiner);
        GridView guess = activity.findViewById(R.id.myGussGridView);
        // Banners, flash row and guess grid fill independently, so the test waits until all three
        // have content before reading any.
        TestSupport.waitFor(() -> banner.getAdapter() != null && rush.getChildCount() > 0 && guess.getCount() > 0);

        assertEquals(0, activity.mNavigateTabBar.getCurrentSelectedTab());
        assertEquals(server.data.getAsJsonArray("banners").size(), banner.getAdapter().getCount());
        // the flash row: the goods of the session on now at their limit prices, struck against their regular ones
        String now = new SimpleDateFormat("HH:mm").format(new Date()), session = null;
        List<String> limitGoods = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("rushSections")) {
            JsonObject sec = e.getAsJsonObject();
            // A section is current when limitPoint <= now < endPoint. At 10:15 a section from
            // 10:00 to 12:00 matches, while one ending at 10:15 is skipped.
            if (now.compareTo(MallServer.str(sec, "limitPoint")) < 0 || now.compareTo(MallServer.str(sec, "endPoint")) >= 0) continue;
            // The label is the start hour with its leading zero dropped by parseInt, plus 点场: a
            // limitPoint of "08:00" gives 8点场.
            session = Integer.parseInt(MallServer.str(sec, "limitPoint").substring(0, 2)) + "点场";
            for (JsonElement lg : sec.getAsJsonArray("goods")) {
                JsonObject g = MallServer.find(server.data.getAsJsonArray("goods"), "goodsId", MallServer.str(lg.getAsJsonObject(), "goodsId"));
                // Each expected row is the name, the limit price and the regular price, joined as
                // the three text views are joined below. A goods at 99 limited to 59 reads "name
                // ￥59 ￥99".
                limitGoods.add(MallServer.str(g, "goodsName") + " ￥" + MallServer.str(lg.getAsJsonObject(), "limitPrice") + " ￥" + MallServer.str(g, "goodsPrice"));
            }
        }
        JsonObject bestSeller = null;
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            // A strictly greater comparison keeps the earlier goods when sales tie, so the best
            // seller is the first goods in server order with the top sales.
            if (bestSeller == null || Integer.parseInt(MallServer.str(g, "sales")) > Integer.parseInt(MallServer.str(bestSeller, "sales"))) bestSeller = g;
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rush.getChildCount(); i++) {
            View row = rush.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.rob_detail_title)).getText() + " " + ((TextView) row.findViewById(R.id.rob_detail_price)).getText()
                    + " " + ((TextView) row.findViewById(R.id.rob_detail_oldPrice)).getText());
        }
        assertEquals(limitGoods, shown);
        assertEquals(session, ((TextView) activity.findViewById(R.id.rob_time)).getText().toString());
        // The guess grid's first item must be that best seller.
        assertEquals(MallServer.str(bestSeller, "goodsId"), ((GussYourLikeEntity) guess.getItemAtPosition(0)).getGoodsId());
    }

    @Test
    public void eachTabOpens() throws Exception {
        // The tests in MineStoreFragmentTest show that the mine tab sends a logged-out user to
        // login, so user 1 is logged in before the tabs are walked.
        TestSupport.logIn("1");
        StoreMainActivity activity = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.mainTabBar);
        String[] tags = {"首页", "商品分类", "购物车", "我的"};
        Class<?>[] fragments = {MainFragment.class, ShangpinFenleiFragment.class, GouwuCheFragment.class, MineStoreFragment.class};
        for (int i = 0; i < tags.length; i++) {
            // Idling the main looper lets the tab's fragment transaction commit before the
            // fragment is looked up by the tab title used as its tag.
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], fragments[i].isInstance(shown) && shown.isVisible());
            assertEquals(i, activity.mNavigateTabBar.getCurrentSelectedTab());
        }
        TextView name = activity.findViewById(R.id.name);
        TestSupport.waitFor(() -> name.length() > 0); // the mine tab's profile arrived while the user is still logged in
    }

    @Test
    public void categoryEntryOfTheHomeTabOpensTheCategoryTab() throws Exception {
        StoreMainActivity home = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        // mLeft starts a new StoreMainActivity instead of switching in place. The test builds that
        // started intent and checks it opens on index 1, the 商品分类 tab.
        home.findViewById(R.id.mLeft).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        StoreMainActivity main = Robolectric.buildActivity(StoreMainActivity.class, next).setup().get();
        assertEquals(1, main.mNavigateTabBar.getCurrentSelectedTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("商品分类") instanceof ShangpinFenleiFragment);
    }
}
