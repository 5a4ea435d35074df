/*
 * Downloads a config over HTTP with the single query parameter qt=gps, stores the parsed reply in
 * shared preferences and passes it to the VdrMapMatcher instance. fetchConfig starts a request
 * unless one is already running. onRequestComplete parses the reply and then clears the running
 * flag on every path, so a later fetchConfig can start.
 */
package com.baidu.location.indoor.mapversion.vdr.tracking;

import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.location.core.PrefsStore;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.location.util.HttpTask;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class ConfigFetcher extends HttpTask {
  private SharedPreferences prefs=null;

  /**
   * Fields from the last parsed reply; time is kept in milliseconds.
   */
  int errorCode=0;
  String data="";
  String md5="";
  long time=0l;
  private boolean fetching=false;
  private int retryCount=0;

  public ConfigFetcher(){
    this.prefs= PrefsStore.getInstance().getPrefs();
  }

  @Override
  public void buildParams() {

    // The map is cleared and refilled on every call, so each build holds only qt=gps.
    if (this.params == null) {
      this.params = new HashMap<String, String>();
    }

    if (this.params != null) {
      params.clear();
      this.params.put("qt", "gps");
    }

  }

  @Override
  public void onRequestComplete(boolean flag) {
    if(flag&&this.response!=null){
      try {
        JSONObject res=new JSONObject(this.response);
        // Only replies that carry an error key are used; the server time comes in seconds and is
        // stored in milliseconds, so 60 becomes 60000.
        if(res.has("error")){
          this.errorCode=res.getInt("error");
          this.data=res.getString("data");
          this.md5=res.getString("md5");
          this.time=Long.parseLong(res.getString("time"))*1000;
          //保存

          try {
            // A failed save is ignored, and the in-memory update below still happens.
            SharedPreferences.Editor editor=this.prefs.edit();
            editor.putInt("error", this.errorCode);
            editor.putString("data", this.data);
            editor.putString("md5", this.md5);
            editor.putLong("time", this.time);
            editor.commit();
          }catch (Exception e){

          }
          //同步更新
          VdrMapMatcher.getInstance().updateConfig(this.data,this.errorCode,this.md5,this.time);
        }
      } catch (Exception e){
        Log.w("ConfigFetcher", "config response could not be parsed", e);
      }
    }
    this.fetching=false;
  }

  public void fetchConfig() {

    if (this.fetching) {
      return;
    }

    // This counter runs only after the running guard, so the tenth started call and all later ones
    // return at once, which allows nine requests per instance.
    if (++this.retryCount >= 10) {
      return ;
    }

    this.fetching=true;
    ExecutorService executorService= ThreadManager.getInstance().getExecutor();
    if (executorService!=null){
      this.executeRequest(executorService,"https://config.example/cfgs/loc/commcfgs") ;
    } else {
      this.startRequest("https://config.example/cfgs/loc/commcfgs") ;
    }
  }
}
