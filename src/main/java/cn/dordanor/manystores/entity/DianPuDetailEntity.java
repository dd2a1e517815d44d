/*
 * Product-detail bean that can be passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order: thirteen strings, then an int
 * flag for shopInfo, then three shop strings only when that flag is 1. Adding, removing or
 * reordering a field means changing both methods together, or every later field is read into the
 * wrong slot. Apart from isCollected, all fields are read-only once the object is built.
 */
package cn.dordanor.manystores.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情
 */
public class DianPuDetailEntity implements Parcelable {

    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String oldPrice;
    private String expressPrice;
    private String monthSale;
    private String address;
    private String mainImgs;
    private String allStock;
    private String isDelete;
    private String isCollected;
    private String isLimitGoods;
    private String goodsMark;
    private ShopInfoBean shopInfo;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getExpressPrice() {
        return expressPrice;
    }

    public String getMonthSale() {
        return monthSale;
    }

    public String getAddress() {
        return address;
    }

    public String getMainImgs() {
        return mainImgs;
    }

    public String getAllStock() {
        return allStock;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public String getIsLimitGoods() {
        return isLimitGoods;
    }

    public String getGoodsMark() {
        return goodsMark;
    }

    /**
     * The only setter in the class; the favourite flag can change on the same object without
     * building a new one.
     */
    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    /**
     * Nested shop summary. It is not Parcelable itself, so the outer class writes and reads its
     * three strings inline.
     */
    public static class ShopInfoBean {

        private String shopId;
        private String shopName;
        private String shopImgUrl;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopImgUrl() {
            return shopImgUrl;
        }
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one; code that
     * creates an empty instance relies on it.
     */
    public DianPuDetailEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. readString returns null where writeString
     * wrote null, so null fields survive the round trip.
     */
    protected DianPuDetailEntity(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsPrice = in.readString();
        this.oldPrice = in.readString();
        this.expressPrice = in.readString();
        this.monthSale = in.readString();
        this.address = in.readString();
        this.mainImgs = in.readString();
        this.allStock = in.readString();
        this.isDelete = in.readString();
        this.isCollected = in.readString();
        this.isLimitGoods = in.readString();
        this.goodsMark = in.readString();
        // 1 means a shop block follows; 0 leaves shopInfo null and reads nothing more. A product
        // without shop info therefore comes back with shopInfo still null.
        if (in.readInt() == 1) {
            this.shopInfo = new ShopInfoBean();
            this.shopInfo.shopId = in.readString();
            this.shopInfo.shopName = in.readString();
            this.shopInfo.shopImgUrl = in.readString();
        }
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.oldPrice);
        dest.writeString(this.expressPrice);
        dest.writeString(this.monthSale);
        dest.writeString(this.address);
        dest.writeString(this.mainImgs);
        dest.writeString(this.allStock);
        dest.writeString(this.isDelete);
        dest.writeString(this.isCollected);
        dest.writeString(this.isLimitGoods);
        dest.writeString(this.goodsMark);
        // Presence flag, 0 for a null shopInfo and 1 otherwise. It is written before the shop
        // strings so the reader knows whether to read them.
        dest.writeInt(shopInfo == null ? 0 : 1);
        if (shopInfo != null) {
            dest.writeString(shopInfo.shopId);
            dest.writeString(shopInfo.shopName);
            dest.writeString(shopInfo.shopImgUrl);
        }
    }

    /**
     * Required by the Parcelable contract: createFromParcel hands off to the Parcel constructor
     * and newArray only allocates a typed array.
     */
    public static final Parcelable.Creator<DianPuDetailEntity> CREATOR = new Parcelable.Creator<DianPuDetailEntity>() {
        @Override
        public DianPuDetailEntity createFromParcel(Parcel source) {
            return new DianPuDetailEntity(source);
        }

        @Override
        public DianPuDetailEntity[] newArray(int size) {
            return new DianPuDetailEntity[size];
        }
    };
}
