/*
 * Describes a message with a type, text, creation time, optional delete and read PendingIntents,
 * an extras Bundle and optional action buttons, and moves it across a Parcel. Builder fills one
 * MsgInfo instance, turns its collected Action list into the array and stamps the time in build.
 * In the Parcel, each optional string and intent field is preceded by an int flag, 1 for present
 * and 0 for absent. The Parcel constructor reads the fields back in the order writeToParcel writes
 * them.
 */
package com.vivo.car.networking.sdk.bean;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MsgInfo implements Parcelable {

    /**
     * Equal to MSG_TYPE_CAR, so an instance whose type is never set counts as a head unit message.
     */
    public static final int DEFAULT_MSG_TYPE = 1;

    public static final int MSG_TYPE_CAR = 1;// 车机消息
    public static final int MSG_TYPE_SYS = 2;// 手机系统消息

    private int type = DEFAULT_MSG_TYPE;
    public String contentText;
    /**
     * Set to the current time in the public constructor and again when Builder.build runs; there
     * is no setter.
     */
    private long creationTime;
    public PendingIntent deleteIntent;
    public PendingIntent readIntent;
    /**
     * Starts as an empty Bundle, but setExtras accepts null, which writeBundle and readBundle
     * carry through as null.
     */
    public Bundle extras = new Bundle();

    public Action[] actions;

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public PendingIntent getDeleteIntent() {
        return deleteIntent;
    }

    public void setDeleteIntent(PendingIntent deleteIntent) {
        this.deleteIntent = deleteIntent;
    }

    public PendingIntent getReadIntent() {
        return readIntent;
    }

    public void setReadIntent(PendingIntent readIntent) {
        this.readIntent = readIntent;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public MsgInfo() {
        creationTime = System.currentTimeMillis();
    }

    protected MsgInfo(Parcel in) {
        creationTime = in.readLong();
        type = in.readInt();
        // Each flag read here matches a writeInt(1) or writeInt(0) in writeToParcel; a 0 leaves
        // the field at its default of null.
        if (in.readInt() != 0) {
            contentText = in.readString();
        }
        if (in.readInt() != 0) {
            deleteIntent = PendingIntent.CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            readIntent = PendingIntent.CREATOR.createFromParcel(in);
        }
        extras = in.readBundle(getClass().getClassLoader());
        // Returns null when the array was written as null, so actions stays null for a message
        // with no buttons.
        actions = in.createTypedArray(Action.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(creationTime);
        dest.writeInt(type);

        if (contentText != null) {
            dest.writeInt(1);
            dest.writeString(contentText);
        } else {
            dest.writeInt(0);
        }

        if (deleteIntent != null) {
            dest.writeInt(1);
            deleteIntent.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        if (readIntent != null) {
            dest.writeInt(1);
            readIntent.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        dest.writeBundle(extras);
        dest.writeTypedArray(actions, 0);
    }

    public static class Action implements Parcelable {

        /**
         * Only CREATOR uses this; it reads the same flag-then-value pairs that writeToParcel
         * writes.
         */
        private Action(Parcel in) {
            if (in.readInt() != 0) {
                actionText = in.readString();
            }
            if (in.readInt() != 0) {
                actionIntent = PendingIntent.CREATOR.createFromParcel(in);
            }
        }

        public Action(String actionText, PendingIntent actionIntent) {
            this.actionText = actionText;
            this.actionIntent = actionIntent;
        }

        private String actionText;
        private PendingIntent actionIntent;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (actionText != null) {
                dest.writeInt(1);
                dest.writeString(actionText);
            } else {
                dest.writeInt(0);
            }
            if (actionIntent != null) {
                dest.writeInt(1);
                actionIntent.writeToParcel(dest, 0);
            } else {
                dest.writeInt(0);
            }
        }

        public static final Creator<Action> CREATOR = new Creator<Action>() {
            @Override
            public Action createFromParcel(Parcel in) {
                return new Action(in);
            }

            @Override
            public Action[] newArray(int size) {
                return new Action[size];
            }
        };
    }

    public static class Builder {
        /**
         * Used only as the starting capacity of mActions; no method checks the number of actions
         * against it.
         */
        private static final int MAX_ACTION_BUTTONS = 10;

        private MsgInfo mMsg;
        private Context mContext;
        private List<Action> mActions = new ArrayList<>(MAX_ACTION_BUTTONS);

        public Builder(Context context) {
            mContext = context;
            mMsg = new MsgInfo();
        }

        public Builder setAsCarMsg() {
            return setMsgType(MSG_TYPE_CAR);
        }

        public Builder setAsSysMsg() {
            return setMsgType(MSG_TYPE_SYS);
        }

        public Builder setMsgType(int type) {
            mMsg.type = type;
            return this;
        }

        /**
         * The resource is resolved through the builder's Context when this method is called, not
         * at build time.
         */
        public Builder setContentText(int resId) {
            return setContentText(mContext.getString(resId));
        }

        public Builder setContentText(String text) {
            mMsg.contentText = text;
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            mMsg.deleteIntent = intent;
            return this;
        }

        public Builder addAction(int resId, PendingIntent intent) {
            return addAction(mContext.getString(resId), intent);
        }

        public Builder addAction(String text, PendingIntent intent) {
            return addAction(new Action(text, intent));
        }

        /**
         * A null action is skipped, so addAction(null) leaves the list unchanged.
         */
        public Builder addAction(Action action) {
            if (action != null) {
                mActions.add(action);
            }
            return this;
        }

        /**
         * Replaces rather than adds: the list is cleared first and null entries are dropped, so
         * setActions(a, null, b) leaves two actions.
         */
        public Builder setActions(Action...actions) {
            mActions.clear();
            for (int i=0; i<actions.length; i++) {
                if (actions[i] != null) {
                    mActions.add(actions[i]);
                }
            }
            return this;
        }

        /**
         * Each call returns the same MsgInfo the builder created, not a copy. With two collected
         * actions the array gets length 2; with none, actions is left as it was, which is null for
         * a fresh builder.
         */
        public MsgInfo build() {
            if (mActions.size() > 0) {
                mMsg.actions = new Action[mActions.size()];
                mActions.toArray(mMsg.actions);
            }
            // Overwrites the time set when the builder created the instance, so creationTime marks
            // the build call.
            mMsg.creationTime = System.currentTimeMillis();
            return mMsg;
        }
    }

    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel in) {
            return new MsgInfo(in);
        }

        @Override
        public MsgInfo[] newArray(int size) {
            return new MsgInfo[size];
        }
    };
}
