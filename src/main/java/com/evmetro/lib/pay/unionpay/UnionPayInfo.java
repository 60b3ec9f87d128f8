/*
 * Carries a UnionPay transaction number and mode inside an Intent, writing and reading both
 * strings through a Parcel.
 */
package com.evmetro.lib.pay.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A UnionPay order: its transaction number and the server mode ("00" is production).
 */
public class UnionPayInfo implements Parcelable {
    private final String tn;
    private final String mode;

    public UnionPayInfo(String tn, String mode) {
        this.tn = tn;
        this.mode = mode;
    }

    /**
     * Must read in the order writeToParcel writes, tn then mode, or the two values swap.
     */
    protected UnionPayInfo(Parcel in) {
        tn = in.readString();
        mode = in.readString();
    }

    public String getTn() {
        return tn;
    }

    public String getMode() {
        return mode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tn);
        dest.writeString(mode);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors inside.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild the object from the intent extra on the receiving side.
     */
    public static final Creator<UnionPayInfo> CREATOR = new Creator<UnionPayInfo>() {
        @Override
        public UnionPayInfo createFromParcel(Parcel in) {
            return new UnionPayInfo(in);
        }

        @Override
        public UnionPayInfo[] newArray(int size) {
            return new UnionPayInfo[size];
        }
    };
}
