/*
 * Search-result shop with its score, sales count and goods count as strings, and a list of its
 * goods. The nested GoodsListBean carries only what a preview tile needs: id, image, current price
 * and old price.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

/**
 * 搜索结果的店铺及其商品
 */
public class ShopsListEntity {
    private String shopName;
    private String shopScore;
    private String sellCount;
    private String goodsCount;
    private String shopImgUrl;
    private List<GoodsListBean> goodsList;

    public String getShopName() {
        return shopName;
    }

    public String getShopScore() {
        return shopScore;
    }

    public String getSellCount() {
        return sellCount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getShopImgUrl() {
        return shopImgUrl;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {
        private String goodsId;
        private String imgUrl;
        private String goodsPrice;
        /**
         * Previous price, kept next to goodsPrice so both can be shown.
         */
        private String oldPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }
    }
}
