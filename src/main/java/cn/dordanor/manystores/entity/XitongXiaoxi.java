/*
 * Parsed message-list response: result and message strings plus the list of Xiaoxi entries,
 * exposed only through getters.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 消息接口返回
 */
public class XitongXiaoxi {
    private String result;
    private String message;
    private List<Xiaoxi> info;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<Xiaoxi> getInfo() {
        return info;
    }
}
