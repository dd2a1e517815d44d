/*
 * Wrapper for the second-level category response: result code, message and the list of Erji
 * categories, all read-only.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 二级分类接口返回
 */
public class ErJiutil {
    private String result;
    private String message;
    private List<Erji> info;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<Erji> getInfo() {
        return info;
    }
}
