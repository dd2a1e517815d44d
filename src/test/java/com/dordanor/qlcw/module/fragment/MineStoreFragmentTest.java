/*
 * Tests the mine tab of the store main screen, opened by openMine() with the come extra set to 3.
 * Logged in, the tab shows the user's name, points and per-state order counts, grants points once
 * a day on check-in, and opens each entry's screen. Logged out, it sends the user to login and
 * goes home when login returns 404. click() and nextMessage() turn clicks into started intents and
 * dialog texts, and both read the activity field that openMine() sets.
 */
package com.dordanor.qlcw.module.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.AdviceActivity;
import com.dordanor.qlcw.module.HistoryActivity;
import com.dordanor.qlcw.module.StoreLoginActivity;
import com.dordanor.qlcw.module.StoreMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.dordanor.manystores.activity.GerenZiliaoActivity;
import cn.dordanor.manystores.activity.JifenActivity;
import cn.dordanor.manystores.activity.OrderActivity;
import cn.dordanor.manystores.activity.ShezhiActivity;
import cn.dordanor.manystores.activity.ShoucangShangpinActivity;
import cn.dordanor.manystores.activity.XiaoXiActivity;
import cn.dordanor.manystores.activity.YueActivity;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class MineStoreFragmentTest {
    private MallServer server;
    private StoreMainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.launcherInit();
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    /**
     * A second call replaces the activity field, which the last test relies on to read the name
     * from the new screen.
     */
    private ActivityController<StoreMainActivity> openMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMainActivity.class).putExtra("come", 3);
        ActivityController<StoreMainActivity> controller = Robolectric.buildActivity(StoreMainActivity.class, intent).setup();
        activity = controller.get();
        return controller;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks as a user and returns the screen it started; the click debounce is released by the looper. */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric returns the oldest start not yet taken, or null when the click started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the message dialog shown after the dialog before. */
    private String nextMessage(Dialog before) throws Exception {
        // The previous dialog is excluded by identity, so passing it waits for a new one. Passing
        // null takes any dialog that has a title view.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void showsTheUsersNameAndOrdersWaitingPerState() throws Exception {
        JsonArray orders = new JsonArray();
        // Orders for user 1 in states 2, 2, 4 and 5 give the counts checked below: 2 behind
        // count2, 1 behind count4, and none behind count1 or count3. Those last two are hidden
        // rather than showing 0.
        for (String state : new String[]{"2", "2", "4", "5"}) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", String.valueOf(orders.size() + 1));
            order.addProperty("userId", "1");
            order.addProperty("orderState", state);
            orders.add(order);
        }
        server.data.add("orders", orders);
        TestSupport.logIn("1");
        openMine();
        // Waiting on the name orders the reads after the profile has arrived.
        TestSupport.waitFor(() -> text(R.id.name).length() > 0);
        JsonObject user = MallServer.find(server.users(), "id", "1");
        assertEquals(MallServer.str(user, "name"), text(R.id.name));
        // The points appear in the view named discount_coupon_count.
        assertEquals(MallServer.str(user, "scores"), text(R.id.discount_coupon_count));
        assertEquals(View.GONE, activity.findViewById(R.id.count1).getVisibility());
        assertEquals("2", text(R.id.count2));
        assertEquals(View.GONE, activity.findViewById(R.id.count3).getVisibility());
        assertEquals("1", text(R.id.count4));
    }

    @Test
    public void checkInAddsPointsOnceADay() throws Exception {
        TestSupport.logIn("1");
        openMine();
        JsonObject user = MallServer.find(server.users(), "id", "1");
        // The score is read from the server's own user object, the one the check-in changes.
        int scores = Integer.parseInt(MallServer.str(user, "scores"));
        click(R.id.sign_in);
        nextMessage(null);
        // added is whatever the server granted, and it only has to be positive. For example, 100
        // rising to 105 gives added 5.
        int added = Integer.parseInt(MallServer.str(user, "scores")) - scores;
        assertTrue(added > 0);
        Dialog first = ShadowDialog.getLatestDialog();
        // After queding closes the first dialog, the points shown must reach scores + added, 105
        // in that example.
        first.findViewById(R.id.queding).performClick();
        TestSupport.waitFor(() -> text(R.id.discount_coupon_count).equals(String.valueOf(scores + added)));

        click(R.id.sign_in);
        // Passing the first dialog makes nextMessage wait for the refusal dialog instead of
        // reading the old one again. The second check-in must leave the server's total unchanged.
        assertEquals("今天已经签到过了", nextMessage(first));
        assertEquals(String.valueOf(scores + added), MallServer.str(user, "scores"));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        TestSupport.logIn("1");
        openMine();
        // Each row holds the view to click, the activity it must start and its come extra, which
        // is null where the entry passes none. The five order entries differ only in that extra.
        Object[][] entries = {{R.id.address, GerenZiliaoActivity.class, null}, {R.id.collect, ShoucangShangpinActivity.class, null},
                {R.id.msg, XiaoXiActivity.class, null}, {R.id.llOrder, OrderActivity.class, "all"},
                {R.id.daishenhe, OrderActivity.class, "daishenhe"}, {R.id.daifukuan, OrderActivity.class, "daifukuan"},
                {R.id.daifuhuo, OrderActivity.class, "daifahuo"}, {R.id.daishouhuo, OrderActivity.class, "daishouhuo"},
                {R.id.complete, OrderActivity.class, "yiwancheng"}, {R.id.account, YueActivity.class, null},
                {R.id.discount_coupon, JifenActivity.class, null}, {R.id.footprint, HistoryActivity.class, null},
                {R.id.advice, AdviceActivity.class, null}, {R.id.settings, ShezhiActivity.class, null}};
        for (Object[] entry : entries) {
            Intent started = click((Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            assertEquals(entry[2], started.getStringExtra("come"));
        }
    }

    @Test
    public void loggedOutItAsksToLogInAndGoesHomeOn404() throws Exception {
        openMine();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreLoginActivity.class.getName(), login.getComponent().getClassName());
        // Feeding back 404, the code StoreLoginActivity sets when backed out of, starts a new main
        // screen with come 0, the home tab.
        shadowOf(activity).receiveResult(login, 404, null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("come", -1));
        // While the user is still logged out, each of these entries, sign_in included, opens login
        // instead of its own screen.
        for (int id : new int[]{R.id.address, R.id.settings, R.id.sign_in, R.id.daifukuan, R.id.collect}) {
            assertEquals(StoreLoginActivity.class.getName(), click(id).getComponent().getClassName());
        }
    }

    @Test
    public void aProfileArrivingAfterTheScreenClosedIsDropped() throws Exception {
        TestSupport.logIn("1");
        synchronized (server) { // the server answers nothing until the screen is gone
            openMine().destroy();
        }
        // The second screen must still fill its name, so the first screen's late profile answer
        // has to be dropped without breaking the next screen.
        openMine();
        TestSupport.waitFor(() -> text(R.id.name).length() > 0);
    }
}
