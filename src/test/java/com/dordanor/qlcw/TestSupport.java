package com.dordanor.qlcw;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server replacement the app talks to in tests, and a wait for its replies. */
public class TestSupport {
    private static MallServer server;

    /** The server at the port that mall.url names, started once, with its seed data. */
    public static synchronized MallServer server() throws Exception {
        if (server == null) {
            server = MallServer.start(Integer.getInteger("mall.port"));
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
