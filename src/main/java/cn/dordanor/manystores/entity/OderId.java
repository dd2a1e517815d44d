package cn.dordanor.manystores.entity;

/**
 * 生成订单的回复（兑换时不读其中的字段）
 */
public class OderId {
}
