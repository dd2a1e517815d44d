/*
 * Walks the account-security screen into the screens it opens: phone change, setting and changing
 * the pay password, and changing the login password. It checks that the new values land in the
 * server's user record and, where saved, in PreferencesService. Each test opens the security
 * screen and waits for the pay-password button label, which shows whether a pay password exists.
 * The helper next then builds each following screen from the intent the previous one started. SMS
 * codes are read back from the server's "smsCodes" object, and the pay pad is driven by tapping
 * its digit keys by tag.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.pwd.PwdGetCodeActivity;
import com.dordanor.qlcw.module.pwd.PwdSetActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.dordanor.manystores.utils.PreferencesService;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account security and the screens it opens: phone change, pay password, login password. */
@RunWith(MallTestRunner.class)
public class ZhanghuAnquanActivityTest {
    private MallServer server;
    /**
     * The record of user "1" that the assertions read after each screen has submitted.
     */
    private JsonObject user;
    private ZhanghuAnquanActivity security;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        user = MallServer.find(server.users(), "id", "1");
        TestSupport.logIn("1");
        // Seeds the saved login with user 1's mobile and password, so the phone and login-password
        // tests can see these saved values replaced.
        new PreferencesService(RuntimeEnvironment.getApplication()).savename("13800000001", "123456");
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    private void openSecurity(String payButton) throws Exception {
        security = Robolectric.buildActivity(ZhanghuAnquanActivity.class).setup().get();
        TextView button = (TextView) security.findViewById(R.id.bt_pay_set_pwd);
        // The label is "设置支付密码" while the user has no payPwd and "忘记支付密码" once one is set, as the
        // pay-password tests show.
        TestSupport.waitFor(() -> payButton.equals(button.getText().toString()));
    }

    /** Waits for the screen that `from` starts and opens it. */
    private <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // peek leaves the intent queued, so the following getNextStartedActivity still takes it.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps "get code" and returns the code the SMS gateway sent. */
    private String code(Activity a, int button, String key) throws Exception {
        a.findViewById(button).performClick();
        JsonObject codes = server.data.getAsJsonObject("smsCodes");
        // Each key is a mobile, a slash and a number that differs per screen, and the wait lasts
        // until the gateway has stored that exact key.
        TestSupport.waitFor(() -> codes.has(key));
        return codes.get(key).getAsString();
    }

    private static void type(Activity a, String digits) {
        View pad = a.findViewById(R.id.mPasswordView);
        for (char c : digits.toCharArray()) {
            // Each pad key is found by a tag equal to its digit as a string.
            pad.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    @Test
    public void changesThePhone() throws Exception {
        openSecurity("设置支付密码");
        security.findViewById(R.id.changephone).performClick();
        XiugaiPhoneActivity step1 = next(security, XiugaiPhoneActivity.class);
        set(step1, R.id.yanzhengmaedit, code(step1, R.id.yanzhengma, "13800000001/5"));
        step1.findViewById(R.id.xiayibu).performClick();
        XiugaiPhoneTwoActivity step2 = next(step1, XiugaiPhoneTwoActivity.class);
        set(step2, R.id.shoujihaoma, "13900000008");
        set(step2, R.id.yanzhengmaedit, code(step2, R.id.yanzhengma, "13900000008/6"));
        set(step2, R.id.mima, "123456");
        step2.findViewById(R.id.tijiao).performClick();
        // The wait is on step one finishing, which happens only after step two submits.
        TestSupport.waitFor(step1::isFinishing);
        assertEquals("13900000008", MallServer.str(user, "mobile"));
        assertEquals("13900000008", new PreferencesService(step2).getname());
        assertTrue(step2.isFinishing());
        // the threads that asked for the two codes end once the replies came
        TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().startsWith("cn.dordanor.manystores.activity.XiugaiPhone"))));
    }

    @Test
    public void setsThePayPasswordAfterAnSmsCode() throws Exception {
        openSecurity("设置支付密码");
        security.findViewById(R.id.bt_pay_set_pwd).performClick();
        PwdGetCodeActivity getCode = next(security, PwdGetCodeActivity.class);
        set(getCode, R.id.yanzhengmaedit, code(getCode, R.id.yanzhengma, "13800000001/3"));
        getCode.findViewById(R.id.xiayibu).performClick();
        PwdSetActivity setPwd = next(getCode, PwdSetActivity.class);
        type(setPwd, "246810");
        // The same six digits are entered twice, once to set the password and once to confirm it.
        type(setPwd, "246810");
        TestSupport.waitFor(setPwd::isFinishing);
        assertEquals("246810", MallServer.str(user, "payPwd"));
        // Reopening and waiting for "忘记支付密码" shows the label now follows the new payPwd.
        openSecurity("忘记支付密码");
    }

    @Test
    public void changesThePayPassword() throws Exception {
        user.addProperty("payPwd", "246810");
        openSecurity("忘记支付密码");
        security.findViewById(R.id.bt_pay_change_pwd).performClick();
        PwdSetActivity setPwd = next(security, PwdSetActivity.class);
        type(setPwd, "246810");
        // The old password is entered first, then the new one twice.
        type(setPwd, "135790");
        type(setPwd, "135790");
        TestSupport.waitFor(setPwd::isFinishing);
        assertEquals("135790", MallServer.str(user, "payPwd"));
    }

    @Test
    public void changesTheLoginPassword() throws Exception {
        openSecurity("设置支付密码");
        security.findViewById(R.id.changepass).performClick();
        XiugaiMimaActivity change = next(security, XiugaiMimaActivity.class);
        set(change, R.id.yuanmima, "123456");
        set(change, R.id.pass, "abcdef");
        set(change, R.id.pass_again, "abcdef");
        change.findViewById(R.id.tijiao).performClick();
        TestSupport.waitFor(change::isFinishing);
        assertEquals("abcdef", MallServer.str(user, "password"));
        // The locally saved login password is updated along with the server's.
        assertEquals("abcdef", new PreferencesService(change).getpass());
    }
}
