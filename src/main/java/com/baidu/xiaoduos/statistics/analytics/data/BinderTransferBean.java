/*
 * Carries one analytics event record (package, version, event id, type, attachment, start and end
 * times, position, speed and mode) across a Binder call as a Parcelable. Instances are made in
 * only two ways: the nested Builder copies its values into a fresh object through the private
 * no-arg constructor, and CREATOR rebuilds one from a Parcel through the private Parcel
 * constructor. writeToParcel and the Parcel constructor must agree field by field on order and
 * type. There are no setters, so a built or unparcelled bean only exposes its values through
 * getters and toString.
 */
package com.baidu.xiaoduos.statistics.analytics.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.xiaoduos.statistics.util.LogUtils;

/**
 * This class is used to transfer parcel data by Binder.
 */
public class BinderTransferBean implements Parcelable
{
    /**
     * Android finds this field by its exact name when unmarshalling, so it must stay public,
     * static, final and be called CREATOR.
     */
    public static final Creator<BinderTransferBean> CREATOR = new Creator<BinderTransferBean>()
    {
        @Override
        public BinderTransferBean createFromParcel(Parcel source)
        {
            // Delegates to the private constructor, which reads the fields back in the same order
            // writeToParcel wrote them.
            return new BinderTransferBean(source);
        }

        @Override
        public BinderTransferBean[] newArray(int size)
        {
            // Used for typed arrays of this class; the slots of the returned array are all null.
            return new BinderTransferBean[size];
        }
    };

    /**
     * None of these fields has a setter; only build() and the Parcel constructor assign them, so
     * an instance keeps the values it was created with.
     */
    private String packageName;
    private String versionName;
    private String eventId;
    private int type;
    private String attach;
    private long startTime;
    private long endTime;
    private double longitude;
    private double latitude;
    private double altitude;
    private float speed;
    private int mode;

    /**
     * Only Builder.build() calls this, so outside code cannot make a bean without the Builder; all
     * fields start at Java defaults until build() fills them.
     */
    private BinderTransferBean()
    {
    }

    /**
     * Parcel data has no field names, only position. Each read here must match the write at the
     * same position in writeToParcel. For example, reading type before eventId would take the int
     * slot as a string and shift every later field.
     */
    private BinderTransferBean(Parcel in)
    {
        this.packageName = in.readString();
        this.versionName = in.readString();
        this.eventId = in.readString();
        this.type = in.readInt();
        this.attach = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.altitude = in.readDouble();
        this.speed = in.readFloat();
        this.mode = in.readInt();
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.packageName);
        dest.writeString(this.versionName);
        dest.writeString(this.eventId);
        dest.writeInt(this.type);
        dest.writeString(this.attach);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.altitude);
        dest.writeFloat(this.speed);
        dest.writeInt(this.mode);
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getVersionName()
    {
        return versionName;
    }

    public String getEventId()
    {
        return eventId;
    }

    public int getType()
    {
        return type;
    }

    public String getAttach()
    {
        return attach;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getAltitude()
    {
        return altitude;
    }

    public float getSpeed()
    {
        return speed;
    }

    public int getMode()
    {
        return mode;
    }

    @Override
    public String toString()
    {
        // Null strings show up as the text "null" because of string concatenation, so this never
        // throws on unset fields.
        return "packageName=" + packageName + ","
                + "versionName=" + versionName + ","
                + "eventId=" + eventId + ","
                + "type=" + type + ","
                + "attach=" + attach + ","
                + "startTime=" + startTime + ","
                + "endTime=" + endTime + ","
                + "longitude=" + longitude + ","
                + "latitude=" + latitude + ","
                + "altitude=" + altitude + ","
                + "speed=" + speed + ","
                + "mode=" + mode;
    }

    /**
     * A mutable holder with the same twelve fields. Any field left unset keeps its Java default
     * (null, 0 or 0.0) and is copied into the bean as such.
     */
    public static class Builder
    {
        private String packageName;
        private String versionName;
        private String eventId;
        private int type;
        private String attach;
        private long startTime;
        private long endTime;
        private double longitude;
        private double latitude;
        private double altitude;
        private float speed;
        private int mode;

        public Builder()
        {
            // LogUtils.info only writes when BuildConfig.DEBUG is true, so this line is silent in
            // release builds.
            LogUtils.info("BinderTransferBean.Builder is called...");
        }

        public Builder setPackageName(String packageName)
        {
            this.packageName = packageName;
            // Each setter returns the same Builder so calls can be chained before build().
            return this;
        }

        public Builder setVersionName(String versionName)
        {
            this.versionName = versionName;
            return this;
        }

        public Builder setEventId(String eventId)
        {
            this.eventId = eventId;
            return this;
        }

        public Builder setType(int type)
        {
            this.type = type;
            return this;
        }

        public Builder setAttach(String attach)
        {
            this.attach = attach;
            return this;
        }

        public Builder setStartTime(long startTime)
        {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime)
        {
            this.endTime = endTime;
            return this;
        }

        public Builder setLongitude(double longitude)
        {
            this.longitude = longitude;
            return this;
        }

        public Builder setLatitude(double latitude)
        {
            this.latitude = latitude;
            return this;
        }

        public Builder setAltitude(double altitude)
        {
            this.altitude = altitude;
            return this;
        }

        public Builder setSpeed(float speed)
        {
            this.speed = speed;
            return this;
        }

        public Builder setMode(int mode)
        {
            this.mode = mode;
            return this;
        }

        //Avoid to construct an object of BinderTransferBean by outside class objects
        public BinderTransferBean build()
        {
            // Each call creates a new bean and copies the current values into it. Changing the
            // Builder afterwards does not affect beans already built, so one Builder can produce
            // several beans.
            BinderTransferBean binderTransferBean = new BinderTransferBean();
            binderTransferBean.packageName = this.packageName;
            binderTransferBean.versionName = this.versionName;
            binderTransferBean.eventId = this.eventId;
            binderTransferBean.type = this.type;
            binderTransferBean.attach = this.attach;
            binderTransferBean.startTime = this.startTime;
            binderTransferBean.endTime = this.endTime;
            binderTransferBean.longitude = this.longitude;
            binderTransferBean.latitude = this.latitude;
            binderTransferBean.altitude = this.altitude;
            binderTransferBean.speed = this.speed;
            binderTransferBean.mode = this.mode;
            return binderTransferBean;
        }
    }
}
