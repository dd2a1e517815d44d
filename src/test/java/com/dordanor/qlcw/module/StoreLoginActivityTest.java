/*
 * Tests the store login screen against the test server. logIn() fills the phone and password
 * fields and presses login. A correct login stores the user and the credentials and finishes with
 * RESULT_OK, a wrong password shows a toast and stays open, an empty mobile is refused on the
 * spot, and backing out finishes with code 404. tearDown clears the user so the next test starts
 * logged out.
 */
package com.dordanor.qlcw.module;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.dordanor.manystores.activity.ZhuceActivity;
import cn.dordanor.manystores.utils.PreferencesService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class StoreLoginActivityTest {
    private StoreLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        activity = Robolectric.buildActivity(StoreLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    private void logIn(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.pass)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void logsInAndSavesMobileAndPassword() throws Exception {
        logIn("13800000001", "123456");
        // Finishing marks that the server's answer was handled, so only then are the user id and
        // the saved preferences read.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("1", ToolApplication.getLoginUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800000001", new PreferencesService(activity).getname());
        assertEquals("123456", new PreferencesService(activity).getpass());
    }

    @Test
    public void wrongPasswordDoesNotLogIn() throws Exception {
        logIn("13800000001", "654321");
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ToolApplication.checkUserLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyMobileIsRefusedBeforeAnyRequest() throws Exception {
        logIn("", "123456");
        // Sleeping and then idling the main looper lets any late toast arrive. Exactly one toast
        // then shows that only the local refusal was shown.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("手机号和密码不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backingOutFinishesWith404AndRegisterIsOffered() {
        activity.findViewById(R.id.zhuce).performClick();
        assertEquals(ZhuceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 404, not RESULT_CANCELED, is the result code that MineStoreFragmentTest feeds back to
        // send the user home after login.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(404, shadowOf(activity).getResultCode());
    }
}
