/*
 * Opens the message list as logged-in user "1" and checks it shows that user's two messages with
 * the newest first. The list is found by position, as the second child of the layout root, and the
 * test waits for its adapter because the adapter is only set once the reply has come.
 */
package cn.dordanor.manystores.activity;

import android.view.ViewGroup;
import android.widget.ListView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(MallTestRunner.class)
public class XiaoXiActivityTest {

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    @Test
    public void showsTheUsersMessagesNewestFirst() throws Exception {
        TestSupport.server();
        TestSupport.logIn("1");
        XiaoXiActivity activity = Robolectric.buildActivity(XiaoXiActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("订单已发货", ((Map<?, ?>) list.getAdapter().getItem(0)).get("title"));
        assertEquals("欢迎", ((Map<?, ?>) list.getAdapter().getItem(1)).get("title"));
    }
}
