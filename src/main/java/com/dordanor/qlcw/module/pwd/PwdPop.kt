/*
 * Shows a password-entry popup that slides up from the bottom of the screen. The base constructor
 * inflates the layout through getPopupView, which captures the PasswordPopView. The init block
 * then wires the caller's finish handler and the cancel and forget-password buttons. Dismissing
 * always resets the password view before closing.
 */
package com.dordanor.qlcw.module.pwd

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.blankj.utilcode.util.ScreenUtils
import com.dordanor.qlcw.R
import com.dordanor.qlcw.widget.pwd.widget.OnPasswordInputFinish
import com.dordanor.qlcw.widget.pwd.widget.PasswordPopView
import razerdp.basepopup.BasePopupWindow

class PwdPop(context: Activity, inputFinish: (PwdPop) -> OnPasswordInputFinish) : BasePopupWindow(context) {
    // Assigned in getPopupView(), which the base constructor calls before init runs
    lateinit var mPasswordView: PasswordPopView

    init {
        // The factory receives this popup so its handler can dismiss it; mPasswordView is already
        // set at this point.
        mPasswordView.inputFinish = inputFinish(this)
        mPasswordView.virtualKeyboardView.layoutBack.visibility = View.GONE
        mPasswordView.viewForgetPwd.setOnClickListener {
            // Goes through the overridden dismiss, so the view is reset before leaving for
            // PwdGetCodeActivity.
            dismiss()
            mContext.startActivity(Intent(mContext, PwdGetCodeActivity::class.java))
        }
        mPasswordView.imgCancel.setOnClickListener { dismiss() }
    }

    override fun getShowAnimation(): Animation {
        // The view starts one screen height below its place (for example 1920 px down) and moves
        // to 0, so it rises from below the bottom edge.
        val slideAnimation = TranslateAnimation(0f, 0f, ScreenUtils.getScreenHeight().toFloat(), 0f)
        slideAnimation.duration = 300
        return slideAnimation
    }

    override fun getAnimaView(): View? {
        return findViewById(R.id.mPasswordView)
    }

    override fun getPopupView(): View {
        val inflate = View.inflate(mContext, R.layout.pwd_pop, null)
        mPasswordView = inflate.findViewById(R.id.mPasswordView)
        return inflate
    }

    fun setPrice(price: String) {
        mPasswordView.viewPrice.text = price
    }

    override fun getClickToDismissView(): View {
        // This is the same view that getAnimaView animates.
        return findViewById(R.id.mPasswordView)
    }

    override fun getExitAnimation(): Animation {
        val slideAnimation = TranslateAnimation(0f, 0f, 0f, ScreenUtils.getScreenHeight().toFloat())
        slideAnimation.duration = 300
        return slideAnimation
    }

    override fun dismiss() {
        // Runs before super.dismiss() on every close path.
        mPasswordView.reset()
        super.dismiss()
    }
}
