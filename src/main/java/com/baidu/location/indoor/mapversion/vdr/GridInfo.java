/*
 * Snaps a longitude/latitude pair to a corner of a square grid cell whose side is the configured
 * gridSize, in units of 0.00001 degree. It can carry the cell and a Bundle across processes as a
 * Parcelable.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class GridInfo implements Parcelable {
	public static final Parcelable.Creator<GridInfo> CREATOR =
			new Parcelable.Creator<GridInfo>() {
				public GridInfo createFromParcel(Parcel in) {
					return new GridInfo(in);
				}
				public GridInfo[] newArray(int size) { return new GridInfo[size]; }
			};

	// Instance fields
	private int row=0, col=0, gridSize=0;
	private double lng, lat;
	private Bundle extras;

	// Constructor
	public GridInfo(double lng,double lat){
		gridSize = LocationConfig.getInstance().gridSize;
		// Example with gridSize 100: lat 39.91234 gives (int)3991234.0 = 3991234, and 3991234/100
		// = row 39912, so the stored lat becomes 39.912. Integer division truncates toward zero,
		// and a gridSize of 0 throws ArithmeticException.
		row = (int)(lat*100000)/gridSize;
		col = (int)(lng*100000)/gridSize;
		this.lng = (double)col*gridSize/100000;
		this.lat = (double)row*gridSize/100000;
		this.extras = new Bundle();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.row);
		out.writeInt(this.col);
		out.writeDouble(this.lng);
		out.writeDouble(this.lat);
		out.writeInt(this.gridSize);
		out.writeBundle(this.extras);
	}

	protected GridInfo(Parcel in){
		this.row = in.readInt();
		this.col = in.readInt();
		this.lng = in.readDouble();
		this.lat = in.readDouble();
		this.gridSize = in.readInt();
		this.extras = in.readBundle();
	}


	/**
	 * The key omits gridSize, so cells of different sizes can share it; getKeyWithSize keeps them
	 * apart.
	 */
	public String getKey() {
		return row+"_"+col;
	}
	public int getGridSize(){
		return gridSize;
	}
	public String getKeyWithSize(){
		return row+"_"+col+"_"+gridSize;
	}
	public double getLng() {
		return lng;
	}
	public double getLat() {
		return lat;
	}
}
