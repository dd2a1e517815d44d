package com.dordanor.qlcw.entity;

/**
 * 专题商品，字段同新品列表的商品
 */
public class FootStreetEntity extends NewGoodModel {
}
