/*
 * Stand-in for BasePopup 1.x (razerdp.basepopup): a full-screen popup on android.widget.PopupWindow.
 * The subclass gives the popup view, the view that is animated, and the view whose click dismisses.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    protected Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopWindow mPopupWindow;
    private boolean dismissing;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = getPopupView();
        mAnimaView = getAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
        if (mAnimaView != null) {
            // a tap on the content itself must not dismiss
            mAnimaView.setOnClickListener(v -> {
            });
        }
        mPopupWindow = new PopWindow(mPopupView);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View getPopupView();

    protected abstract View getAnimaView();

    protected abstract Animation getShowAnimation();

    public abstract View getClickToDismissView();

    protected Animation getExitAnimation() {
        return null;
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation show = getShowAnimation();
        if (show != null && mAnimaView != null) {
            mAnimaView.startAnimation(show);
        }
    }

    /** Runs the exit animation, then closes the window. */
    public void dismiss() {
        Animation exit = getExitAnimation();
        if (exit == null || mAnimaView == null || !mPopupWindow.isShowing()) {
            mPopupWindow.close();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        mAnimaView.startAnimation(exit);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismissing = false;
            mPopupWindow.close();
        }, exit.getDuration());
    }

    /** The window; a dismiss it starts itself (the back key) goes through the popup's dismiss(). */
    private final class PopWindow extends PopupWindow {
        PopWindow(View view) {
            super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        @Override
        public void dismiss() {
            BasePopupWindow.this.dismiss();
        }

        void close() {
            super.dismiss();
        }
    }
}
