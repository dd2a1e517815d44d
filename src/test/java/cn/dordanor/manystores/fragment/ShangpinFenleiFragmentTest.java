/*
 * Drives the categories fragment's two category levels, brand list, search and message buttons,
 * checking the intent each tap starts. setUp resets ToolApplication's category list and brand util
 * so nothing left by another test is shown, and tearDown clears them again along with the user.
 * setUp then waits for the second-level list, which fills only after the first level has loaded.
 */
package cn.dordanor.manystores.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.SearchActivity;
import com.dordanor.qlcw.module.Search_GoodsActivity;
import com.dordanor.qlcw.module.StoreLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.dordanor.manystores.activity.XiaoXiActivity;
import cn.dordanor.manystores.entity.Brand;
import cn.dordanor.manystores.entity.Erji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The categories tab, hosted as StoreMainActivity hosts it: in an AppCompatActivity with the app theme. */
@RunWith(MallTestRunner.class)
public class ShangpinFenleiFragmentTest {
    private AppCompatActivity host;
    private ShangpinFenleiFragment fragment;
    private View view;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        ToolApplication.setFenleilist(new ArrayList<>());
        ToolApplication.setBrandutil(null);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        host = controller.get();
        // The theme is set after build but before setup, because setup creates the activity and
        // its views must inflate under the app theme.
        host.setTheme(R.style.AppTheme);
        controller.setup();
        fragment = new ShangpinFenleiFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
        // the first level, then the first category's second level
        TestSupport.waitFor(() -> ((ListView) view.findViewById(R.id.listtwo)).getAdapter() != null);
    }

    @After
    public void tearDown() {
        ToolApplication.setFenleilist(new ArrayList<>());
        ToolApplication.setBrandutil(null);
        ToolApplication.setUser(null);
    }

    private static String erji(ListView list, int position) {
        return ((Erji) list.getAdapter().getItem(position)).getTypeName();
    }

    @Test
    public void pickACategoryShowsItsSecondLevel() throws Exception {
        ListView one = view.findViewById(R.id.listone), two = view.findViewById(R.id.listtwo);
        // There are three top-level categories, and the first one's second level starts with 零食.
        assertEquals(3, one.getAdapter().getCount());
        assertEquals("零食", erji(two, 0));

        // The click passes the adapter's row view for position 1 with id 1, and the second level
        // reloads asynchronously, hence the wait.
        one.performItemClick(one.getAdapter().getView(1, null, one), 1, 1);
        TestSupport.waitFor(() -> "男装".equals(erji(two, 0)));
        assertEquals(2, two.getAdapter().getCount());
        assertEquals("女装", erji(two, 1));

        // A second-level entry is tapped through its own view rather than the list's item click,
        // and the entry at index 1 carries typeId "22".
        two.getAdapter().getView(1, null, two).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Search_GoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("22", intent.getStringExtra("typeId"));
    }

    @Test
    public void aBrandOpensItsGoods() throws Exception {
        view.findViewById(R.id.pinpai).performClick();
        ListView brands = view.findViewById(R.id.list);
        TestSupport.waitFor(() -> brands.getAdapter() != null);
        assertEquals("云裳", ((Brand) brands.getAdapter().getItem(1)).getBrandName());

        // Tapping brand 云裳 at position 1 passes its brandId "2".
        brands.performItemClick(null, 1, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Search_GoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("brandId"));
    }

    @Test
    public void aReplyAfterTheTabIsGoneIsDropped() throws Exception {
        view.findViewById(R.id.pinpai).performClick();
        // The fragment is removed while the brand request is still out, and the test only requires
        // the loading dialog to close when the late reply comes.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchOpensSearchAndMessagesNeedALogIn() throws Exception {
        view.findViewById(R.id.mLeft).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // No user is logged in yet, so mRight leads to StoreLoginActivity, and after logIn the
        // same tap opens XiaoXiActivity.
        view.findViewById(R.id.mRight).performClick();
        assertEquals(StoreLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        TestSupport.logIn("1");
        view.findViewById(R.id.mRight).performClick();
        assertEquals(XiaoXiActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
