/*
 * Reply envelope whose info is one object. Gson fills it by reflection, and info is null when
 * absent or removed by ConnectNet.
 */
package cn.dordanor.manystores.utils.netutils;

/**
 * 返回报文 {result, message, info}，info 是一个对象。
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
