/*
 * inputFinish receives the six typed digits as one string.
 */
package com.dordanor.qlcw.widget.pwd.widget;

/**
 * 六位支付密码输入完成的回调
 */
public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
