/*
 * Gson fills the public fields by name; data stays null when the reply has none.
 */
package com.dordanor.qlcw.utils.netutil.callback;

/**
 * OkGo 接口返回: {"code": .., "data": ..}
 */
public class NetEntity<T> {
    /** 等于 Constants.NetCode.SUCCESS 为成功 */
    public int code;
    public T data;
}
