/*
 * Event carrying a single string message through EventBus; the string is set once in the
 * constructor and never changes.
 */
package cn.dordanor.manystores.entity;

/**
 * EventBus 消息
 */
public class MainSendEvent {

    private String stringMsgData;

    public MainSendEvent(String stringMsgData) {
        this.stringMsgData = stringMsgData;
    }

    public String getStringMsgData() {
        return stringMsgData;
    }
}
