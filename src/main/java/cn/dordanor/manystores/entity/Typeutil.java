/*
 * First-level category bean with read-only id and name and a replaceable list of its Erji
 * subcategories.
 */
package cn.dordanor.manystores.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类
 */
public class Typeutil {
    private String typeId;
    private String typeName;
    /**
     * Starts as an empty list, so the getter never returns null unless setErjiliErjis is given
     * null.
     */
    private List<Erji> erjiliErjis = new ArrayList<>();

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<Erji> getErjiliErjis() {
        return erjiliErjis;
    }

    public void setErjiliErjis(List<Erji> erjiliErjis) {
        this.erjiliErjis = erjiliErjis;
    }
}
