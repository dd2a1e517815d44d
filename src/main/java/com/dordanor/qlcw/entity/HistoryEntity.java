/*
 * One day of browsing history: a day label and the goods seen that day, which ItemHistoryAdapter
 * turns into a heading and rows.
 */
package com.dordanor.qlcw.entity;

import cn.dordanor.manystores.entity.GoodsItem;

import java.util.List;

/**
 * 足迹的一组：同一天（sectionName）浏览的商品
 */
public class HistoryEntity {
    private String sectionName;
    private List<GoodsItem> goodsList;

    public String getSectionName() { return sectionName; }
    public List<GoodsItem> getGoodsList() { return goodsList; }
}
