/*
 * Exercises the pay screen for an unpaid order against the mall server, covering balance payment
 * behind a pay password and the Alipay and WeChat routes. setUp gives user 1 a pay password and
 * replaces the server's orders with a single order 9 in state 2. open() then sets the order's
 * price and starts the screen with the same price and id the order list would pass. Every test
 * checks the server's copies of the order and the user afterwards. Only a successful balance
 * payment may move the order to state 3 and lower the balance.
 */
package cn.dordanor.manystores.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.PaySuccessActivity;
import com.dordanor.qlcw.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dordanor.manystores.entity.MainSendEvent;
import cn.dordanor.manystores.utils.Consts;
import de.greenrobot.event.EventBus;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an unpaid order: from the balance after the pay password, or by Alipay or WeChat, which pay nothing here. */
@RunWith(MallTestRunner.class)
public class SelectPayActivityTest {
    private MallServer server;
    /**
     * Both are references into the server's data, so edits here change what the server answers,
     * and the server's updates show up here.
     */
    private JsonObject user, order;
    private SelectPayActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.launcherInit();
        TestSupport.logIn("1");
        user = server.users().get(0).getAsJsonObject();
        // The pay password the balance route checks; the right-password test types these six
        // digits on the pad.
        user.addProperty("payPwd", "123456");
        order = new JsonObject();
        order.addProperty("orderId", "9");
        order.addProperty("orderNum", "201901010000009");
        order.addProperty("userId", "1");
        order.addProperty("shopName", "山野食品旗舰店");
        order.addProperty("orderState", "2");
        JsonArray orders = new JsonArray();
        orders.add(order);
        // Replaces any seeded orders, so order 9 is the only order the server knows.
        server.data.add("orders", orders);
    }

    @After
    public void tearDown() {
        // Resets the Alipay result hook so no test inherits a result set by another.
        PayTask.setResultForTest(null);
        ToolApplication.setUser(null);
    }

    /** Opens the pay screen for the order (as the order list does) once the balance is shown. */
    private void open(String price) throws Exception {
        // The server's total and the paymoney extra hold the same price, as when the order list
        // opens this screen.
        order.addProperty("orderTotalPrice", price);
        Intent intent = new Intent().putExtra("paymoney", price).putExtra("orderId", "9");
        activity = Robolectric.buildActivity(SelectPayActivity.class, intent).setup().get();
        TextView balance = activity.findViewById(R.id.keyongyue);
        // Waiting for the 500.00 balance means the user's data has loaded before any button is
        // pressed.
        TestSupport.waitFor(() -> balance.getText().toString().equals("￥500.00"));
    }

    /** Chooses the balance, pays, and types the pay password on the pad that shows. */
    private void payFromBalance(String password) throws Exception {
        // yuely selects the balance as the method, and zhifu then submits.
        activity.findViewById(R.id.yuely).performClick();
        activity.findViewById(R.id.zhifu).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The password pad is a popup window that opens asynchronously, so the test waits until it
        // shows before looking up its keys.
        TestSupport.waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        View pad = app.getLatestPopupWindow().getContentView().findViewById(R.id.mPasswordView);
        for (char c : password.toCharArray()) {
            // Each pad key is found by a tag holding its digit; the test presses nothing after the
            // last digit, so the pad itself must act on the full entry.
            pad.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    @Test
    public void balancePayWithRightPasswordPaysTheOrder() throws Exception {
        open("120.00");
        payFromBalance("123456");
        // Payment finishes asynchronously; peek polls without removing the intent, so
        // getNextStartedActivity can still take it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // paid from the order list, so no address: the success screen shows the price alone
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, done).setup().get();
        assertEquals("￥120.00", ((TextView) success.findViewById(R.id.price)).getText().toString());
        // 120.00 taken from 500.00 leaves 380.00, and the order moves from state 2 to state 3.
        assertEquals("3", MallServer.str(order, "orderState"));
        assertEquals("380.00", MallServer.str(user, "balance"));
    }

    @Test
    public void wrongPayPasswordPaysNothing() throws Exception {
        open("120.00");
        payFromBalance("654321");
        // A wrong password is refused by the server later and reported as a toast, so the test
        // polls for it; neither the order nor the balance changes.
        TestSupport.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", MallServer.str(order, "orderState"));
        assertEquals("500.00", MallServer.str(user, "balance"));
    }

    @Test
    public void balanceTooLowPaysNothing() throws Exception {
        // 800.00 is more than the 500.00 balance, so the refusal comes at once with no password
        // pad, and the toast is read without waiting.
        open("800.00");
        activity.findViewById(R.id.yuely).performClick();
        activity.findViewById(R.id.zhifu).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", MallServer.str(order, "orderState"));
        assertEquals("500.00", MallServer.str(user, "balance"));
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        open("120.00");
        // No method is selected before zhifu, so the screen's default method is used; this test
        // expects that default to be Alipay.
        activity.findViewById(R.id.zhifu).performClick();
        // Waits for the latest dialog to close before the reply is handled.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // the signature's reply started the Alipay stand-in, whose answer (unpaid) comes back through the main looper
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid answer opens no success screen, keeps the pay screen open and leaves the order
        // in state 2.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("2", MallServer.str(order, "orderState"));
    }

    /** Pays by WeChat; WeChat (played here with the SDK's own sender) answers the app's pay entry with this code. */
    private void payByWeChat(int code) throws Exception {
        open("120.00");
        activity.findViewById(R.id.weixinly).performClick();
        activity.findViewById(R.id.zhifu).performClick();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("wx00000000000000", Consts.APP_ID);
        // Builds the reply WeChat would send: a PayResp with the given error code, written into a
        // bundle along with the message token the SDK expects.
        PayResp resp = new PayResp();
        resp.errCode = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application app = RuntimeEnvironment.getApplication();
        // The reply is addressed to the app's WXPayEntryActivity, which the SDK's sender starts as
        // an activity.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        MMessageActV2.send(app, args);
        // Because send starts an activity, the reply is caught as the application's next started
        // intent.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry activity handles the reply and finishes at once; the order stays in state 2
        // either way, since WeChat pays nothing on this server.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        assertEquals("2", MallServer.str(order, "orderState"));
    }

    @Test
    public void weChatAnswerPaidOpensPaySuccess() throws Exception {
        payByWeChat(BaseResp.ErrCode.ERR_OK);
        // An OK code makes the pay screen open the success screen and close itself.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatAnswerCancelledStaysOnThePayScreen() throws Exception {
        payByWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancelled answer starts nothing and leaves the pay screen open for another try.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aClosedPayScreenHearsNoLaterPayAnswer() throws Exception {
        Intent intent = new Intent().putExtra("paymoney", "120.00").putExtra("orderId", "9");
        ActivityController<SelectPayActivity> pay = Robolectric.buildActivity(SelectPayActivity.class, intent).setup();
        // Runs the screen through its full shutdown before any answer arrives.
        pay.pause().stop().destroy();
        // Posts a pay answer on the default EventBus after the screen is destroyed; a screen that
        // still listened would react by starting an activity.
        EventBus.getDefault().post(new MainSendEvent("0"));
        assertNull(shadowOf(pay.get()).getNextStartedActivity());
    }
}
