/*
 * Read-only record of one proxy purchase request: goods name, the user's remark, creation time and
 * the merchant's reply.
 */
package com.dordanor.qlcw.entity;

/**
 * 代购订单
 */
public class ItemAdviceEntity {
    private String goodsName;
    private String remark;
    private String createTime;
    /** 商家的答复，未处理时为空 */
    private String reply;

    public String getGoodsName() { return goodsName; }
    public String getRemark() { return remark; }
    public String getCreateTime() { return createTime; }
    public String getReply() { return reply; }
}
