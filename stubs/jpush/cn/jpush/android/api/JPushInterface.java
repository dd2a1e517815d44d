/*
 * Stand-in for the JPush client (cn.jpush.android), a push service that can't be had here.
 * Only the members the app calls; it registers nothing and receives no pushes.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Empty; JPush's init starts its push service.
     */
    public static void init(Context context) {
    }

    /** No push service, so no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
