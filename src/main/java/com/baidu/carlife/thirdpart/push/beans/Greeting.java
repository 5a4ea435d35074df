/*
 * Greeting push item that adds TTS text, a card type and a query string to the shared material
 * fields. Gson fills it from JSON and it travels as a Parcelable.
 */
package com.baidu.carlife.thirdpart.push.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Greeting extends PushMaterialModel implements Parcelable {

    @SerializedName("tts")
    private String mTts;
    @SerializedName("card_type")
    private String mCardType;
    @SerializedName("query")
    private String mQuery;

    public String getTts() {
        return mTts;
    }

    public void setTts(String tts) {
        mTts = tts;
    }

    public String getCardType() {
        return mCardType;
    }

    public void setCardType(String cardType) {
        mCardType = cardType;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is base fields, then tts, card_type and query. The Parcel constructor reads
        // in exactly this order, so adding or moving a field means changing both methods together.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mTts);
        dest.writeString(this.mCardType);
        dest.writeString(this.mQuery);
    }

    public Greeting() {
    }

    protected Greeting(Parcel in) {
        super(in);
        this.mTts = in.readString();
        this.mCardType = in.readString();
        this.mQuery = in.readString();
    }

    /**
     * Rebuilds a Greeting through the protected Parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<Greeting> CREATOR = new Creator<Greeting>() {
        @Override
        public Greeting createFromParcel(Parcel source) {
            return new Greeting(source);
        }

        @Override
        public Greeting[] newArray(int size) {
            return new Greeting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
