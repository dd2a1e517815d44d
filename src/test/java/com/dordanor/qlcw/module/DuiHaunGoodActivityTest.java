/*
 * Walks the points exchange: the detail opens PopActivity for spec and count, which opens
 * DuiHaunGoodActivity to confirm with an address; its submit stores an order and opens
 * DuiHuanMessageActivity. Each next screen is started by hand from the intent the previous one
 * recorded, and results are passed back with receiveResult. setUp gives the server an empty orders
 * array, so a new order is read at index 0. The tests then check the order, the user's points and
 * the stock on the server.
 */
package com.dordanor.qlcw.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dordanor.manystores.activity.AddressActivity;
import mallserver.MallServer;

import static mallserver.MallServer.find;
import static mallserver.MallServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points exchange: detail, spec and count, confirm with an address, the order. */
@RunWith(MallTestRunner.class)
public class DuiHaunGoodActivityTest {
    private MallServer server;
    /**
     * The server's orders array itself, put there in setUp, so orders the server adds show up
     * here.
     */
    private JsonArray orders;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.launcherInit();
        server.data.add("orders", orders = new JsonArray());
    }

    /** ButterKnife turns clicks back on with a post to the main looper: run it before the looper is reset. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        ToolApplication.setUser(null);
    }

    /**
     * Adds an address for a user. For user 1 it is not the default, so the seeded default stays
     * first; for any other user it becomes that user's default.
     */
    private void addAddress(String id, String userId, String name) {
        server.data.getAsJsonArray("addresses").add(JsonParser.parseString("{\"id\":\"" + id + "\",\"userId\":\"" + userId
                + "\",\"name\":\"" + name + "\",\"phone\":\"13900000002\",\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"detailAddress\":\"西湖路2号\",\"isDefault\":\"" + (userId.equals("1") ? "0" : "1") + "\"}"));
    }

    /**
     * setup() takes the activity through create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private JsonObject goods(String id) {
        return find(server.data.getAsJsonArray("pointGoods"), "goodsId", id);
    }

    @Test
    public void exchangeGoesToTheChosenAddressAndTakesThePoints() throws Exception {
        TestSupport.logIn("1");
        addAddress("2", "1", "李四");
        JiFenGoodDetailActivity detail = start(JiFenGoodDetailActivity.class, new Intent().putExtra("goodsId", "p1"));
        // contentEquals compares against the TextView's CharSequence without converting it first.
        TestSupport.waitFor(() -> "保温杯".contentEquals(detail.title.getText()));
        detail.addGWC.performClick();
        PopActivity pop = start(PopActivity.class, shadowOf(detail).getNextStartedActivity());
        TestSupport.waitFor(() -> "200积分".contentEquals(pop.price.getText()));
        pop.addCar.performClick();
        Intent confirmIntent = shadowOf(pop).getNextStartedActivity();
        DuiHaunGoodActivity confirm = start(DuiHaunGoodActivity.class, confirmIntent);
        // The confirm screen shows user 1's default address and the 1000 points the user has
        // before any choice.
        TestSupport.waitFor(() -> "张三".contentEquals(confirm.receiverName.getText()) && "1000".contentEquals(confirm.canUsePrice.getText()));

        confirm.addressLayout.performClick();
        Intent chooseIntent = shadowOf(confirm).getNextStartedActivity();
        AddressActivity choose = start(AddressActivity.class, chooseIntent);
        TestSupport.waitFor(() -> choose.listView.getCount() == 2);
        // Item 1 is the address added above, second after the seeded one; the choice comes back as
        // the address screen's result.
        shadowOf(choose.listView).performItemClick(1);
        shadowOf(confirm).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("李四", confirm.receiverName.getText().toString());

        confirm.sure.performClick();
        // The message screen starting is the sign that the order was accepted.
        TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent message = shadowOf(confirm).getNextStartedActivity();
        assertEquals(DuiHuanMessageActivity.class.getName(), message.getComponent().getClassName());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("2", str(order, "addressId"));
        assertEquals("1", str(order, "orderForm"));
        // One goods at 200 points takes the points from 1000 to 800 and lowers the stock by the
        // one exchanged, to 19.
        assertEquals("200", str(order, "orderTotalPrice"));
        assertEquals("800", str(find(server.users(), "id", "1"), "scores"));
        assertEquals("19", str(goods("p1"), "allStock"));

        DuiHuanMessageActivity done = start(DuiHuanMessageActivity.class, message);
        done.back.performClick();
        // Passing the message screen's result back is what finishes the confirm screen.
        shadowOf(confirm).receiveResult(message, shadowOf(done).getResultCode(), null);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void specAndCountPickedInThePopAreExchanged() throws Exception {
        TestSupport.logIn("1");
        // The pop is opened directly with the extras the detail screen sends: id, name, price in
        // points, stock and picture.
        PopActivity pop = start(PopActivity.class, new Intent().putExtra("goodsId", "p2").putExtra("goodsName", "帆布袋")
                .putExtra("jiage", "500").putExtra("kucun", "15").putExtra("tupian", "upload/score/p2_1.jpg"));
        TestSupport.waitFor(() -> pop.mRecyclerView.getAdapter().getItemCount() == 1);
        // getChildAt(0) needs laid-out children, so the list is laid out first.
        JiFenZhuanQuActivityTest.layOut(pop.mRecyclerView);
        ((ViewGroup) pop.mRecyclerView.getChildAt(0).findViewById(R.id.tags)).getChildAt(0).performClick();
        // There is one spec group, so picking its first tag is a full choice, and the pop names
        // it.
        assertEquals("已选择 \"米白\" ", pop.type.getText().toString());
        pop.add.performClick();
        // The count change is posted, so the looper runs before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", pop.count.getText().toString());
        pop.addCar.performClick();
        DuiHaunGoodActivity confirm = start(DuiHaunGoodActivity.class, shadowOf(pop).getNextStartedActivity());
        TestSupport.waitFor(() -> confirm.addressLayout.getVisibility() == View.VISIBLE);
        confirm.sure.performClick();
        TestSupport.waitFor(() -> orders.size() == 1);
        JsonObject item = orders.get(0).getAsJsonObject().getAsJsonArray("goodsInfo").get(0).getAsJsonObject();
        assertEquals("米白", str(item, "rankName"));
        assertEquals("2", str(item, "goodsCount"));
        // Two at 500 points take 1000, all of user 1's points; the chosen combination's stock
        // drops to 8.
        assertEquals("0", str(find(server.users(), "id", "1"), "scores"));
        assertEquals("8", str(find(goods("p2").getAsJsonArray("rankComb"), "skuid", "9001"), "stock"));
    }

    @Test
    public void tooFewPointsIsRefusedAndTakesNothing() throws Exception {
        // User 2 has 10 points, short of the 200 the goods cost.
        TestSupport.logIn("2");
        addAddress("2", "2", "李四");
        // The confirm screen is opened directly with the extras the pop sends.
        DuiHaunGoodActivity confirm = start(DuiHaunGoodActivity.class, new Intent().putExtra("goodsPrice_dan", "200")
                .putExtra("count", "1").putExtra("goodsName", "保温杯").putExtra("goodsId", "p1").putExtra("skuid", "0")
                .putExtra("pic", "upload/score/p1.jpg"));
        TestSupport.waitFor(() -> confirm.addressLayout.getVisibility() == View.VISIBLE);
        confirm.sure.performClick();
        TestSupport.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves everything as it was: no order, the 10 points, the stock of 20, and no
        // next screen.
        assertEquals(0, orders.size());
        assertEquals("10", str(find(server.users(), "id", "2"), "scores"));
        assertEquals("20", str(goods("p1"), "allStock"));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void aSpecPickedInOneGroupOfTwoIsNotExchanged() throws Exception {
        JsonObject p2 = goods("p2");
        // Adds a second spec group with one option and extends every combination id by it, so a
        // full choice now needs a pick in both groups.
        p2.getAsJsonArray("rankInfo").add(JsonParser.parseString("{rankName:'尺寸',subRank:[{rankId:'903',rankName:'大号'}]}"));
        for (JsonElement comb : p2.getAsJsonArray("rankComb")) {
            comb.getAsJsonObject().addProperty("rankCombId", str(comb.getAsJsonObject(), "rankCombId") + ",903");
        }
        PopActivity pop = start(PopActivity.class, new Intent().putExtra("goodsId", "p2").putExtra("goodsName", "帆布袋")
                .putExtra("jiage", "500").putExtra("kucun", "15").putExtra("tupian", "upload/score/p2_1.jpg"));
        TestSupport.waitFor(() -> pop.mRecyclerView.getAdapter().getItemCount() == 2);
        JiFenZhuanQuActivityTest.layOut(pop.mRecyclerView);
        ((ViewGroup) pop.mRecyclerView.getChildAt(0).findViewById(R.id.tags)).getChildAt(0).performClick();
        // Only the first group is picked, so the pop refuses with a toast before starting
        // anything.
        pop.addCar.performClick();
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pop).getNextStartedActivity());
    }

    @Test
    public void aPointsGoodsItemThatIsGoneLeavesNothingToPick() throws Exception {
        // Opened for goods id p9, which the test treats as gone and with no user logged in. The
        // click waits until the loading dialog closes, and after that the spec button starts
        // nothing.
        JiFenGoodDetailActivity detail = start(JiFenGoodDetailActivity.class, new Intent().putExtra("goodsId", "p9"));
        detail.addGWC.performClick();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        detail.property.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
