/*
 * Opens the order detail screen for seed order 4 of logged-in user 1. It checks the receiver,
 * total, shipping time, the bottom buttons and the screens they start. setUp waits until the goods
 * list shows its single line, so each test can read the views at once. Where a test needs an order
 * in another state, it opens that order in its own activity.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.dordanor.manystores.entity.Order;
import cn.dordanor.manystores.utils.Consts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seed order 4 of user 1: shipped (待收货), 男士衬衫 129.00 × 1, logistics number SF1000000004. */
@RunWith(MallTestRunner.class)
public class OrderDetailActivityTest {
    private OrderDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.logIn("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "4");
        activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // One goods line means the server's reply has been bound to the views; before that the
        // order's data would not be on screen.
        TestSupport.waitFor(() -> ((ListView) activity.findViewById(R.id.receiver_listview)).getChildCount() == 1);
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheOrderAndItsLogistics() throws Exception {
        assertEquals("测试用户", text(R.id.receiver_name));
        // The total is shown with the ￥ sign and two decimals, 129.00 for one item at 129.00.
        assertEquals("￥129.00", text(R.id.summoney));
        assertEquals("2024-03-05 09:00:00", text(R.id.fahuo_time));
        assertEquals("确认收货", text(R.id.right));
        activity.findViewById(R.id.middle).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
        // The logistics number is appended directly to Consts.Wuliu_url, with no separator, to
        // form the page MyWebView opens.
        assertEquals(Consts.Wuliu_url + "SF1000000004", web.getStringExtra("url"));
    }

    @Test
    public void contactServiceCallsTheShopBeforeAndAfterPayment() throws Exception {
        // Each pair is an order id and the shop phone the call must dial: order 1 is before
        // payment and order 3 after it.
        for (String[] order : new String[][]{{"1", "02000000001"}, {"3", "02000000002"}}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", order[0]);
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
            // Waits until the right button reads 联系客服, which shows the order has loaded in a state
            // that offers contacting the shop.
            TestSupport.waitFor(() -> "联系客服".equals(((TextView) detail.findViewById(R.id.right)).getText().toString()));
            detail.findViewById(R.id.right).performClick();
            // The call starts only after the dialog's queding button confirms it.
            ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
            Intent call = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:" + order[1], call.getDataString());
        }
    }

    @Test
    public void afterSaleOfAGoodsLineFinishesTheDetailWhenFiled() throws Exception {
        ListView goods = (ListView) activity.findViewById(R.id.receiver_listview);
        goods.getChildAt(0).findViewById(R.id.shouhou).performClick();
        Intent shouhou = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShouhouActivity.class.getName(), shouhou.getComponent().getClassName());
        // The goods line travels to the after-sale screen as a serializable GoodsInfoBean, here
        // with goodsId 4.
        assertEquals("4", ((Order.GoodsInfoBean) shouhou.getSerializableExtra("GoodsInfoBean")).getGoodsId());
        // Feeding back result code 300 from the after-sale screen makes the detail screen finish
        // itself.
        shadowOf(activity).receiveResult(shouhou, 300, null);
        assertTrue(activity.isFinishing());
    }
}
