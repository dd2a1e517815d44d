/*
 * Holds a goods item's spec groups (rankInfo) and its purchasable combinations (rankComb). It also
 * holds fields that the screen fills once a combination is picked: spec text, combination id,
 * skuid, stock, price and header image. The two lists are read-only. The selection fields have
 * setters and stay null until they are set. Each spec value marks itself as picked through its
 * state string.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

/**
 * 商品规格（积分商品选规格用）：规格组、规格组合；typeName 到 headerImg 是选中组合后界面上填的
 */
public class GoodsClassifyBean {

    private List<RankInfoBean> rankInfo;
    private List<RankCombBean> rankComb;
    private String typeName;
    private String rankCombId;
    private String skuid;
    /**
     * Kept as a string here, while RankCombBean.stock is an int, so copying a combination's stock
     * in means converting it.
     */
    private String stock;
    private String price;
    private String headerImg;

    public List<RankInfoBean> getRankInfo() {
        return rankInfo;
    }

    public List<RankCombBean> getRankComb() {
        return rankComb;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setRankCombId(String rankCombId) {
        this.rankCombId = rankCombId;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    /**
     * One spec group, holding its selectable values in subRank.
     */
    public static class RankInfoBean {

        private String rankName;
        private List<SubRankBean> subRank;

        public String getRankName() {
            return rankName;
        }

        public List<SubRankBean> getSubRank() {
            return subRank;
        }

        /** state "1" 为选中 */
        public static class SubRankBean {

            /**
             * Identifies this value inside its group.
             */
            private String rankId;
            private String rankName;
            private String state;

            public String getRankId() {
                return rankId;
            }

            public String getRankName() {
                return rankName;
            }

            public String getState() {
                return state;
            }

            /**
             * Lets the screen mark a value "1" when it is picked; nothing in this class keeps a
             * group down to one picked value.
             */
            public void setState(String state) {
                this.state = state;
            }
        }
    }

    /**
     * One purchasable combination with its own id, stock, price, image and skuid, matching the
     * selection fields of the outer class.
     */
    public static class RankCombBean {

        private String rankCombId;
        private int stock;
        private String price;
        private String image;
        private String skuid;

        public String getRankCombId() {
            return rankCombId;
        }

        public int getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public String getSkuid() {
            return skuid;
        }
    }
}
