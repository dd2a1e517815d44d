/*
 * Lists the coupons user 1 can claim and claims the first one. The test waits for the two valid
 * seed coupons and checks the rule line of the first. It then clicks that row's claim button and
 * waits for the server to record the claim and for the button text to change.
 */
package com.dordanor.qlcw.module;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;

@RunWith(MallTestRunner.class)
public class CouponListActivityTest {

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    @Test
    public void listsTheValidCouponsAndClaimsOne() throws Exception {
        MallServer server = TestSupport.server();
        TestSupport.logIn("1");
        CouponListActivity a = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        // The adapter is read once, so the test relies on it being the same object after the reply
        // fills it.
        ListAdapter list = a.listView.getAdapter();
        TestSupport.waitFor(() -> list.getCount() == 2);
        View row = list.getView(0, null, a.listView);
        // The rule line shows the full and off money with two decimals, then two spaces, then the
        // end of validity.
        assertEquals("满100.00减10.00  有效期至2099-12-31", ((TextView) row.findViewById(R.id.rule)).getText().toString());

        row.findViewById(R.id.lingqu).performClick();
        // userCoupons holds no entries at the start of this test, so a single entry means the
        // click was recorded.
        TestSupport.waitFor(() -> server.data.getAsJsonArray("userCoupons").size() == 1);
        assertEquals("1", MallServer.str(server.data.getAsJsonArray("userCoupons").get(0).getAsJsonObject(), "preferentialId"));
        // The row is built anew after the claim, so the button text comes from the reloaded data.
        TestSupport.waitFor(() -> "已领取".equals(((TextView) list.getView(0, null, a.listView).findViewById(R.id.lingqu)).getText().toString()));
    }
}
