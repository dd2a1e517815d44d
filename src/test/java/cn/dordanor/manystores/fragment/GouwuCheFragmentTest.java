/*
 * Hosts the cart fragment in a plain FragmentActivity with three seeded cart rows and a default
 * address for user 1. It checks that checking rows updates the total. It then follows settling
 * through ConfirmOrderActivity to one order per shop at the server's prices, ending in
 * SelectPayActivity with the joined order ids. setUp replaces the server's "carts" and "addresses"
 * before the fragment is added, then waits until the list shows all three rows.
 */
package cn.dordanor.manystores.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.ConfirmOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.dordanor.manystores.activity.SelectPayActivity;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab: check items, settle them, and the order is made at the server's prices. */
@RunWith(MallTestRunner.class)
public class GouwuCheFragmentTest {
    private MallServer server;
    private FragmentActivity host;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.launcherInit();
        TestSupport.logIn("1");
        JsonArray carts = new JsonArray();
        carts.add(cart("11", "2", "1", "2"));
        carts.add(cart("12", "5", "2", "1"));
        carts.add(cart("13", "3", "1", "1"));
        server.data.add("carts", carts);
        JsonObject address = new JsonObject();
        // The address is written as key/value pairs with isDefault "1", and the confirmation
        // screen fills receiver_name from it.
        for (String[] kv : new String[][]{{"id", "1"}, {"userId", "1"}, {"name", "张三"}, {"phone", "13800000001"},
                {"province", "广东省"}, {"city", "广州市"}, {"detailAddress", "天河路1号"}, {"isDefault", "1"}}) {
            address.addProperty(kv[0], kv[1]);
        }
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        server.data.add("addresses", addresses);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist for the lookup that
        // follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GouwuCheFragment()).commitNow();
        list = host.findViewById(R.id.cart_list);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    private static JsonObject cart(String shopCarId, String goodsId, String shopId, String count) {
        JsonObject c = new JsonObject();
        c.addProperty("shopCarId", shopCarId);
        c.addProperty("userId", "1");
        c.addProperty("goodsId", goodsId);
        c.addProperty("shopId", shopId);
        c.addProperty("skuid", "0");
        c.addProperty("count", count);
        return c;
    }

    /** Taps the check box of a row as shown by the list. */
    private void check(int row) {
        // The row view is built fresh through getView with no recycled view, so no layout pass is
        // needed before the tap.
        list.getAdapter().getView(row, null, list).findViewById(R.id.cart_check).performClick();
    }

    @Test
    public void settleTwoCheckedItemsOrdersAtServerPrices() throws Exception {
        // The order count before settling, so the two new orders sit at indexes seeded and seeded
        // + 1.
        int seeded = server.data.getAsJsonArray("orders").size();
        check(0);
        check(2);
        // 39.90 × 2 + 239.00 = 318.80 for the checked rows, with no delivery fee in the cart
        // total.
        assertEquals("合计：￥318.80", ((TextView) host.findViewById(R.id.cart_total)).getText().toString());
        host.findViewById(R.id.cart_settle).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        TextView total = confirm.findViewById(R.id.totalprice);
        TextView name = confirm.findViewById(R.id.receiver_name);
        // 39.90 x 2 + delivery 10.00 in one shop, 239.00 + delivery 8.00 in the other
        TestSupport.waitFor(() -> total.getText().toString().equals("￥336.80") && name.getText().length() > 0);
        confirm.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("336.80", pay.getStringExtra("paymoney"));
        JsonArray orders = server.data.getAsJsonArray("orders");
        assertEquals(seeded + 2, orders.size());
        JsonObject first = orders.get(seeded).getAsJsonObject(), second = orders.get(seeded + 1).getAsJsonObject();
        // 89.80 = 79.80 + 10.00 delivery and 247.00 = 239.00 + 8.00 delivery, which together make
        // the 336.80 passed as paymoney.
        assertEquals("89.80", MallServer.str(first, "orderTotalPrice"));
        assertEquals("247.00", MallServer.str(second, "orderTotalPrice"));
        assertEquals("2", MallServer.str(first, "orderState"));
        assertEquals(MallServer.str(first, "orderId") + "," + MallServer.str(second, "orderId"), pay.getStringExtra("orderId"));
        JsonArray carts = server.data.getAsJsonArray("carts");
        // Only cart 13 is left, so list rows 0 and 2 were carts 11 and 12, because the list orders
        // rows differently from the seeded array.
        assertEquals(1, carts.size());
        assertEquals("13", MallServer.str(carts.get(0).getAsJsonObject(), "shopCarId"));
    }

    @Test
    public void settlingNothingCheckedIsRefused() {
        host.findViewById(R.id.cart_settle).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        // null means no activity was started.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
