package com.baidu.mapframework.app.fpstack;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the map page stack, as a task's saved state (TaskState) keeps it: the task it belongs to,
 * the page's class name and its arguments.
 */
final class HistoryRecord implements Parcelable {
    String taskName;
    String pageName;
    Bundle pageArgs;

    HistoryRecord() {
    }

    private HistoryRecord(Parcel p) {
        taskName = p.readString();
        pageName = p.readString();
        pageArgs = p.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskName);
        dest.writeString(pageName);
        dest.writeBundle(pageArgs);
    }

    public static final Parcelable.Creator<HistoryRecord> CREATOR = new Parcelable.Creator<HistoryRecord>() {
        @Override
        public HistoryRecord createFromParcel(Parcel p) {
            return new HistoryRecord(p);
        }

        @Override
        public HistoryRecord[] newArray(int size) {
            return new HistoryRecord[size];
        }
    };
}
