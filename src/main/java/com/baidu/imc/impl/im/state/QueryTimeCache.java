/*
 * Keeps two last-query timestamps in SharedPreferences named by the client id. init opens them
 * once; while prefs is null, every getter returns 0 and every setter does nothing, also clearing
 * the initialized flag. destory drops the reference so a later init can open them again, possibly
 * for another client.
 */
package com.baidu.imc.impl.im.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class QueryTimeCache {

	private static final String inboxQueryTimeKey = "lastQueryInboxTime";
	
	private static final String chatSettingQueryTimeKey = "chatSettingLastQueryTime";
	private SharedPreferences prefs;
	private AtomicBoolean initialized = new AtomicBoolean(false);
	public void init(Context context,String clientId){
		if(context == null||TextUtils.isEmpty(clientId))return;
		// Only the first valid call opens preferences; later calls with another clientId are
		// ignored until destory.
		if(initialized.compareAndSet(false, true))
			prefs = context.getSharedPreferences(clientId,Context.MODE_PRIVATE);
	}

	public void destory(){
		prefs = null;
		initialized.set(false);
	}
	
	public void clear(){
		if(prefs!=null)
			prefs.edit().clear().apply();
	}
	
	public long getLastQueryInboxTime(){
		if(prefs!=null)
			return prefs.getLong(inboxQueryTimeKey, 0);
		initialized.set(false);
		return 0;
	}
	
	public void setLastQueryInboxTime(long time){
		if(prefs!=null)
			prefs.edit().putLong(inboxQueryTimeKey, time).apply();
		else
			initialized.set(false);
	}
	public void setChatSettingLastQueryTime(long time){
		if(prefs == null){
			initialized.set(false);
		}else{
			prefs.edit().putLong(chatSettingQueryTimeKey,time).apply();
		}
	}
	public long getChatSettingLastQueryTime(){		
		if(prefs==null){
			initialized.set(false);
			return 0;
		}
		return prefs.getLong(chatSettingQueryTimeKey, 0);
	}
}
