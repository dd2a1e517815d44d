/*
 * Shared helpers for the tests: one MallServer reached through server(), setup that mirrors what
 * the launcher does, a direct log-in from seed data, and a polling wait. Tests call server() first
 * in their setup, because it resets the seed data and logIn reads the field it sets.
 */
package com.dordanor.qlcw;

import android.app.Application;
import android.os.Looper;

import com.dordanor.qlcw.app.ToolApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jude.utils.JUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.GsonUtils;
import mallserver.MallServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server replacement the app talks to in tests, and a wait for its replies. */
public class TestSupport {
    /**
     * Set on the first call to server() and reused afterwards; logIn needs it set.
     */
    private static MallServer server;

    /** The server at the port that mall.url names, started once, with its seed data. */
    public static synchronized MallServer server() throws Exception {
        // The port comes from the mall.port system property.
        if (server == null) {
            server = MallServer.start(Integer.getInteger("mall.port"));
        }
        // Reset on every call, the first included, so each test starts from the seed data whatever
        // earlier tests changed.
        server.reset();
        // ButterKnife turns clicks off until its re-enabling post runs; a test that ended before that post would
        // leave them off for the next one (a device always runs the post)
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the instance.
        enabled.setBoolean(null, true);
        return server;
    }

    /**
     * Does what the launcher (StoreMainActivity) does before a screen opens: Fresco and JUtils set up.
     * A device gives the app a native library folder; Robolectric leaves it null, so the host sets one.
     */
    public static void launcherInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same temporary-folder step as in StartApp: a unique name made into an empty
        // directory.
        File dir = File.createTempFile("lib", "");
        dir.delete();
        dir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = dir.getPath();
        Fresco.initialize(app);
        JUtils.initialize(app);
    }

    /** Logs the seed user with this id in, as a log-in reply would (the reply's user fields). */
    public static void logIn(String userId) throws Exception {
        // Takes the user's JSON object from the server's data and turns it into a User through
        // Gson, so the logged-in user has exactly the seed fields and no log-in request is sent.
        JsonObject u = MallServer.find(server.users(), "id", userId);
        ToolApplication.setUser(GsonUtils.JsonToBean(u.toString(), User.class));
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to ten seconds, idling the main looper first each time so that
        // posted callbacks run before the condition is read.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // One last check after the deadline; a condition that still fails ends the test with the
        // message timed out.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
