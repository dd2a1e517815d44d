/*
 * Opens the order list with type "4" for user 1. It checks that the pager starts on page 4 and
 * that the fragment for that type shows the user's single order with its state and goods name.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(MallTestRunner.class)
public class OrderActivity1Test {

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    @Test
    public void opensOnItsTypeAndListsThoseOrders() throws Exception {
        TestSupport.server();
        TestSupport.launcherInit();
        TestSupport.logIn("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity1.class).putExtra("type", "4");
        OrderActivity1 activity = Robolectric.buildActivity(OrderActivity1.class, intent).setup().get();
        Fragment page = null;
        // Each page fragment carries its type in its arguments, and the one for "4" is picked; if
        // none matched, page would stay null and the next line would throw.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if ("4".equals(f.getArguments().getString("type"))) {
                page = f;
            }
        }
        // The page's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) page.getView();
        TestSupport.waitFor(() -> list.getChildCount() == 1);

        // Type "4" has to select pager index 4, not merely create that page's fragment.
        assertEquals(4, activity.pager.getCurrentItem());
        assertEquals("待收货", ((TextView) list.getChildAt(0).findViewById(R.id.orderState)).getText().toString());
        assertEquals("男士衬衫", ((TextView) list.getChildAt(0).findViewById(R.id.goodName)).getText().toString());
    }
}
