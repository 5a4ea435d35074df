/*
 * Declares a keyed preference store. After init with a context and a password, callers put and
 * read typed values by PreferenceKey, check for or remove a key, clear everything, and read a
 * sequence number.
 */
package com.baidu.im.frame.utils;

import android.content.Context;

public interface PreferenceStore  {
	public void init(Context context, String password) ;
	public boolean putInt(PreferenceKey key, int value);
	public int getInt(PreferenceKey key);
	public int getIntOrDefault(PreferenceKey key, int defaultValue);
	public boolean putLong(PreferenceKey key, long value);
	public long getLong(PreferenceKey key);
	public boolean putString(PreferenceKey key, String value);
	public String getString(PreferenceKey key);
	public boolean putBoolean(PreferenceKey key, boolean value);
	public boolean getBooleanOrDefault(PreferenceKey key, boolean defaultValue);
	public boolean contains(PreferenceKey key);
	public void remove(PreferenceKey key);
	public void clear();
	public int getSeq();
}
