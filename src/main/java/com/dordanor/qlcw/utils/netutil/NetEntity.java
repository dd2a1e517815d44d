package com.dordanor.qlcw.utils.netutil;

/**
 * 返回报文 {result, message, info}：the same reply as cn.dordanor.manystores.utils.netutils.NetEntity, under this package's name.
 */
public class NetEntity<T> extends cn.dordanor.manystores.utils.netutils.NetEntity<T> {
}
