/*
 * Stand-in for the Alipay SDK (com.alipay.sdk): billing can't be had here, so every payment ends
 * unpaid ("6001", cancelled by the user). Only a test may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    private static volatile String result = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the raw answer of the next payments ("resultStatus={..};memo={..};result={..}"); null resets it. */
    public static void setResultForTest(String rawResult) {
        result = rawResult == null ? UNPAID : rawResult;
    }

    /**
     * orderInfo and showPayLoading are ignored here, while the real SDK runs a payment.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        return result;
    }
}
