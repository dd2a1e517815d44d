/*
 * Groups the banner lists for three positions, top, middle and bottom, each a list of BannerBean
 * that stays null until set.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

public class MainBannerBean {


    private List<BannerBean> TopBanner;
    private List<BannerBean> MiddleBanner;
    private List<BannerBean> BottomBanner;

    public List<BannerBean> getTopBanner() {
        return TopBanner;
    }

    public void setTopBanner(List<BannerBean> topBanner) {
        TopBanner = topBanner;
    }

    public List<BannerBean> getMiddleBanner() {
        return MiddleBanner;
    }

    /**
     * Writes MiddleBanner; the parameter's spelling has no effect on the field.
     */
    public void setMiddleBanner(List<BannerBean> middlepBanner) {
        MiddleBanner = middlepBanner;
    }

    public List<BannerBean> getBottomBanner() {
        return BottomBanner;
    }

    public void setBottomBanner(List<BannerBean> bottomBanner) {
        BottomBanner = bottomBanner;
    }
}
