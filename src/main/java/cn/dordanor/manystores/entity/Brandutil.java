/*
 * Wrapper for the brand-category response: a result code, a message and the list of Brand items,
 * all read-only.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 品牌分类接口返回
 */
public class Brandutil {
    private String result;
    private String message;
    private List<Brand> info;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<Brand> getInfo() {
        return info;
    }
}
