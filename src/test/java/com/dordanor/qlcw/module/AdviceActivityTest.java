/*
 * Opens the proxy purchase screen as user 1 and reads its two tab pages through the fragments'
 * pull-to-refresh lists. setUp waits until the first page shows the two waiting requests, so every
 * test starts from a loaded list. The tests then switch tab, or add a request on the server, and
 * wait for the list to change.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import mallserver.MallServer;

import static org.junit.Assert.assertTrue;

/** Seed: user 1 has two proxy purchases waiting (proposeState 0, newest 登山鞋) and one handled (1). */
@RunWith(MallTestRunner.class)
public class AdviceActivityTest {
    private MallServer server;
    private AdviceActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn("1");
        activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        TestSupport.waitFor(() -> list(0).getCount() == 2);
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    /**
     * page is the fragment's index in the fragment manager, which the tests take to be the tab's
     * order.
     */
    private ListView list(int page) {
        return ((PullToRefreshListView) activity.getSupportFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.list)).getRefreshableView();
    }

    /**
     * Builds the row with no recycled view and reads it as one TextView, so the row's whole text
     * is checked with startsWith and endsWith.
     */
    private String row(int page, int position) {
        return ((TextView) list(page).getAdapter().getView(position, null, list(page))).getText().toString();
    }

    @Test
    public void eachTabListsItsState() throws Exception {
        assertTrue(row(0, 0).startsWith("登山鞋"));
        // From the content view the path goes to child 0, its child 1, then child 0, whose child 1
        // is the second tab; a change in the layout's nesting breaks this path.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getChildAt(1).performClick();
        TestSupport.waitFor(() -> list(1).getCount() == 1);
        // The handled request's row ends with the reply text.
        assertTrue(row(1, 0).startsWith("蓝牙耳机") && row(1, 0).endsWith("答复：已代购，订单已生成"));
    }

    @Test
    public void orderChangeBroadcastReloads() throws Exception {
        // A deep copy, so changing the id, name and creation time leaves the seed request
        // untouched; the creation time set here is expected to put the new row first.
        JsonObject added = MallServer.find(server.data.getAsJsonArray("proposeOrders"), "proposeId", "2").deepCopy();
        added.addProperty("proposeId", "5");
        added.addProperty("goodsName", "茶具");
        added.addProperty("createTime", "2024-03-09 09:00:00");
        server.data.getAsJsonArray("proposeOrders").add(added);
        // The activity is expected to reload its lists when this broadcast comes; the new row
        // showing first proves the list was fetched again.
        activity.sendBroadcast(new Intent("fsafsd"));
        TestSupport.waitFor(() -> list(0).getCount() == 3);
        assertTrue(row(0, 0).startsWith("茶具"));
    }
}
