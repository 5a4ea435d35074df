/*
 * Stores typed key-value pairs in a private SharedPreferences file. put chooses the setter from
 * the runtime type of the value and commits at once, reusing the one Editor made in the
 * constructor. get chooses the getter from the type of the default, so a value must be read with a
 * default of the same type it was written with.
 */
package com.baidu.galdera.util.voicepacketdownload;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceStore {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	/**
	 * 直接采用的系统的SharedPreferences实现，无需加密存储部分信息，弱化安全性
	 * @param preferenceName
	 * @param context
	 */
	public PreferenceStore(String preferenceName, Context context){
		prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	public void put(String key, Object value){
		if(value instanceof String){
			editor.putString(key, (String)value);
		}else if(value instanceof Integer){
			editor.putInt(key, (Integer)value);
		}else if(value instanceof Boolean){
			editor.putBoolean(key, (Boolean)value);
		}else if(value instanceof Float){
			editor.putFloat(key, (Float)value);
		}else if(value instanceof Long){
			editor.putLong(key, (Long)value);
		}else {
			// Any type other than the five wrappers above is stored as its toString text, so it
			// reads back only as a String.
			editor.putString(key, value.toString());
		}
		// commit writes synchronously, so the value is persisted before put returns.
		editor.commit();
	}

	public Object get(String key, Object defValue){
		if(defValue instanceof String){
			return prefs.getString(key, (String)defValue);
		}else if(defValue instanceof Integer){
			return prefs.getInt(key, (Integer)defValue);
		}else if(defValue instanceof Boolean){
			return prefs.getBoolean(key, (Boolean)defValue);
		}else if(defValue instanceof Float){
			return prefs.getFloat(key, (Float)defValue);
		}else if(defValue instanceof Long){
			return prefs.getLong(key, (Long)defValue);
		}else {
			// With a null default or one of another type, the key is read as a String, and null is
			// returned when it is absent rather than defValue.
			return prefs.getString(key, null);
		}
	}
	
	public void remove(String key){
		editor.remove(key);
		editor.commit();
	}
	
	public void clear(){
		editor.clear();
		editor.commit();
	}
	
	public Boolean contains(String key){
		return prefs.contains(key);
	}
	
	public Map<String, ?> getAll() {
		return prefs.getAll();
    }
}
