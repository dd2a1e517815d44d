/*
 * Checks the settings screen's log-out. With user 1 logged in and a phone and password saved,
 * tapping tuichu must clear the in-memory user and both saved fields and set the activity result.
 * The ispush extra "1" also makes the screen show push messages as on.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.dordanor.manystores.utils.PreferencesService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class ShezhiActivityTest {

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    @Test
    public void logOutClearsUserAndSavedLogIn() throws Exception {
        TestSupport.server();
        TestSupport.logIn("1");
        // Stores a login so the test can show log-out erases it; afterwards both values read back
        // as empty strings.
        new PreferencesService(RuntimeEnvironment.getApplication()).savename("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShezhiActivity.class).putExtra("ispush", "1");
        ShezhiActivity activity = Robolectric.buildActivity(ShezhiActivity.class, intent).setup().get();
        assertEquals("推送消息：已开启", ((TextView) activity.findViewById(R.id.tuisong)).getText().toString());
        activity.findViewById(R.id.tuichu).performClick();
        assertFalse(ToolApplication.checkUserLogin());
        assertEquals("", new PreferencesService(activity).getname());
        assertEquals("", new PreferencesService(activity).getpass());
        // Log-out ends with result code 404 for whichever screen started the settings.
        assertEquals(404, shadowOf(activity).getResultCode());
    }
}
