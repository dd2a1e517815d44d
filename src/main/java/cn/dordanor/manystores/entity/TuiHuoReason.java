/*
 * Read-only return-reason bean holding an id and the reason text.
 */
package cn.dordanor.manystores.entity;

/**
 * 退货理由
 */
public class TuiHuoReason {
    private String reasonId;
    private String reasonContent;

    public String getReasonId() { return reasonId; }
    public String getReasonContent() { return reasonContent; }
}
