/*
 * Stand-in for Jude95's Utils (com.jude.utils): screen size and dp conversion from the application's
 * display metrics. initialize must run first.
 */
package com.jude.utils;

import android.app.Application;
import android.content.Context;

public class JUtils {

    private static Context mApplicationContent;

    public static void initialize(Application app) {
        mApplicationContent = app.getApplicationContext();
    }

    public static int getScreenWidth() {
        return mApplicationContent.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height below the status bar. */
    public static int getScreenHeight() {
        int statusBar = 0;
        int id = mApplicationContent.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBar = mApplicationContent.getResources().getDimensionPixelSize(id);
        }
        return mApplicationContent.getResources().getDisplayMetrics().heightPixels - statusBar;
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * mApplicationContent.getResources().getDisplayMetrics().density + 0.5f);
    }
}
