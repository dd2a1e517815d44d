/*
 * Drives the after-sale return screen through Robolectric against the mall server and checks the
 * outcome. Each test logs in user "1" and opens the screen with one goods line passed as extras.
 * It then fills the form and submits. Afterwards it checks either the record the server stored
 * under "returns", or the toast and unfinished activity a refused form leaves. The helpers must
 * run in the order open, pickFirst, fillAndSubmit, because each one waits on a dialog or list the
 * previous step left behind. The photo test points the image picker at a temporary gallery through
 * the "imgsel.dir" system property, which tearDown clears.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import cn.dordanor.manystores.entity.Order;
import cn.dordanor.manystores.utils.GsonUtils;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sale of a received goods line: order 4 of the seed (男士衬衫, skuid 4001, 129.00 × 1, shipped). */
@RunWith(MallTestRunner.class)
public class ShouhouActivityTest {
    /**
     * Server whose data JsonObject the assertions read after the screen has submitted.
     */
    private MallServer server;
    private ShouhouActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn("1");
    }

    @After
    public void tearDown() {
        // Both are static or process-wide settings, so they are reset here or they would carry
        // into the next test.
        ToolApplication.setUser(null);
        System.clearProperty("imgsel.dir");
    }

    /** Opens the screen as the order detail does, and waits until the return reasons came. */
    private void open() throws Exception {
        Order.GoodsInfoBean goods = GsonUtils.JsonToBean(
                "{\"goodsId\":\"4\",\"skuid\":\"4001\",\"goodsPrice\":\"129.00\",\"count\":\"1\"}", Order.GoodsInfoBean.class);
        // The extras match the goods line: orderTotalPrice 129.00 is goodsPrice 129.00 times count
        // 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouhouActivity.class)
                .putExtra("orderId", "4").putExtra("orderTotalPrice", "129.00").putExtra("GoodsInfoBean", goods);
        activity = Robolectric.buildActivity(ShouhouActivity.class, intent).setup().get();
        // This dialog is captured right after setup, before any later dialog can take its place as
        // the latest, and waitFor polls until it is hidden.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
    }

    /** Taps the field until its wheel opens (the list may still be on its way), then takes the first entry. */
    private void pickFirst(int field) throws Exception {
        // The dialog that was latest before tapping is kept so that a newly opened wheel can be
        // told apart from an old one, and every poll taps again because a tap made before the list
        // arrived opens nothing.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.waitFor(() -> {
            activity.findViewById(field).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        // tv_done confirms the wheel with its default selection, the first entry.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_done).performClick();
    }

    private void fillAndSubmit(String price) {
        ((EditText) activity.findViewById(R.id.price)).setText(price);
        ((EditText) activity.findViewById(R.id.beizhu)).setText("尺码不合适");
        // Tapping tijiao always opens a confirmation dialog, even for the refused inputs below,
        // and queding confirms it, so the screen's checks run only after this step.
        activity.findViewById(R.id.tijiao).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.queding).performClick();
    }

    @Test
    public void returnWithReasonTypeAndPhotoIsRecorded() throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        // An 8×8 PNG is written so the picker has exactly one image to choose.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shirt.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("imgsel.dir", dir.getPath());
        open();
        pickFirst(R.id.yuanyin);
        // Both wheels take their first entry, and the reasonId stored later must resolve to the
        // reason 商品质量问题.
        pickFirst(R.id.returnReason);
        GridView photos = (GridView) activity.findViewById(R.id.tupian);
        // The grid holds no photo yet, so position 0 starts the image picker.
        photos.performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The picker runs as its own activity built from the started intent, and item 0 of the
        // ListView that is its content's first child is the single temp image.
        ImgSelActivity gallery = Robolectric.buildActivity(ImgSelActivity.class, pick).setup().get();
        ((ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // The picker's result intent is handed back to the after-sale screen as if the system had
        // delivered it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // A count of 2 means the chosen photo now sits beside the entry that opens the picker,
        // while the stored record holds just the one image.
        TestSupport.waitFor(() -> photos.getAdapter().getCount() == 2);
        fillAndSubmit("100");
        TestSupport.waitFor(activity::isFinishing);

        // The screen finishes with result code 300 on success.
        assertEquals(300, shadowOf(activity).getResultCode());
        JsonObject recorded = server.data.getAsJsonArray("returns").get(0).getAsJsonObject();
        assertEquals("商品质量问题", MallServer.find(server.data.getAsJsonArray("returnReasons"), "reasonId",
                MallServer.str(recorded, "reasonId")).get("reasonContent").getAsString());
        // The typed "100" is stored formatted to two decimals.
        assertEquals("100.00", MallServer.str(recorded, "returnMoney"));
        assertEquals("尺码不合适", MallServer.str(recorded, "remarks"));
        assertEquals(1, recorded.getAsJsonArray("images").size());
    }

    @Test
    public void returnWithoutReasonIsRefusedBeforeAnyRequest() throws Exception {
        // the reasons came (open waits for them), but none is picked
        open();
        // Only returnReason is picked and yuanyin stays empty, which the screen refuses with its
        // toast.
        pickFirst(R.id.returnReason);
        fillAndSubmit("100");

        assertEquals("请选择退货理由", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // This holds whether the server never created "returns" or holds it empty, so the refusal
        // came before any request.
        assertTrue(!server.data.has("returns") || server.data.getAsJsonArray("returns").size() == 0);
    }

    @Test
    public void aLoneDecimalPointIsRefusedAsTheAmount() throws Exception {
        open();
        // No wheel is picked here, yet the latest toast names the amount, so a lone "." is caught
        // on its own.
        fillAndSubmit(".");

        assertEquals("退款金额填得不对哦", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
