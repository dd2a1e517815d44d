/*
 * Drives the goods detail screen against the mall server. It covers choosing specs in the popup,
 * adding to the cart, favourites, buy now, browse records, comments, and the shop and cart
 * buttons. open() starts the screen for a goodsId and waits until both the pager adapter and the
 * static GoodsRankData are set, which marks the goods as loaded. Because GoodsRankData is static
 * it outlives the activity, so setUp nulls it before each test; otherwise open() could return
 * before the new goods loads. Results are checked in the server's carts, favourites and footprints
 * or in the intents the screen starts.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.BrowseHistoryEntity;
import com.dordanor.qlcw.entity.ChooseBuyEntity;
import com.dordanor.qlcw.module.ConfirmOrderActivity;
import com.dordanor.qlcw.module.StoreLoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dordanor.manystores.entity.GoodsInfoEntity;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class ShangpinDetailActivity2Test {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.launcherInit();
        ShangpinDetailActivity2.GoodsRankData = null;
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    private ShangpinDetailActivity2 open(String goodsId) throws Exception {
        ShangpinDetailActivity2 a = Robolectric.buildActivity(ShangpinDetailActivity2.class, new Intent().putExtra("goodsId", goodsId)).setup().get();
        TestSupport.waitFor(() -> a.viewPager.getAdapter() != null && ShangpinDetailActivity2.GoodsRankData != null);
        return a;
    }

    private static TextView text(View parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    /** Picks the index-th tag of the group-th spec group in the popup. */
    private static void pick(ShangpinDetailActivity2 a, int group, int index) {
        ListView specs = (ListView) a.popView.findViewById(R.id.listView1);
        // Builds the group's row fresh from the adapter instead of reading a laid-out child; child
        // 1 of the row holds the tags, so index picks one tag in that group.
        ViewGroup row = (ViewGroup) specs.getAdapter().getView(group, null, specs);
        ((ViewGroup) row.getChildAt(1)).getChildAt(index).performClick();
    }

    private JsonArray carts() {
        // The carts array may be missing until something is added, so a missing array counts as an
        // empty cart.
        return server.data.has("carts") ? server.data.getAsJsonArray("carts") : new JsonArray();
    }

    @Test
    public void pickingASpecShowsItsPriceAndStock() throws Exception {
        ShangpinDetailActivity2 a = open("4");
        a.findViewById(R.id.buyNow).performClick();
        // The second tag of each of the two spec groups for goods 4 gives 139.00 with 20 in stock.
        pick(a, 0, 1);
        pick(a, 1, 1);
        assertEquals("￥139.00", text(a.popView, R.id.price).getText().toString());
        assertEquals("库存20件", text(a.popView, R.id.kucun).getText().toString());
    }

    @Test
    public void addToCartPutsTheGoodsInTheServersCart() throws Exception {
        TestSupport.logIn("1");
        ShangpinDetailActivity2 a = open("4");
        a.findViewById(R.id.addcar).performClick();
        pick(a, 0, 0);
        pick(a, 1, 1);
        // jia raises the count from its start of 1 to 2, which the server's cart item then
        // records.
        a.popView.findViewById(R.id.jia).performClick();
        a.popView.findViewById(R.id.addcar).performClick();
        TestSupport.waitFor(() -> carts().size() == 1);
        JsonObject item = carts().get(0).getAsJsonObject();
        // The first tag of group 0 and the second of group 1 resolve to sku 4002 in shop 2.
        assertEquals("4002", MallServer.str(item, "skuid"));
        assertEquals("2", MallServer.str(item, "count"));
        assertEquals("2", MallServer.str(item, "shopId"));
    }

    @Test
    public void addingAboveTheStockIsRefused() throws Exception {
        TestSupport.logIn("1");
        JsonObject had = new JsonObject();
        // Seeds the cart with 15 of goods 3 (skuid 0), so adding more must go past that goods'
        // stock and be refused.
        for (String[] kv : new String[][]{{"shopCarId", "1"}, {"userId", "1"}, {"goodsId", "3"}, {"shopId", "1"}, {"skuid", "0"}, {"count", "15"}}) {
            had.addProperty(kv[0], kv[1]);
        }
        JsonArray carts = new JsonArray();
        carts.add(had);
        server.data.add("carts", carts);
        ShangpinDetailActivity2 a = open("3");
        a.findViewById(R.id.addcar).performClick();
        a.popView.findViewById(R.id.addcar).performClick();
        // String.valueOf turns a missing toast into "null", which simply fails the check until the
        // toast comes.
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("库存不足"));
        assertEquals("15", MallServer.str(carts.get(0).getAsJsonObject(), "count"));
    }

    @Test
    public void addToCartLoggedOutOpensLogInAndSendsNothing() throws Exception {
        // With no login, the popup's add-to-cart starts StoreLoginActivity and sends no request,
        // so the cart stays empty.
        ShangpinDetailActivity2 a = open("2");
        a.findViewById(R.id.addcar).performClick();
        a.popView.findViewById(R.id.addcar).performClick();
        assertEquals(StoreLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, carts().size());
    }

    @Test
    public void favouriteIsListedInTheFavourites() throws Exception {
        TestSupport.logIn("1");
        ShangpinDetailActivity2 a = open("1");
        a.findViewById(R.id.shoucang).performClick();
        // The favourite is saved on the server asynchronously; a fresh favourites screen then
        // reads it back, which shows that screen's list comes from the server.
        TestSupport.waitFor(() -> server.data.has("favourites") && server.data.getAsJsonArray("favourites").size() == 1);
        ShoucangShangpinActivity list = Robolectric.buildActivity(ShoucangShangpinActivity.class).setup().get();
        ListView goods = (ListView) list.findViewById(R.id.listView);
        TestSupport.waitFor(() -> goods.getAdapter().getCount() == 1);
        assertEquals("坚果礼盒", text(goods.getAdapter().getView(0, null, goods), R.id.goodsName).getText().toString());
    }

    @Test
    public void buyNowOpensTheOrderWithTheChosenGoods() throws Exception {
        TestSupport.logIn("1");
        ShangpinDetailActivity2 a = open("1");
        a.findViewById(R.id.buyNow).performClick();
        pick(a, 0, 1);
        // Buy now hands the choice over as the JSON string extra goodsInfo, parsed back with
        // fastjson: one shop holding one goods line, here sku 1002 at 158.00 in shop 1.
        a.popView.findViewById(R.id.buy).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ChooseBuyEntity buy = JSON.parseObject(next.getStringExtra("goodsInfo"), ChooseBuyEntity.class);
        GoodsInfoEntity goods = buy.getShopInfo().get(0).getGoodsInfo().get(0);
        assertEquals("1002", goods.getSkuid());
        assertEquals("158.00", goods.getGoodsPrice());
        assertEquals("1", buy.getShopInfo().get(0).getShopId());
    }

    @Test
    public void openingRecordsTheFootprintAndTheLocalHistory() throws Exception {
        TestSupport.logIn("1");
        open("5");
        // The footprint is read without waiting, so it must already be on the server once open()
        // returns.
        JsonObject print = server.data.getAsJsonArray("footprints").get(0).getAsJsonObject();
        assertEquals("5", MallServer.str(print, "goodsId"));
        boolean saved = false;
        // The local browse history lives in ToolApplication.db; any record with id 5 counts,
        // because other entries may be stored too.
        for (BrowseHistoryEntity e : ToolApplication.db.findAll(BrowseHistoryEntity.class)) {
            saved |= "5".equals(e.getBrowseHistoryId());
        }
        assertTrue(saved);
    }

    @Test
    public void allCommentsOpensTheCommentsPage() throws Exception {
        ShangpinDetailActivity2 a = open("1");
        // Fragment 0 is the goods page; its pingjia link switches the pager to page 1, the
        // comments.
        View page = a.getSupportFragmentManager().getFragments().get(0).getView();
        page.findViewById(R.id.pingjia).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals("全部评论", text(a, R.id.title).getText().toString());
        // The comments fragment's root view is itself the ListView.
        ListView comments = (ListView) a.getSupportFragmentManager().getFragments().get(1).getView();
        TestSupport.waitFor(() -> comments.getAdapter().getCount() == 1);
        assertTrue(comments.getAdapter().getItem(0).toString().contains("很新鲜"));
        // Back from the comments page returns to page 0 instead of closing the screen.
        a.onBackPressed();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertFalse(a.isFinishing());
    }

    @Test
    public void goodsThatFailsToLoadHidesTheLoadingAndIgnoresTaps() throws Exception {
        TestSupport.logIn("1");
        // Goods 99 is expected not to load, so open() would never return; the test waits only for
        // the dialog to close.
        ShangpinDetailActivity2 a = Robolectric.buildActivity(ShangpinDetailActivity2.class, new Intent().putExtra("goodsId", "99")).setup().get();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        for (int id : new int[]{R.id.shoucang, R.id.dianpu, R.id.buyNow}) {
            a.findViewById(id).performClick();
        }
        // None of the three taps started another screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shopAndCartOpenTheirScreens() throws Exception {
        TestSupport.logIn("1");
        ShangpinDetailActivity2 a = open("4");
        a.findViewById(R.id.dianpu).performClick();
        // The shop button passes goods 4's shop id 2 as a string extra, while the cart button
        // passes come as an int.
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("shopId"));
        a.findViewById(R.id.gouwuche).performClick();
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("come", 0));
    }

    /**
     * An overload of text() that looks views up on the activity itself, used here for the title.
     */
    private static TextView text(ShangpinDetailActivity2 a, int id) {
        return (TextView) a.findViewById(id);
    }
}
