/*
 * Exercises the store home StoreMainActivity against the test MallServer. openHome builds the
 * screen and waits for its content, and click together with assertOpens reads which screen a tap
 * started. The tests cover each entry, the login gate on the points mall, paging the guess grid to
 * its end, replies that arrive after the home is destroyed, a tap made before the modules arrive,
 * and the rush row coming back after a refresh. The fields server, activity and guess are shared
 * across the helpers and are set in setUp and openHome.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.GussYourLikeEntity;
import com.dordanor.qlcw.module.newclass.NewGoodActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

import cn.dordanor.manystores.activity.DianPuActivity;
import cn.dordanor.manystores.activity.ShangpinDetailActivity2;
import cn.dordanor.manystores.activity.XiaoXiActivity;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class MainFragmentTest {
    private MallServer server;
    private StoreMainActivity activity;
    private GridView guess;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Every test gets a fresh server and launcherInit before any screen is built.
        TestSupport.launcherInit();
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    private void openHome() throws Exception {
        activity = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        guess = activity.findViewById(R.id.myGussGridView);
        LinearLayout rush = activity.findViewById(R.id.rob_scrollLiner);
        // All three parts must be filled, because entriesOpenTheirScreens reads from each of them
        // straight after this.
        TestSupport.waitFor(() -> guess.getCount() > 0 && rush.getChildCount() > 0
                && ((TextView) activity.findViewById(R.id.lifehome1).findViewById(R.id.title)).getText().length() > 0);
    }

    /** Clicks as a user and returns the screen it started; the click debounce is released by the looper. */
    private Intent click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted, which releases the debounce so the
        // next click in the same test is not dropped, and lets any posted start happen before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, String key, String value, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // When key is null only the target class is checked, since null is then compared with
        // null.
        assertEquals(value, key == null ? null : started.getStringExtra(key));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        TestSupport.logIn("1");
        openHome();
        assertOpens(SearchActivity.class, null, null, click(activity.findViewById(R.id.mTitle)));
        assertOpens(XiaoXiActivity.class, null, null, click(activity.findViewById(R.id.mRight)));
        assertOpens(FoodStreetActivtiy.class, "specialId", "27", click(activity.findViewById(R.id.redPackage_lay)));
        assertOpens(FoodStreetActivtiy.class, "specialId", "28", click(activity.findViewById(R.id.service_lay)));
        assertOpens(JiFenShangChengActivity.class, null, null, click(activity.findViewById(R.id.integral_lay)));
        assertOpens(NewGoodActivity.class, null, null, click(activity.findViewById(R.id.brand_lay)));
        assertOpens(RushPurchaseActivity.class, null, null, click(activity.findViewById(R.id.limit_lay)));
        assertOpens(RushPurchaseActivity.class, null, null, click(activity.findViewById(R.id.rob_more)));
        LinearLayout rush = activity.findViewById(R.id.rob_scrollLiner);
        // The first LifeModel entry is read as text split on a colon, and its second part is the
        // shop id, so an entry "x:5" would give "5".
        String shopId = server.data.getAsJsonObject("homeModels").getAsJsonArray("LifeModel").get(0).getAsString().split(":")[1];
        assertOpens(DianPuActivity.class, "shopId", shopId, click(activity.findViewById(R.id.lifehome1).findViewById(R.id.image1)));
        String rushName = ((TextView) rush.getChildAt(0).findViewById(R.id.rob_detail_title)).getText().toString();
        // The rush row shows only a name, so the expected goods id is looked up in the server's
        // goods by that name.
        String rushId = MallServer.str(MallServer.find(server.data.getAsJsonArray("goods"), "goodsName", rushName), "goodsId");
        assertOpens(ShangpinDetailActivity2.class, "goodsId", rushId, click(rush.getChildAt(0)));
        // The expected goodsId is read from the same grid item at position 1, so the test does not
        // depend on the guess order.
        guess.performItemClick(null, 1, 1);
        assertOpens(ShangpinDetailActivity2.class, "goodsId", ((GussYourLikeEntity) guess.getItemAtPosition(1)).getGoodsId(),
                shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedOutPointsMallAsksToLogIn() throws Exception {
        openHome();
        // With no user logged in, the points mall entry opens the login screen instead.
        assertOpens(StoreLoginActivity.class, null, null, click(activity.findViewById(R.id.integral_lay)));
    }

    @Test
    public void pullingUpAddsGuessPagesUntilEveryGoodsIsShownOnce() throws Exception {
        openHome();
        PullToRefreshScrollView pull = activity.findViewById(R.id.pullToRefreshScrollView);
        int firstPage = guess.getCount();
        // Three pull-ups are made, and each one waits for the refresh to end before the next pull
        // starts.
        for (int i = 0; i < 3; i++) {
            pull.pull(true);
            TestSupport.waitFor(() -> !pull.isRefreshing());
        }
        Set<String> goods = new HashSet<>();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            // Goods with isDelete "1" are left out, because the grid is expected never to show
            // them.
            if (!MallServer.str(e.getAsJsonObject(), "isDelete").equals("1")) goods.add(MallServer.str(e.getAsJsonObject(), "goodsId"));
        }
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < guess.getCount(); i++) {
            shown.add(((GussYourLikeEntity) guess.getItemAtPosition(i)).getGoodsId());
        }
        // The first page must be smaller than the goods set, otherwise the test would pass without
        // any paging taking place.
        assertTrue(firstPage < goods.size());
        assertEquals(goods, shown);
        // Equal sets together with an equal count mean every goods is shown exactly once, because
        // a repeated page would raise the count.
        assertEquals(goods.size(), guess.getCount());
    }

    @Test
    public void repliesArrivingAfterTheHomeClosedAreDropped() throws Exception {
        // Holding the server's monitor keeps it from answering while a first home is built and
        // destroyed, so its replies reach a destroyed screen; the later openHome shows that the
        // app survives them and still loads.
        synchronized (server) { // the server answers nothing until the home is gone
            Robolectric.buildActivity(StoreMainActivity.class).setup().destroy();
        }
        openHome();
    }

    @Test
    public void aModuleTappedBeforeTheModulesArriveOpensNothing() throws Exception {
        // The tap happens while the server is held, before any home module has loaded, so the
        // module has nothing to open yet.
        synchronized (server) {
            activity = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
            activity.findViewById(R.id.hotmaket1).findViewById(R.id.image1).performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRushRowComesBackWhenARefreshBringsGoods() throws Exception {
        // The removed sections are kept so they can be put back, and an empty array makes the home
        // hide the rush row.
        JsonElement sections = server.data.remove("rushSections");
        server.data.add("rushSections", new JsonArray());
        activity = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        View row = activity.findViewById(R.id.roblay);
        TestSupport.waitFor(() -> row.getVisibility() == View.GONE);
        // With the sections restored, a refresh must bring the row back into view.
        server.data.add("rushSections", sections);
        ((PullToRefreshScrollView) activity.findViewById(R.id.pullToRefreshScrollView)).pull(false);
        TestSupport.waitFor(() -> row.getVisibility() == View.VISIBLE);
    }
}
