/*
 * Progress dialog helper whose dialog lives in a static field. show() first dismisses any current
 * dialog, then builds an untitled dialog with a transparent background and a spinner, unless the
 * context is a finishing activity. hide() dismisses the dialog and clears the field.
 */
package cn.dordanor.manystores.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载框。所有实例共用一个对话框：一个实例 show()，另一个新实例 hide() 也能关掉它。
 */
public class AlertDialogUtil {
    /**
     * Static, so only one dialog is tracked at a time, across all instances.
     */
    private static Dialog dialog;
    private final Context context;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    public void show() {
        hide();
        // Showing a dialog on a finishing activity would fail, so nothing is shown and the field
        // stays null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps don't close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void hide() {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // the activity that showed it is already gone
        }
        // Cleared even when dismiss threw, so the next show() starts fresh.
        dialog = null;
    }
}
