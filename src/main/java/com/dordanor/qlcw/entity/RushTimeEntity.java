/*
 * Describes one sale time slot with four String fields and makes it Parcelable, so it can travel
 * between Android components in an Intent or Bundle. writeToParcel and the Parcel constructor move
 * the fields in the same fixed order, and CREATOR is the hook Android uses to rebuild an instance
 * from that data.
 */
package com.dordanor.qlcw.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RushTimeEntity implements Parcelable {

    private String beginTime;
    private String limitId;
    private String limitPoint;
    private String limitState;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getLimitId() {
        return limitId;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public String getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(String limitPoint) {
        this.limitPoint = limitPoint;
    }

    public String getLimitState() {
        return limitState;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is beginTime, limitId, limitPoint, limitState, and the Parcel constructor
        // reads in that exact order. A new field must go in the same position in both, or values
        // land in the wrong fields.
        dest.writeString(this.beginTime);
        dest.writeString(this.limitId);
        dest.writeString(this.limitPoint);
        dest.writeString(this.limitState);
    }

    public RushTimeEntity() {
    }

    protected RushTimeEntity(Parcel in) {
        this.beginTime = in.readString();
        this.limitId = in.readString();
        this.limitPoint = in.readString();
        this.limitState = in.readString();
    }

    public static final Parcelable.Creator<RushTimeEntity> CREATOR = new Parcelable.Creator<RushTimeEntity>() {
        @Override
        public RushTimeEntity createFromParcel(Parcel source) {
            return new RushTimeEntity(source);
        }

        @Override
        public RushTimeEntity[] newArray(int size) {
            return new RushTimeEntity[size];
        }
    };
}
