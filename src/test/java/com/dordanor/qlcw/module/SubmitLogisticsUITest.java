/*
 * Tests the screen that records how a return was shipped back. A filled form is sent to the server
 * and written onto the return named by the returnOrderId extra, and an empty company is refused
 * before any request is made. tearDown logs the user out.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.widget.EditText;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class SubmitLogisticsUITest {

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    @Test
    public void logisticsOfAReturnAreRecorded() throws Exception {
        MallServer server = TestSupport.server();
        TestSupport.logIn("1");
        // The asserts below read the logistics fields off ret itself, so the server has to update
        // this very object once it is added to server.data.
        JsonObject ret = new JsonObject();
        ret.addProperty("returnOrderId", "1");
        ret.addProperty("userId", "1");
        ret.addProperty("returnState", "1");
        JsonArray returns = new JsonArray();
        returns.add(ret);
        server.data.add("returns", returns);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitLogisticsUI.class).putExtra("returnOrderId", "1");
        SubmitLogisticsUI activity = Robolectric.buildActivity(SubmitLogisticsUI.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.company)).setText("顺丰速运");
        ((EditText) activity.findViewById(R.id.num)).setText("SF2000000001");
        activity.findViewById(R.id.tv_submit).performClick();
        // The screen finishes only after the server's answer is handled, so waiting on it orders
        // the checks after the update.
        TestSupport.waitFor(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("顺丰速运", MallServer.str(ret, "logisticsName"));
        assertEquals("SF2000000001", MallServer.str(ret, "logisticsNumber"));
        // Submitting also sends a broadcast, and it is the first one the application recorded.
        assertEquals("fsafsd", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void anEmptyCompanyIsAskedForWithNoLoading() throws Exception {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitLogisticsUI.class).putExtra("returnOrderId", "1");
        SubmitLogisticsUI activity = Robolectric.buildActivity(SubmitLogisticsUI.class, intent).setup().get();
        // Nothing is awaited: the toast is there right after the click, and no dialog at all means
        // no loading dialog was opened.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写物流公司名称", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
