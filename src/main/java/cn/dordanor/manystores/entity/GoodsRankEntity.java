/*
 * Product spec data. rankInfo lists each spec group with its options, and rankComb lists the
 * combinations with their price, stock, image and skuid. Each option's choose flag is the only
 * mutable state, so a spec picker can mark the chosen option in place.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 商品规格及规格组合
 */
public class GoodsRankEntity {

    private List<RankInfoBean> rankInfo;
    private List<RankCombBean> rankComb;

    public List<RankInfoBean> getRankInfo() {
        return rankInfo;
    }

    public List<RankCombBean> getRankComb() {
        return rankComb;
    }

    public static class RankInfoBean {

        private String rankName;
        private List<SubRankBean> subRank;

        public String getRankName() {
            return rankName;
        }

        public List<SubRankBean> getSubRank() {
            return subRank;
        }

        public static class SubRankBean {

            private String rankId;
            private String rankName;
            /**
             * False until setChoose is called. Nothing here keeps one chosen option per group;
             * that is up to the caller.
             */
            private boolean choose;

            public String getRankId() {
                return rankId;
            }

            public String getRankName() {
                return rankName;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }

    public static class RankCombBean {

        /**
         * Price and stock are strings and must be parsed before comparing or counting.
         */
        private String rankCombId;
        private String stock;
        private String price;
        private String image;
        private String skuid;

        public String getRankCombId() {
            return rankCombId;
        }

        public String getStock() {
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
