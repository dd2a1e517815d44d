package com.dordanor.qlcw.utils.netutil;

/**
 * 返回报文 {result, message, info}。
 */
public class NetEntity<T> {
    private String result;
    private String message;
    private T info;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getInfo() {
        return info;
    }
}
