/*
 * Short static helpers for showing a toast and for starting an activity by class with no extras.
 */
package com.dordanor.fenxiao.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Utils {

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
