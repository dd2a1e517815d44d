/*
 * Supports payment screens that need a payment password: a base activity builds a password popup,
 * and a companion check asks the server whether the logged-in user has set one. The request
 * carries the user id, a millisecond timestamp and an MD5 signature. If a listener is given, the
 * server answer goes to it. Without a listener, the answer either opens a dialog that leads to
 * PwdGetCodeActivity or shows the supplied popup.
 */
@file:JvmName("PayBaseActivityKt")

package com.dordanor.qlcw.module.pwd

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.TimeUtils
import com.common.controls.dialog.CommonDialogFactory
import com.dordanor.qlcw.app.ToolApplication
import com.dordanor.qlcw.url.Urls
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import cn.dordanor.manystores.utils.Constants
import com.dordanor.qlcw.utils.netutil.callback.DialogCallback
import com.dordanor.qlcw.utils.netutil.callback.NetEntity
import com.dordanor.qlcw.widget.pwd.widget.OnPasswordInputFinish

abstract class PayBaseActivity : Activity(){

    var canBalancePay = false


    /**
     * Wraps the callback so that it runs with the entered string first, and only then is the popup
     * dismissed.
     */
    fun initPop(inputFinish: (String) -> Unit): PwdPop {
        return PwdPop(
            this, {
                object : OnPasswordInputFinish {
                    override fun inputFinish(s: String) {
                        inputFinish(s)
                        it.dismiss()
                    }
                }
            })
    }


    companion object {
        fun checkHavePayPwd(
            context: Activity,
            pwdPop: PwdPop?,
            listener: ((String?) -> Unit)?
        ) {
            val map: MutableMap<String, String> = HashMap()
            map["userId"] = ToolApplication.getLoginUserId()
            val time = TimeUtils.getNowMills().toString()
            map["timestamp"] = time
            // The signature hashes the user id and timestamp joined with no separator, salted with
            // ToolApplication.salt, then lowercased.
            map["requestCheck"] =
                EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId()+ time,ToolApplication.salt).toLowerCase()
            OkGo.post<NetEntity<String>>(Urls.IsSetPayPwd)
                .tag(this)
                .params(map)
                .execute(object : DialogCallback<NetEntity<String>>(context) {
                    override fun onSuccess(response: Response<NetEntity<String>>) {
                        // The listener gets null on a non-success code and an empty string when
                        // the request fails.
                        if (response.body().code == Constants.NetCode.SUCCESS) {
                            listener?.invoke(response.body().data)
                        } else {
                            listener?.invoke(null)
                        }
                        // Without a listener, only data "0" leads to the no-password dialog; any
                        // other data, even on a non-success code, shows pwdPop if one is given.
                        if (listener == null){
                            if ("0" == response.body().data) {
                                payNoPwd(context){
                                    val intent = Intent(context, PwdGetCodeActivity::class.java)
                                    context.startActivity(intent)
                                }
                            } else {
                                pwdPop?.showPopupWindow()
                            }
                        }
                    }

                    override fun onError(response: Response<NetEntity<String>>?) {
                        listener?.invoke("")
                    }
                })
        }
    }


}

fun payNoPwd(context: Activity, listener: (View) -> Unit) {
    val dialogFactory = CommonDialogFactory.createDialogByType(
        context, 103
    )
    dialogFactory.setTitleText("啊哦")
    dialogFactory.setContentText("未设置支付密码！")
    dialogFactory.setCancelBtn("取消", View.OnClickListener {
        dialogFactory.dismiss()
    })
    // Dismisses first, then hands the clicked view to the listener.
    dialogFactory.setOkBtn("去设置") {
        dialogFactory.dismiss()
        listener(it)
    }
    // Touching outside also closes the dialog without calling the listener.
    dialogFactory.setCanceledOnTouchOutside(true)
    dialogFactory.show()
}
