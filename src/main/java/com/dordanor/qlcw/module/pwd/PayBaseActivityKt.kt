@file:JvmName("PayBaseActivityKt")

package com.dordanor.qlcw.module.pwd

import android.app.Activity
import android.view.View
import com.common.controls.dialog.CommonDialogFactory

fun payNoPwd(context: Activity, listener: (View) -> Unit) {
    val dialogFactory = CommonDialogFactory.createDialogByType(
        context, 103
    )
    dialogFactory.setTitleText("啊哦")
    dialogFactory.setContentText("未设置支付密码！")
    dialogFactory.setCancelBtn("取消", View.OnClickListener {
        dialogFactory.dismiss()
    })
    dialogFactory.setOkBtn("去设置") {
        dialogFactory.dismiss()
        listener(it)
    }
    dialogFactory.setCanceledOnTouchOutside(true)
    dialogFactory.show()
}
