/*
 * Drives the app the way a device would, for a look at its screens: it optionally saves
 * credentials and waits for the start-up log-in, then opens the main activity. It clicks through
 * the tab bar and draws the window after each tab has had time to load. System properties choose
 * the credentials; the log-in result is printed and the images are written to disk.
 */
package com.dordanor.qlcw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.StoreMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.PreferencesService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher that start.sh runs under Robolectric: the device holds the mobile and password of an
 * earlier log-in (mall.mobile, mall.password), and the Application starts with them against the server
 * at mall.url; then the launcher activity StoreMainActivity starts, and each of its four tabs is saved
 * as a PNG under target/screens/.
 */
@RunWith(MallTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * File names of the screenshots, in the order of the tab bar's children; index i is clicked as
     * child i.
     */
    private static final String[] TABS = {"home", "categories", "cart", "mine"};

    @Test
    public void start() throws Exception {
        ToolApplication app = (ToolApplication) RuntimeEnvironment.getApplication();
        String mobile = System.getProperty("mall.mobile", "");
        // With no mall.mobile the app starts without saved credentials, and the run shows the
        // logged-out screens.
        if (!mobile.isEmpty()) {
            new PreferencesService(app).savename(mobile, System.getProperty("mall.password", ""));
            // A placeholder user whose id the start-up log-in replaces, so the wait below can tell
            // when the reply has been handled.
            User starting = new User();
            starting.setId("starting");
            ToolApplication.setUser(starting);
            app.onCreate();
            // Waits up to ten seconds; a reply that never comes fails the run with timed out.
            TestSupport.waitFor(() -> !"starting".equals(ToolApplication.getLoginUserId()));
        }
        // checkUserLogin decides which line is printed; a refused log-in prints not logged in.
        System.out.println(ToolApplication.checkUserLogin()
                ? "logged in: user " + ToolApplication.getLoginUserId() + " (" + URLDecoder.decode(ToolApplication.getLoginUser().getName(), "UTF-8") + ")"
                : "not logged in");
        // A device gives the app a native library folder (Fresco needs one); Robolectric leaves it null.
        File lib = File.createTempFile("lib", "");
        // createTempFile gives a unique name; deleting that file and making a folder under the
        // same name turns it into an empty directory.
        lib.delete();
        lib.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = lib.getPath();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StoreMainActivity.class);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab bar is looked up.
        Activity activity = Robolectric.buildActivity(StoreMainActivity.class, intent).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.mainTabBar);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < TABS.length; i++) {
            tabs.getChildAt(i).performClick();
            settle();
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's size, which follows from the w360dp-h640dp-xhdpi
            // qualifiers.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, TABS[i] + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
        }
    }

    /** Lets the tab's requests be answered and its images arrive, as a user would wait for them. */
    private static void settle() throws InterruptedException {
        // Always waits the full three seconds, idling the main looper every 50 ms, since there is
        // no condition to stop on; a reply slower than that is missing from the image.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
