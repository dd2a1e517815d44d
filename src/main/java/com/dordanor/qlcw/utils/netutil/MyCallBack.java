/*
 * Both hooks do nothing by default, so a subclass overrides only the ones it needs.
 */
package com.dordanor.qlcw.utils.netutil;

/**
 * XUtil.Post 的回调（主线程）。要写成匿名子类，XUtil 按它的类型参数 T 解析报文。
 */
public class MyCallBack<T> {

    public void onSuccess(T result) {
    }

    public void onError(Throwable ex, boolean isOnCallback) {
    }
}
