/*
 * Keeps IM configuration as one JSON object, serialized into a single preference string under
 * PreferenceKey.imConfig. Each getter reloads and parses that string on every call. Each setter
 * parses it, or starts from an empty object, changes one or two fields and writes the whole string
 * back. Sections are stored per key together with a companion "<key>MD5" field, alongside a
 * top-level timestamp. Getters fall back to 0 or "" when the string is absent or unparsable, or
 * lacks the field.
 */
package com.baidu.im.frame.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImConfig {

	// for im config key
	public static final String SERVER_CONFIG_KEY = "server";
	public static final String LOG_CONFIG_KEY    = "log";

	// for im config data
	private static final String MD5              = "MD5";
	/**
	 * Field name of the stored timestamp. MD5 is appended to a section key, so the "server"
	 * section has its hash under "serverMD5".
	 */
	private static final String TIMESTAMP        = "timestamp";

	public static long getTimestamp(){
		
		long tms = 0;
		
        final String rawConfig = PreferenceHolder.getInstance().getPreferences().getString(PreferenceKey.imConfig);
        if(rawConfig != null && rawConfig.length() > 0){
        	try {
				final JSONObject _CONFIG = new JSONObject(rawConfig);
				if(_CONFIG.has(TIMESTAMP)){
					// Read as a string because setTimestamp stores it as one; for example, "1500"
					// parses to 1500, while a non-numeric value leaves tms at 0.
					String tmsStr = _CONFIG.getString(TIMESTAMP);
					try{
						tms = Long.parseLong(tmsStr);
					}catch(NumberFormatException nfex){
						nfex.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	
        }
		
		return tms;
	}
	
	public static void setTimestamp(long tms){
		
		// Zero or negative values are ignored, so the 0 that getTimestamp uses for "unset" is
		// never written.
		if(tms > 0){
			
			final String newTmsStr = Long.toString(tms);
			
            final String rawConfig = PreferenceHolder.getInstance().getPreferences().getString(PreferenceKey.imConfig);
           
            try{
            	JSONObject _CONFIG = null;
            	if(rawConfig != null && rawConfig.length() > 0){
            		_CONFIG = new JSONObject(rawConfig);
            	}else{
            		_CONFIG = new JSONObject();
            	}
            	
            	// Stored as a decimal string rather than a number, matching the parse in
            	// getTimestamp.
            	_CONFIG.put(TIMESTAMP, newTmsStr);
            	PreferenceHolder.getInstance().getPreferences().putString(PreferenceKey.imConfig, _CONFIG.toString());
            	
            }catch(JSONException jsonex){
            	jsonex.printStackTrace();
            }
		}
	}
	
	public static String getMd5(String key){
		
		if(key != null && key.length() > 0){
			final String rawConfig = PreferenceHolder.getInstance().getPreferences().getString(PreferenceKey.imConfig);
			
            if(rawConfig != null && rawConfig.length() > 0){
            	try {
            		
            		final JSONObject _CONFIG = new JSONObject(rawConfig);
            		// For example, key "log" is looked up as "logMD5".
            		final String md5Key = key + MD5;
            		String md5Value = "";
            		
            		if(_CONFIG.has(md5Key)){
            			md5Value = _CONFIG.getString(md5Key);
            		}
            		
            		// Empty string when the hash field is missing; a parse failure falls through
            		// to the empty result below.
            		return md5Value;
            		
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
            }
		}
		
		return "";
	}
	
	public static String getValue(String key){
		
		if(key != null && key.length() > 0){
			
            final String rawConfig = PreferenceHolder.getInstance().getPreferences().getString(PreferenceKey.imConfig);
            
            if(rawConfig != null && rawConfig.length() > 0){
            	try {
            		
            		final JSONObject _CONFIG = new JSONObject(rawConfig);
            		String configValue = "";
            		
            		if(_CONFIG.has(key)){
            			// putValue stores the section as a nested object, and Android's org.json
            			// getString coerces it to its JSON text.
            			configValue = _CONFIG.getString(key);
            		}
            		
            		return configValue;
            		
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
	            
            }
		}
		
		return "";
	}
	
	public static void putValue(String key, String md5, String value){
		
		// All three arguments must be non-empty; otherwise nothing is stored.
		if(key != null && key.length() > 0 && md5 != null && md5.length() > 0 && value != null && value.length() > 0){
			
            final String rawConfig = PreferenceHolder.getInstance().getPreferences().getString(PreferenceKey.imConfig);
            
            try{

            	JSONObject _CONFIG = null;
            	if(rawConfig != null && rawConfig.length() > 0){
            		_CONFIG = new JSONObject(rawConfig);
            	}else{
            		_CONFIG = new JSONObject();
            	}
            	
            	// value must itself be JSON object text. Otherwise the JSONException is caught
            	// below, and neither the section nor its hash is saved.
            	_CONFIG.put(key, new JSONObject(value));
            	_CONFIG.put(key + MD5, md5);
            	
            	PreferenceHolder.getInstance().getPreferences().putString(PreferenceKey.imConfig, _CONFIG.toString());
            	
            }catch(JSONException jsonex){
            	jsonex.printStackTrace();
            }
		}
	}
	
	public static void clear(){
		// Drops the whole stored object: the timestamp, all sections and their hashes.
		PreferenceHolder.getInstance().getPreferences().remove(PreferenceKey.imConfig);
	}
}
