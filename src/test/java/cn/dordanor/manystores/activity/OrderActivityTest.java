/*
 * Drives the order list screen through its state tabs against the mall server, which holds user
 * 1's seeded orders. It checks which tab each order lands in and what the row buttons do. Each
 * test opens the activity with a "come" extra that picks the starting tab. It then uses list() to
 * wait until that tab's fragment shows an expected number of rows before touching them. Actions
 * that change an order go through a confirmation dialog and are checked both on screen and in the
 * server's order records, read back with order(). setUp starts the server and logs user 1 in
 * before any activity is built.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dordanor.manystores.fragment.DaiFukuanFragment;
import cn.dordanor.manystores.fragment.DaiShenHeFragment;
import cn.dordanor.manystores.fragment.DaiShouhuoFragment;
import cn.dordanor.manystores.fragment.YiQuXiaoFragment;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Seed orders of user 1: 1 待审核, 2 待付款 (89.00 + 39.90), 3 待发货, 4 待收货 (男士衬衫), 5 已完成, 6 已取消;
 * order 7 is user 2's.
 */
@RunWith(MallTestRunner.class)
public class OrderActivityTest {
    /**
     * Kept so tests can read and edit the server's order records directly, without going through
     * the UI.
     */
    private MallServer server;
    private OrderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn("1");
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    private void open(String come) {
        // The "come" extra chooses the starting tab; for example "daishouhuo" leaves radio button
        // r3 checked, as the first test asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("come", come);
        activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /** The list of the tab's fragment once it shows count rows. */
    private ListView list(Class<? extends Fragment> tab, int count) throws Exception {
        // A one-element array lets the polling lambda hand the found list back out, because a
        // lambda cannot assign a local variable.
        ListView[] found = new ListView[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Matches the exact fragment class and skips fragments whose view does not exist
                // yet, since the activity can hold several tab fragments at once.
                if (f.getClass() == tab && f.getView() != null) {
                    found[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.list)).getRefreshableView();
                }
            }
            // Waits for both the list and the exact row count, so passing 0 waits until a removed
            // order's row has gone.
            return found[0] != null && found[0].getChildCount() == count;
        });
        return found[0];
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JsonObject order(String id) {
        // Looks the order up by orderId in the server's live data, so changes the activity causes
        // are visible here.
        return MallServer.find(server.data.getAsJsonArray("orders"), "orderId", id);
    }

    /** Taps a row button and confirms its dialog. */
    private void confirm(View row, int button) {
        row.findViewById(button).performClick();
        // The row button only opens a dialog; the action runs after queding, the dialog's confirm
        // button, is tapped.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.queding).performClick();
    }

    @Test
    public void anOrderShowsInItsStateTab() throws Exception {
        open("daishouhuo");
        View row = list(DaiShouhuoFragment.class, 1).getChildAt(0);
        assertTrue(((RadioButton) activity.findViewById(R.id.r3)).isChecked());
        assertEquals("待收货", text(row, R.id.statue));
        assertEquals(MallServer.str(order("4"), "orderNum"), text(row, R.id.dingdannum_value));
        assertEquals("男士衬衫", text(row, R.id.shebei_name));
    }

    @Test
    public void cancelledOrderMovesToTheCancelledTab() throws Exception {
        open("daifukuan");
        // The only unpaid order is order 2, so the single row is tapped, and its left button
        // cancels it.
        confirm(list(DaiFukuanFragment.class, 1).getChildAt(0), R.id.left);
        // Waiting for zero rows shows the order has left the unpaid tab before the toast is read.
        list(DaiFukuanFragment.class, 0);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.r5).performClick();
        // Two rows are expected: the seeded cancelled order 6 and the just-cancelled order 2.
        ListView cancelled = list(YiQuXiaoFragment.class, 2);
        assertEquals(MallServer.str(order("2"), "orderNum"), text(cancelled.getChildAt(1), R.id.dingdannum_value)); // after 6, newer
    }

    @Test
    public void receiptOfAShippedOrderIsConfirmed() throws Exception {
        open("daishouhuo");
        confirm(list(DaiShouhuoFragment.class, 1).getChildAt(0), R.id.right);
        // An empty shipped tab alone does not prove the server changed, so the stored state is
        // checked next.
        list(DaiShouhuoFragment.class, 0);
        assertEquals("5", MallServer.str(order("4"), "orderState"));
    }

    @Test
    public void confirmingReceiptOfAnOrderNotShippedIsRefused() throws Exception {
        open("daishouhuo");
        View row = list(DaiShouhuoFragment.class, 1).getChildAt(0);
        // Changes the server's state after the row is drawn, so the screen still offers confirm
        // receipt while the server sees the order as state 3 and must refuse it.
        order("4").addProperty("orderState", "3");
        confirm(row, R.id.right);
        // The refusal comes back from the server later, so the toast is polled instead of read at
        // once.
        TestSupport.waitFor(() -> "订单还未发货，不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", MallServer.str(order("4"), "orderState"));
    }

    @Test
    public void cancelledOrderIsDeleted() throws Exception {
        open("all");
        // Starting from "all" and tapping r5 shows the radio buttons switch to the cancelled tab
        // on their own.
        activity.findViewById(R.id.r5).performClick();
        confirm(list(YiQuXiaoFragment.class, 1).getChildAt(0), R.id.right);
        list(YiQuXiaoFragment.class, 0);
        // Deleting keeps the record: order 6 leaves the cancelled tab while the server marks it
        // with state 8.
        assertEquals("8", MallServer.str(order("6"), "orderState"));
    }

    @Test
    public void unpaidOrderGoesToPayment() throws Exception {
        open("daifukuan");
        // On an unpaid row the right button goes straight to payment, with no confirmation dialog.
        list(DaiFukuanFragment.class, 1).getChildAt(0).findViewById(R.id.right).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the order id and the order's stored total as string extras.
        assertEquals("2", pay.getStringExtra("orderId"));
        assertEquals(MallServer.str(order("2"), "orderTotalPrice"), pay.getStringExtra("paymoney"));
    }

    @Test
    public void shopIsCalled() throws Exception {
        open("daishenhe");
        // For an order awaiting review, confirming the right button's dialog starts an ACTION_CALL
        // to the shop's phone number.
        confirm(list(DaiShenHeFragment.class, 1).getChildAt(0), R.id.right);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02000000001", call.getDataString());
    }

    @Test
    public void rowOpensTheOrderDetail() throws Exception {
        open("daishouhuo");
        ListView list = list(DaiShouhuoFragment.class, 1);
        // An item click on the whole row, not a button, opens the detail for that row's order.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("orderId"));
    }
}
