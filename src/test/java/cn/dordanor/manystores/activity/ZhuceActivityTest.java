/*
 * Registers a new account for MOBILE on the registration screen against the mall server.
 * requestCode asks for an SMS code and reads it back from "smsCodes" under the key MOBILE + "/1",
 * and register fills the rest of the form and taps wancheng. The tests check the new user, the
 * logged-in id and the saved password on success, and that a wrong code leaves only the two seeded
 * users. They also check that the agreement link opens MyWebView with Consts.RuanjianXieyi.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.PreferencesService;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class ZhuceActivityTest {
    private static final String MOBILE = "13900000009";
    private MallServer server;
    private ZhuceActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // No user is logged in here, so the screen starts for a new visitor.
        activity = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    private void set(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for MOBILE and returns the one the SMS gateway sent. */
    private String requestCode() throws Exception {
        set(R.id.phone, MOBILE);
        activity.findViewById(R.id.yzm).performClick();
        JsonObject codes = server.data.getAsJsonObject("smsCodes");
        // The wait also needs the toast, not just the stored code, so the screen has handled the
        // reply before the form is filled.
        TestSupport.waitFor(() -> codes.has(MOBILE + "/1") && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return codes.get(MOBILE + "/1").getAsString();
    }

    private void register(String code) {
        set(R.id.yanzhengma, code);
        set(R.id.pass, "abc123");
        set(R.id.nickname, "新用户甲");
        ((CheckBox) activity.findViewById(R.id.check)).setChecked(true);
        activity.findViewById(R.id.wancheng).performClick();
    }

    @Test
    public void registersAndLogsIn() throws Exception {
        register(requestCode());
        TestSupport.waitFor(activity::isFinishing);
        JsonObject user = MallServer.find(server.users(), "mobile", MOBILE);
        assertEquals("新用户甲", MallServer.str(user, "name"));
        assertEquals(MallServer.str(user, "id"), ToolApplication.getLoginUserId());
        assertEquals("abc123", new PreferencesService(activity).getpass());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String code = requestCode();
        // Choosing between two fixed values ensures the typed code differs from the sent one, even
        // when the sent code is "000000".
        register(code.equals("000000") ? "111111" : "000000");
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(MallServer.find(server.users(), "mobile", MOBILE));
        // The users array still holds only the two seeded users.
        assertEquals(2, server.users().size());
    }

    @Test
    public void agreementOpensThePage() {
        activity.findViewById(R.id.xieyi).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(Consts.RuanjianXieyi, page.getStringExtra("url"));
    }
}
