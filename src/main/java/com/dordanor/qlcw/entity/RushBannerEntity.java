/*
 * Bundles a banner list with a limit time and a limit state, both kept as raw strings; all three
 * are null until their setters run.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

public class RushBannerEntity {

    private List<BannerBean> bannerList;
    private String limitTime;
    private String limitState;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getLimitState() {
        return limitState;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }
}
