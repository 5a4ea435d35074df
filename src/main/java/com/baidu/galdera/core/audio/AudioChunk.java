/*
 * Pairs a byte array with a separate count of how many of its bytes are meaningful; both are
 * stored as given, with no copy and no bounds check.
 */
package com.baidu.galdera.core.audio;

public class AudioChunk {
	
	private byte[] mData;
	private int mSize;
	
	AudioChunk() {}
	
	AudioChunk(byte[] data, int size) {
		mData = data;
		mSize = size;
	}
	
	public void setData(byte[] data) {
		mData = data;
	}
	
	public byte[] getData() {
		return mData;
	}
	
	public void setSize(int size) {
		mSize = size;
	}
	
	public int getSize() {
		return mSize;
	}
	
	public static void main(String[] args) {
		
	}
}
