/*
 * Stand-in for com.common.controls.dialog: makes the app's common dialog (the app only asks for
 * type 103: title, text, cancel and ok buttons).
 */
package com.common.controls.dialog;

import android.content.Context;

public class CommonDialogFactory {

    public static CommonDialog createDialogByType(Context context, int type) {
        return new CommonDialog(context);
    }
}
