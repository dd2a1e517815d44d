/*
 * Process-wide mutable user fields with no synchronization. Each field is null until some code
 * assigns it, and all of them are lost when the process ends.
 */
package com.dordanor.fenxiao.utils;

/**
 * 运行期共享的用户信息，由个人信息接口和充值流程填写。
 */
public class ConstantValues {
    public static String UESRIMAGE;
    public static String NAME;
    public static String FansCount;
    public static String RECHAREGE_MONEY;
    public static String TUIJIANREN;
    public static String YIJIFANS;
    public static String ERJIFANS;
    public static String SANJIFANS;
    public static String QRCODE;
    public static String PAT_STATE;
}
