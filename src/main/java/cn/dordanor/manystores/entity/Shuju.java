/*
 * Pairs a first-level type id with its second-level Erji list; both are fixed by the constructor
 * and have no setters.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 一级分类与它的二级分类
 */
public class Shuju {
    private String typeId;
    private List<Erji> erjis;

    public Shuju(String typeId, List<Erji> erjis) {
        this.typeId = typeId;
        this.erjis = erjis;
    }

    public String getTypeId() {
        return typeId;
    }

    public List<Erji> getErjis() {
        return erjis;
    }
}
