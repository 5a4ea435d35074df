/*
 * Handles the local offline navigation command: a NavigatePoi command with a payload starts an
 * offline POI search for its query on a background executor, and other names do nothing.
 */
package com.baidu.baidunavis.dcs.mapaction;

import android.os.Handler;

import com.baidu.baidunavis.dcs.PoiSearchController;
import com.baidu.carlife.core.thread.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalOffineCommandStragety implements CommandStragety {
    /**
     * new Handler() binds to the Looper of the creating thread, so an instance must be built on a
     * thread that has one, or the constructor throws.
     */
    private Handler handler = new Handler();

    @Override
    public void process(String command, boolean isOutsideDCS) {
        try {
            JSONObject jsonObject = new JSONObject(command);
            JSONObject header = jsonObject.optJSONObject("header");
            String namespace = header.optString("namespace");
            String name = header.optString("name");
            JSONObject payload = jsonObject.optJSONObject("payload");
            if(payload != null){
                if("NavigatePoi".equals(name)){
                    // 离线搜索
                    offlineSearch(payload);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void offlineSearch(JSONObject payload) {
        // A missing query yields an empty string, which is still searched.
        String query = payload.optString("query");
        // 离线搜索
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A fresh controller with empty arguments is built for each search on the executor
                // thread, so searches share no controller state.
                PoiSearchController poiSearchController = new PoiSearchController("","");
                poiSearchController.handleSearchKey(query,false,false);
            }
        };
        ThreadManager.getInstance().getExecutor().execute(runnable);
    }


}
