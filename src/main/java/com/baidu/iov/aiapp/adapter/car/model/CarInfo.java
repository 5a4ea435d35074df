/*
 * Carries four strings (plate number, plate color, engine and VIN) and is Parcelable, so instances
 * can travel inside Android Parcels. toString prints all four values quoted.
 */
package com.baidu.iov.aiapp.adapter.car.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInfo implements Parcelable {
    /**
     * 车牌号
     */
    public String plateNumber;

    /**
     * 车牌颜色
     */
    public String plateColor;

    /**
     * 引擎
     */
    public String engine;

    /**
     * 车vin
     */
    public String vin;

    public CarInfo() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing the order in one
     * method without the other shifts every value into the wrong field.
     */
    protected CarInfo(Parcel in) {
        plateNumber = in.readString();
        plateColor = in.readString();
        engine = in.readString();
        vin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plateNumber);
        dest.writeString(plateColor);
        dest.writeString(engine);
        dest.writeString(vin);
    }

    @Override
    public int describeContents() {
        // Zero means the object holds no file descriptors.
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild CarInfo objects and arrays from a
     * Parcel.
     */
    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return new CarInfo(in);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    @Override
    public String toString() {
        return "CarInfo{" +
                "plateNumber='" + plateNumber + '\'' +
                ", plateColor='" + plateColor + '\'' +
                ", engine='" + engine + '\'' +
                ", vin='" + vin + '\'' +
                '}';
    }
}
