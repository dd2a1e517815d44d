package cn.dordanor.manystores.entity;

/**
 * 品牌（分类页只声明了它的列表）
 */
public class Pinpai {
}
