/*
 * Read-only review bean with reviewer name, text, star and time, all as strings, so the star must
 * be parsed before use as a number.
 */
package cn.dordanor.manystores.entity;

/**
 * 商品的一条评价，star 为 1 到 5
 */
public class PingjiaEntity {
    private String userName;
    private String content;
    private String star;
    private String time;

    public String getUserName() { return userName; }
    public String getContent() { return content; }
    public String getStar() { return star; }
    public String getTime() { return time; }
}
