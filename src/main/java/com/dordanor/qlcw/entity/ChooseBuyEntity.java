/*
 * Carries an order submission: the requestCheck signature, the user id and the list of cart
 * entries being bought.
 */
package com.dordanor.qlcw.entity;

import cn.dordanor.manystores.entity.ShopCarEntity;

import java.util.List;

/**
 * 提交的时候有用
 */

public class ChooseBuyEntity {

    private String requestCheck;//	签名验证
    private String userId;//	用户ID
    private List<ShopCarEntity> shopInfo;//	交易信息参数

    public String getRequestCheck() {
        return requestCheck;
    }

    public void setRequestCheck(String requestCheck) {
        this.requestCheck = requestCheck;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<ShopCarEntity> getShopInfo() {
        return shopInfo;
    }

    /**
     * Keeps the given list itself, so later changes to it show up in this entity.
     */
    public void setShopInfo(List<ShopCarEntity> shopInfo) {
        this.shopInfo = shopInfo;
    }
}
