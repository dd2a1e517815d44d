/*
 * Read-only holder for one message's title, content and time, plus a count. The count is kept as a
 * string, so callers must parse it themselves.
 */
package cn.dordanor.manystores.entity;

/**
 * 一条消息；count 是未读消息数接口给的数目
 */
public class Xiaoxi {
    private String title;
    private String content;
    private String addTime;
    private String count;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCount() {
        return count;
    }
}
