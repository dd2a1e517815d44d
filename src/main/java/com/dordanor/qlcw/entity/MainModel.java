/*
 * Carries the home page data as seven separate lists of MarketBean, one per section, such as hot
 * markets, recommended shops and today's picks. Each list is null until its setter runs. Getters
 * hand back the stored list itself, so a caller that changes a returned list changes this model.
 * Field names are capitalized, unlike the setter parameters.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

/**
 * 首页数据源
 *
 */
public class MainModel {


    /**
     * Each field is touched only by its own getter and setter; no list depends on another.
     */
    private List<MarketBean> HotMarket;
    private List<MarketBean> BenefitModel;
    private List<MarketBean> LifeModel;
    private List<MarketBean> QualityModel;
    private List<MarketBean> SpecialModel;
    private List<MarketBean> RecommendShop;
    private List<MarketBean> TodayRecommend;

    public List<MarketBean> getHotMarket() {
        return HotMarket;
    }

    public void setHotMarket(List<MarketBean> hotMarket) {
        HotMarket = hotMarket;
    }

    public List<MarketBean> getBenefitModel() {
        return BenefitModel;
    }

    public void setBenefitModel(List<MarketBean> benefitModel) {
        BenefitModel = benefitModel;
    }

    public List<MarketBean> getLifeModel() {
        return LifeModel;
    }

    public void setLifeModel(List<MarketBean> lifeModel) {
        LifeModel = lifeModel;
    }

    public List<MarketBean> getQualityModel() {
        return QualityModel;
    }

    public void setQualityModel(List<MarketBean> qualityModel) {
        QualityModel = qualityModel;
    }

    public List<MarketBean> getSpecialModel() {
        return SpecialModel;
    }

    public void setSpecialModel(List<MarketBean> specialModel) {
        SpecialModel = specialModel;
    }

    public List<MarketBean> getRecommendShop() {
        return RecommendShop;
    }

    public void setRecommendShop(List<MarketBean> recommendShop) {
        RecommendShop = recommendShop;
    }

    public List<MarketBean> getTodayRecommend() {
        return TodayRecommend;
    }

    public void setTodayRecommend(List<MarketBean> todayRecommend) {
        TodayRecommend = todayRecommend;
    }
}
