/*
 * Seeds footprints for two users, logs in as user 1, and checks that HistoryActivity groups only
 * that user's goods by day, newest day first. It then checks that confirming the clear dialog
 * empties the list and removes only user 1's footprints from the server data.
 */
package com.dordanor.qlcw.module;

import android.app.AlertDialog;
import android.widget.ListAdapter;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.HistoryEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;

@RunWith(MallTestRunner.class)
public class HistoryActivityTest {

    /**
     * Logging out after each test keeps the logged-in user from leaking into the next test.
     */
    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    /**
     * Appends one footprint record, using the field names that the server's footprints array is
     * read by.
     */
    private static void footprint(JsonArray prints, String userId, String goodsId, String time) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("goodsId", goodsId);
        p.addProperty("time", time);
        prints.add(p);
    }

    @Test
    public void showsTheFootprintByDayAndClearsIt() throws Exception {
        MallServer server = TestSupport.server();
        JsonArray prints = new JsonArray();
        footprint(prints, "1", "3", "2026-12-01 10:00:00");
        footprint(prints, "2", "5", "2026-12-01 11:00:00");
        footprint(prints, "1", "1", "2026-12-02 09:00:00");
        server.data.add("footprints", prints);
        TestSupport.logIn("1");
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListAdapter list = a.myListView.getAdapter();
        // User 1's two footprints fall on different days, which gives two sections, and user 2's
        // footprint must not appear in either.
        TestSupport.waitFor(() -> list.getCount() == 2);
        assertEquals("2026-12-02", ((HistoryEntity) list.getItem(0)).getSectionName());
        assertEquals("坚果礼盒", ((HistoryEntity) list.getItem(0)).getGoodsList().get(0).getGoodsName());

        a.mRightImg.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // queding is the dialog's confirm button, and tapping it sends the clear request.
        dialog.findViewById(R.id.queding).performClick();
        TestSupport.waitFor(() -> list.getCount() == 0);
        // prints is the same array object stored in server.data, so the server's delete is visible
        // here, and the one entry left must belong to user 2.
        assertEquals(1, prints.size());
        assertEquals("2", MallServer.str(prints.get(0).getAsJsonObject(), "userId"));
    }
}
