package com.baidu.mapframework.app.fpstack;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TaskState contains a series of {@link HistoryRecord}s and a root record.
 */
final class TaskState implements Parcelable {
	
	/**
	 * A series of history records.
	 */
	HistoryRecord[] mRecords;
	
	/**
	 * The root record.
	 */
	HistoryRecord mRootRecord;
	
	/**
	 * Constructor
	 */
	public TaskState() {}

    @SuppressWarnings("unchecked")
	public TaskState(Parcel p) {
        // Reads fields in the same order writeToParcel writes them, array first and then the root
        // record; changing one side alone misreads the parcel.
        mRecords = p.createTypedArray(HistoryRecord.CREATOR);
        // The class loader is needed so readParcelable can find the HistoryRecord class.
        mRootRecord = p.readParcelable(getClass().getClassLoader());
    }
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeTypedArray(mRecords, flag);
		// Must stay after the array to match the constructor's read order.
		dest.writeParcelable(mRootRecord, flag);
	}
	
	public static final Parcelable.Creator<TaskState> CREATOR = new Parcelable.Creator<TaskState>() {
		
		/* (non-Javadoc)
		 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
		 */
		@Override
		public TaskState createFromParcel(Parcel p) {
			return new TaskState(p);
		}

		/* (non-Javadoc)
		 * @see android.os.Parcelable.Creator#newArray(int)
		 */
		@Override
		public TaskState[] newArray(int size) {
			return new TaskState[size];
		}
	};

}
