/*
 * Holds the parsed first-level category response: a result string, a message string and the list
 * of Typeutil entries. Each is read-only, through a getter.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 一级分类接口返回
 */
public class Typeutilentity {
    private String result;
    private String message;
    private List<Typeutil> info;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<Typeutil> getInfo() {
        return info;
    }
}
