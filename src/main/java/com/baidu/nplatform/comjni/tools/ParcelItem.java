/*
 * Wraps a Bundle so it can pass through a Parcel. writeToParcel writes only the bundle, and
 * CREATOR reads it back into a fresh item.
 */
package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {
    private Bundle mBundle;

    public void setBundle(Bundle bundle){
        mBundle = bundle;
    }

    public Bundle getBundle(){
        return mBundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The bundle is the only state written, so createFromParcel must read exactly one bundle
        // to stay in step.
        parcel.writeBundle(mBundle);
    }

    public static final Parcelable.Creator<ParcelItem> CREATOR = new Parcelable.Creator<ParcelItem>() {

        @Override
        public ParcelItem createFromParcel(Parcel parcel) {
            ParcelItem item =  new ParcelItem();
            // This mirrors writeToParcel: one bundle, read from the same position it was written.
            item.setBundle(parcel.readBundle());
            return item;
        }

        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };

}
