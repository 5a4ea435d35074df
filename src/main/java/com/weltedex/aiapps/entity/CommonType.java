/*
 * Describes one category entry: an id and a name plus either a drawable resource id or an image
 * url, and it can be passed between Android components as a Parcelable. Each public constructor
 * fills only one of drawableId and url, so the other keeps its default of 0 or null. writeToParcel
 * writes int, string, int, string, and the Parcel constructor reads them back in that same order.
 */
package com.weltedex.aiapps.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonType implements Parcelable {
    private int typeId;
    private String typeName;
    private int drawableId;
    private String url;

    public CommonType(int typeId, String typeName, int drawableId) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.drawableId = drawableId;
    }

    public CommonType(int typeId, String typeName, String url) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.url = url;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * would shift values into the wrong fields.
     */
    protected CommonType(Parcel in) {
        typeId = in.readInt();
        typeName = in.readString();
        drawableId = in.readInt();
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeId);
        dest.writeString(typeName);
        dest.writeInt(drawableId);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up a static field with this exact name to rebuild instances and arrays from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<CommonType> CREATOR = new Creator<CommonType>() {
        @Override
        public CommonType createFromParcel(Parcel in) {
            return new CommonType(in);
        }

        @Override
        public CommonType[] newArray(int size) {
            return new CommonType[size];
        }
    };
}
