/*
 * Describes one consumption order (order number, store, amounts, deduction, time, type, unit) and
 * carries it between Android components as a Parcelable. writeToParcel writes the fourteen fields
 * in a fixed order, and the protected Parcel constructor reads them back in exactly that order;
 * CREATOR calls that constructor. The two Double amounts go through writeValue and readValue so
 * that a null survives the trip, while the other twelve fields are strings.
 */
package com.cynono.fighting.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumeRecord implements Parcelable {
    public String countStr;
    public String integralPrizeStr;
    public String name;
    public String oilMoneyPrizeStr;
    public String orderNum;//订单
    public Double payMoney;//花费
    public Double payOilMoney;
    public String payTime;//时间
    public String payVipCardMoney;//抵扣
    public String postTime;
    public String priceStr;//单价
    public String storeName;
    public String type;//类型
    public String unit;


    @Override
    public String toString() {
        return "ConsumeRecord{" +
                "countStr='" + countStr + '\'' +
                ", integralPrizeStr='" + integralPrizeStr + '\'' +
                ", name='" + name + '\'' +
                ", oilMoneyPrizeStr='" + oilMoneyPrizeStr + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", payMoney=" + payMoney +
                ", payOilMoney=" + payOilMoney +
                ", payTime='" + payTime + '\'' +
                ", payVipCardMoney='" + payVipCardMoney + '\'' +
                ", postTime='" + postTime + '\'' +
                ", priceStr='" + priceStr + '\'' +
                ", storeName='" + storeName + '\'' +
                ", type='" + type + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here must also be read in the Parcel constructor at the same position, or
     * every later field reads shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countStr);
        dest.writeString(this.integralPrizeStr);
        dest.writeString(this.name);
        dest.writeString(this.oilMoneyPrizeStr);
        dest.writeString(this.orderNum);
        // writeValue tags the value with its type, so a null payMoney comes back as null, where
        // writeDouble would throw on unboxing null.
        dest.writeValue(this.payMoney);
        dest.writeValue(this.payOilMoney);
        dest.writeString(this.payTime);
        dest.writeString(this.payVipCardMoney);
        dest.writeString(this.postTime);
        dest.writeString(this.priceStr);
        dest.writeString(this.storeName);
        dest.writeString(this.type);
        dest.writeString(this.unit);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public ConsumeRecord() {
    }

    protected ConsumeRecord(Parcel in) {
        this.countStr = in.readString();
        this.integralPrizeStr = in.readString();
        this.name = in.readString();
        this.oilMoneyPrizeStr = in.readString();
        this.orderNum = in.readString();
        // readValue returns Object, so the cast restores Double; a null written earlier is read
        // back as null.
        this.payMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.payOilMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.payTime = in.readString();
        this.payVipCardMoney = in.readString();
        this.postTime = in.readString();
        this.priceStr = in.readString();
        this.storeName = in.readString();
        this.type = in.readString();
        this.unit = in.readString();
    }

    /**
     * Parcelable unmarshalling looks for a public static field with exactly this name.
     */
    public static final Parcelable.Creator<ConsumeRecord> CREATOR = new Parcelable.Creator<ConsumeRecord>() {
        @Override
        public ConsumeRecord createFromParcel(Parcel source) {
            return new ConsumeRecord(source);
        }

        @Override
        public ConsumeRecord[] newArray(int size) {
            return new ConsumeRecord[size];
        }
    };
}
