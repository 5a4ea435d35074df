/*
 * Carries a snapshot of connection status: error code and details, a first-connect flag, a state
 * value, and reconnect and disconnect counters. It is `Parcelable`: the parcel constructor reads
 * fields in exactly the order `writeToParcel` writes them, with the boolean carried as an int.
 * `toString` renders the fields as JSON-style text.
 */
package gamebox;

import android.os.Parcel;
import android.os.Parcelable;

public final class NetState implements Parcelable {
    public int errorCode;
    public String errorDetails;
    public boolean isFirstConnect;
    public int netState;
    public int reconnectCount;
    public int disconnectCount;

    @Override
    public final String toString() {
        // `errorDetails` is placed between quotes as it is, so a null value prints as "null"
        // inside the quotes.
        return new StringBuilder().append("{").append(isFirstConnect ? "\"isFirstConnect\":true" : "\"isFirstConnect\":false").append(",").append("\"netState\":" + this.netState).append(",").append("\"errorCode\":" + this.errorCode).append(",").append("\"reconnectCount\":" + this.reconnectCount).append(",").append("\"disconnectCount\":" + this.disconnectCount).append(",").append("\"errorDetails\":\"" + this.errorDetails + "\"").append("}").toString();
    }

    public NetState(int errorCode, String errorDetails, boolean isFirstConnect, int netState, int reconnectCount, int disconnectCount) {
        this.errorDetails = errorDetails;
        this.errorCode = errorCode;
        this.isFirstConnect = isFirstConnect;
        this.netState = netState;
        this.reconnectCount = reconnectCount;
        this.disconnectCount = disconnectCount;
    }

    /**
     * The read order must mirror `writeToParcel` exactly. Reordering either method shifts every
     * following field.
     */
    protected NetState(Parcel in) {
        boolean firstConnect = true;
        this.errorDetails = in.readString();
        this.errorCode = in.readInt();
        // Any value other than 1 reads as false, matching the 1/0 written below.
        if (in.readInt() != 1) {
            firstConnect = false;
        }
        this.isFirstConnect = firstConnect;
        this.netState = in.readInt();
        this.reconnectCount = in.readInt();
        this.disconnectCount = in.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorDetails);
        dest.writeInt(this.errorCode);
        dest.writeInt(this.isFirstConnect ? 1 : 0);
        dest.writeInt(this.netState);
        dest.writeInt(this.reconnectCount);
        dest.writeInt(this.disconnectCount);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel.
     */
    public static final Creator<NetState> CREATOR = new Creator() {
        @Override
        public final Object[] newArray(int size) {
            return new NetState[size];
        }

        @Override
        public final Object createFromParcel(Parcel source) {
            return new NetState(source);
        }
    };
}
