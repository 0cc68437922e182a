/*
 * Parcelable phone-valuation request with brand and model ids and names plus a flag and an order
 * number. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, and CREATOR ties the two together.
 */
package com.ps.recycling2c.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneValuationReq implements Parcelable {
    /**
     * Leaves flag at its default of 1 and orderNo null.
     */
    public PhoneValuationReq(int brandId, int typeId, String brandName, String modelName) {
        this.brandId = brandId;
        this.typeId = typeId;
        this.brandName = brandName;
        this.modelName = modelName;
    }

    public PhoneValuationReq(int brandId, int typeId, String brandName, String modelName, int flag, String orderNo) {
        this.brandId = brandId;
        this.typeId = typeId;
        this.brandName = brandName;
        this.modelName = modelName;
        this.flag = flag;
        this.orderNo = orderNo;
    }

    /**
     * The no-argument form leaves the ids at 0, the names null and flag at 1.
     */
    public PhoneValuationReq() {

    }

    /**
     * The order is int, int, string, string, int, string. Any change must be mirrored in
     * writeToParcel, or values land in the wrong fields.
     */
    protected PhoneValuationReq(Parcel in) {
        brandId = in.readInt();
        typeId = in.readInt();
        brandName = in.readString();
        modelName = in.readString();
        flag = in.readInt();
        orderNo = in.readString();
    }

    public static final Creator<PhoneValuationReq> CREATOR = new Creator<PhoneValuationReq>() {
        @Override
        public PhoneValuationReq createFromParcel(Parcel in) {
            return new PhoneValuationReq(in);
        }

        @Override
        public PhoneValuationReq[] newArray(int size) {
            return new PhoneValuationReq[size];
        }
    };

    public int brandId;
    public int typeId;
    public String brandName;
    public String modelName;
    /**
     * Stays 1 in every constructor that does not set it.
     */
    public int flag = 1;
    public String orderNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandId);
        dest.writeInt(typeId);
        dest.writeString(brandName);
        dest.writeString(modelName);
        dest.writeInt(flag);
        dest.writeString(orderNo);
    }
}
