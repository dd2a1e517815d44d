/*
 * Drives checkout for goods from two shops as user 1. The screen asks the server for prices,
 * coupons, delivery types and usable points. The tests make their choices through the shops' rows
 * and the popup list each row opens. They then check the total shown and the orders the server
 * stores. setUp adds a default address, a coupon of shop 1 and user 1's unused copy of it; open()
 * waits for the first total and the points row, so every test starts from a settled screen.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.adapter.ConfirmOrderAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.ConfirmOrderEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Checkout of goods from two shops (as "buy now" sends them): a coupon, a delivery type and points, as chosen. */
@RunWith(MallTestRunner.class)
public class ConfirmOrderActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.launcherInit();
        TestSupport.logIn("1");
        // The address is the default, so the screen has one to submit to without a choice being
        // made.
        server.data.add("addresses", JsonParser.parseString("[{id:'1',userId:'1',name:'张三',phone:'13800000001',province:'广东省',"
                + "city:'广州市',detailAddress:'天河路1号',isDefault:'1'}]"));
        // Shop 1's coupon takes 5.00 off from 50.00, which two items at 39.90 (79.80) reach;
        // userCoupons gives it to user 1, unused.
        server.data.add("coupons", JsonParser.parseString("[{preferentialId:'7',shopId:'1',name:'满50减5',fullMoney:'50.00',money:'5.00',endTime:''}]"));
        server.data.add("userCoupons", JsonParser.parseString("[{userId:'1',preferentialId:'7',used:'0'}]"));
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    /** The screen for goods of two shops, once its prices and the points usable have come. */
    private static ConfirmOrderActivity open() throws Exception {
        // One shop entry per shop, each with its goods, count, skuid 0 and shopCarId 0.
        String goodsInfo = "{\"userId\":\"1\",\"shopInfo\":[{\"shopId\":\"1\",\"goodsInfo\":[{\"goodsId\":\"2\",\"goodsCount\":\"2\",\"skuid\":\"0\",\"shopCarId\":\"0\"}]},"
                + "{\"shopId\":\"2\",\"goodsInfo\":[{\"goodsId\":\"5\",\"goodsCount\":\"1\",\"skuid\":\"0\",\"shopCarId\":\"0\"}]}]}";
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent().putExtra("goodsInfo", goodsInfo)).setup().get();
        TextView total = activity.findViewById(R.id.totalprice);
        View scoreLay = activity.findViewById(R.id.scoreLay);
        // shop 1: 39.90 x 2 - coupon 5.00 + delivery 10.00; shop 2: 239.00 + delivery 8.00
        TestSupport.waitFor(() -> total.getText().toString().equals("￥331.80") && scoreLay.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Picks the given line of the coupon (what 0) or delivery (what 1) choices of a shop. */
    private static void choose(ConfirmOrderActivity activity, int shop, int what, int line) {
        ListView shops = activity.findViewById(R.id.myListView);
        // The shop's row is built fresh with getView; its coupon or delivery button opens a popup,
        // and the latest popup's list holds the choices.
        shops.getAdapter().getView(shop, null, shops).findViewById(what == 0 ? R.id.youhui : R.id.peisong).performClick();
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView1);
        // performItemClick picks by position, so a line number means whatever the popup lists in
        // that place.
        choices.performItemClick(null, line, line);
    }

    @Test
    public void couponDeliveryAndPointsAsChosen() throws Exception {
        ConfirmOrderActivity activity = open();
        TextView total = activity.findViewById(R.id.totalprice);
        choose(activity, 1, 1, 1);
        // shop 2 now 239.00 + 18.00, shop 1 keeps its delivery
        TestSupport.waitFor(() -> total.getText().toString().equals("￥341.80"));
        // Turning the points on changes the total at once, since the assertion that follows does
        // not wait: 341.80 - 10.00 = 331.80.
        activity.findViewById(R.id.setting_msg_btn).performClick();
        // 1000 points pay 10.00
        assertEquals("￥331.80", total.getText().toString());
        JsonArray orders = server.data.getAsJsonArray("orders");
        // The orders already there before the test; the two new ones, one per shop, are appended
        // after them in shop order.
        int seeded = orders.size();
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(() -> orders.size() == seeded + 2);
        JsonObject first = orders.get(seeded).getAsJsonObject(), second = orders.get(seeded + 1).getAsJsonObject();
        assertEquals("5.00", MallServer.str(first, "couponMoney"));
        assertEquals("10.00", MallServer.str(first, "scoreMoney"));
        // Shop 1's order is 79.80 less the 5.00 coupon, which gives 74.80, with the coupon and
        // point money kept in their own fields.
        assertEquals("74.80", MallServer.str(first, "orderTotalPrice"));
        assertEquals("18.00", MallServer.str(second, "transportMoney"));
        assertEquals("257.00", MallServer.str(second, "orderTotalPrice"));
        // Submitting spends all 1000 points and marks the coupon used.
        assertEquals("0", MallServer.str(server.users().get(0).getAsJsonObject(), "scores"));
        assertEquals("1", MallServer.str(server.data.getAsJsonArray("userCoupons").get(0).getAsJsonObject(), "used"));
    }

    @Test
    public void pointsFollowTheCouponChosen() throws Exception {
        // Enough points to pay for all the goods, so the points cover the goods sum and no more.
        MallServer.find(server.users(), "id", "1").addProperty("scores", "50000");
        ConfirmOrderActivity activity = open();
        TextView total = activity.findViewById(R.id.totalprice), score = activity.findViewById(R.id.score);
        ToggleButton points = activity.findViewById(R.id.setting_msg_btn);
        points.performClick();
        // the points pay the goods (74.80 + 239.00), the deliveries are left
        assertEquals("￥18.00", total.getText().toString());
        choose(activity, 0, 0, 1);
        TestSupport.waitFor(() -> score.getText().toString().endsWith("￥318.80"));
        assertEquals("￥18.00", total.getText().toString());
        // The server now holds no points for the user. Picking the coupon again asks for the
        // usable points anew, so the points row hides, the toggle turns off and the full 331.80
        // comes back.
        MallServer.find(server.users(), "id", "1").addProperty("scores", "0");
        choose(activity, 0, 0, 0);
        TestSupport.waitFor(() -> activity.findViewById(R.id.scoreLay).getVisibility() == View.GONE);
        assertFalse(points.isChecked());
        assertEquals("￥331.80", total.getText().toString());
    }

    @Test
    public void aRefusedOrderHidesTheLoading() throws Exception {
        ConfirmOrderActivity activity = open();
        // Delisting goods 2 after the screen has loaded makes the server refuse the submit, and
        // the loading dialog has to close on that refusal.
        MallServer.find(server.data.getAsJsonArray("goods"), "goodsId", "2").addProperty("isDelete", "1");
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNoteTypedInARecycledRowGoesToItsShopAlone() throws Exception {
        ListView shops = open().findViewById(R.id.myListView);
        // Row 0's view is then reused for row 1, as a list does when it scrolls. A note typed
        // afterwards has to land on shop 2's entity only, not on the shop the view was first built
        // for.
        View row = shops.getAdapter().getView(0, null, shops);
        shops.getAdapter().getView(1, row, shops);
        ((EditText) row.findViewById(R.id.maijialiuyan)).setText("周末送");
        assertNull(((ConfirmOrderEntity) shops.getAdapter().getItem(0)).getContent());
        assertEquals("周末送", ((ConfirmOrderEntity) shops.getAdapter().getItem(1)).getContent());
    }

    @Test
    public void appendingKeepsTheRowsThereWere() {
        ConfirmOrderAdapter<String> adapter = new ConfirmOrderAdapter<>(RuntimeEnvironment.getApplication());
        // The second call passes false and still keeps a before b.
        adapter.addendData(Arrays.asList("a"), true);
        adapter.addendData(Arrays.asList("b"), false);
        assertEquals(Arrays.asList("a", "b"), adapter.getAdapterData());
    }
}
