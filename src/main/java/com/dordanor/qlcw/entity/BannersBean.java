/*
 * Wraps one banner image URL for the banner adapter; callers pass the full URL.
 */
package com.dordanor.qlcw.entity;

public class BannersBean {

    private String imgUrl;

    public BannersBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
