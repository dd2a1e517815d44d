/*
 * Reply envelope whose info is a list. Gson fills the fields by reflection, and info is null when
 * the server sent no array.
 */
package cn.dordanor.manystores.utils.netutils;

import java.util.List;

/**
 * 返回报文 {result, message, info}，info 是一个数组。
 */
public class NetListEntity<T> {
    private String result;
    private String message;
    private List<T> info;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getInfo() {
        return info;
    }
}
