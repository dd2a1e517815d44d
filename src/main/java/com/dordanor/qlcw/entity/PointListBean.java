/*
 * Points mall home data, split into recommended goods and other goods. Both nested types extend
 * PointBean unchanged, so one cell binding serves both lists.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

/**
 * 积分商城首页商品：推荐的和其他的
 */
public class PointListBean {

    private List<RecommendBean> recommend;
    private List<OtherBean> other;

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    public static class RecommendBean extends PointBean {
    }

    public static class OtherBean extends PointBean {
    }
}
