/*
 * Opens the balance screen and waits for the balance of 500.00. It then follows the recharge
 * button into PayActivity and submits a top-up. The assertions read the server's "recharges" array
 * and the user's balance. Both payment methods leave one recharge row while the balance stays
 * unchanged. An amount below the shown minimum of 10 is refused by a dialog before any row is
 * made.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The balance from the mine tab, and a top-up from it: signed for the billing service, which pays nothing here. */
@RunWith(MallTestRunner.class)
public class YueActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn("1");
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    /** Opens the balance, then the top-up screen once its minimum is shown, with the amount typed. */
    private PayActivity openTopUp(String amount) throws Exception {
        YueActivity yue = Robolectric.buildActivity(YueActivity.class).setup().get();
        TextView balance = yue.findViewById(R.id.balance);
        // Waiting for the formatted balance proves the screen's request returned before recharge
        // is tapped.
        TestSupport.waitFor(() -> balance.getText().toString().equals("￥500.00"));
        yue.findViewById(R.id.recharge).performClick();
        Intent intent = shadowOf(yue).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView minimum = pay.findViewById(R.id.recharge_minimum_money);
        // The amount is typed only once the minimum line has arrived, which shows PayActivity's
        // own request has returned.
        TestSupport.waitFor(() -> minimum.getText().toString().equals("请输入整数金额,最低10元"));
        ((EditText) pay.findViewById(R.id.money)).setText(amount);
        return pay;
    }

    /**
     * This is read from server.data on every call, and the refusal test relies on the array
     * already existing, empty, in the seeded data.
     */
    private JsonArray recharges() {
        return server.data.getAsJsonArray("recharges");
    }

    @Test
    public void alipayTopUpIsSignedAndLeftUnpaid() throws Exception {
        PayActivity pay = openTopUp("50");
        // No method is chosen before tv_pay here, so this is the screen's default path.
        pay.findViewById(R.id.tv_pay).performClick();
        // The wait skips any showing dialog that lacks an R.id.title view and stops on the first
        // that has one.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        assertEquals("支付被取消", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        JsonObject r = recharges().get(0).getAsJsonObject();
        assertEquals("50.00", MallServer.str(r, "rechargeMoney"));
        // State "0" together with the unchanged 500.00 balance shows the top-up was recorded but
        // not credited.
        assertEquals("0", MallServer.str(r, "state"));
        assertEquals("500.00", MallServer.str(server.users().get(0).getAsJsonObject(), "balance"));
    }

    @Test
    public void weChatTopUpIsSignedAndLeftUnpaid() throws Exception {
        PayActivity pay = openTopUp("20");
        // weixin switches the method before paying.
        pay.findViewById(R.id.weixin).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // The wait ends on one recharge row plus PayActivity's result code 100, and no dialog is
        // checked on this path.
        TestSupport.waitFor(() -> recharges().size() == 1 && shadowOf(pay).getResultCode() == 100);
        assertEquals("20.00", MallServer.str(recharges().get(0).getAsJsonObject(), "rechargeMoney"));
        assertEquals("500.00", MallServer.str(server.users().get(0).getAsJsonObject(), "balance"));
    }

    @Test
    public void amountBelowMinimumIsRefusedBeforeAnyRequest() throws Exception {
        PayActivity pay = openTopUp("5");
        pay.findViewById(R.id.tv_pay).performClick();
        // The refusal dialog is read straight after the tap with no wait, so it is shown
        // synchronously and no request is made.
        assertEquals("请输入大于最低额度的金额！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(0, recharges().size());
    }
}
