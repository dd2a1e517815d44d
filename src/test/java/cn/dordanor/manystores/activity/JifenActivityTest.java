/*
 * Runs the points screen against the mall server for logged-in user 1. It waits until the points
 * figure shows 1000, then checks that the mall button starts the JiFenShangChengActivity screen.
 */
package cn.dordanor.manystores.activity;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class JifenActivityTest {

    @After
    public void tearDown() {
        // Clears the static logged-in user so the login made in this test does not carry into
        // later tests.
        ToolApplication.setUser(null);
    }

    @Test
    public void showsThePointsAndOpensTheMall() throws Exception {
        TestSupport.server();
        TestSupport.logIn("1");
        JifenActivity activity = Robolectric.buildActivity(JifenActivity.class).setup().get();
        TestSupport.waitFor(() -> "1000".contentEquals(activity.scores.getText()));
        activity.mall.performClick();
        assertEquals("com.dordanor.qlcw.module.JiFenShangChengActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
