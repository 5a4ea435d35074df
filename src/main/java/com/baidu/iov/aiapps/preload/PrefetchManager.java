/*
 * Sends prefetch events for mini apps to the swan core PrefetchManager, either one at a time
 * through prefetch() or in bulk through init(). init() hands a PrefetchTask to
 * ThreadUtils.postTask. The task reads a JSON list from the assets and turns each entry into an
 * AppData with state "show" and a schema built by c.a. It then dispatches one PrefetchEvent per
 * entry. The class is a lazy singleton held by InstanceHolder and keeps no state between calls.
 */
package com.baidu.iov.aiapps.preload;

import android.content.Context;

import com.baidu.swan.apps.core.prefetch.PrefetchEvent;
import com.baidu.swan.apps.launch.model.c;
import com.baidu.swan.apps.r.a_2;
import com.baidu.swan.apps.util.AssetFileUtils;
import com.baidu.swan.apps.util.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrefetchManager {
    private static final String PREFETCH_DIR = "swan_prefetch";

    /**
     * Resolves to swan_prefetch/prefetch_list.json inside the assets, since File.separator is a
     * slash on Android.
     */
    private static final String PREFETCH_LIST_FILE = PREFETCH_DIR + File.separator + "prefetch_list.json";
    private PrefetchManager(){

    }

    public static PrefetchManager getInstance(){
        return InstanceHolder.INSTANCE;
    }
    /**
     * Queues the bulk prefetch through ThreadUtils.postTask under the task name aiapp_prefetch.
     */
    public void init(Context context){
        ThreadUtils.postTask(new PrefetchTask(), "aiapp_prefetch"
        );
    }

    /**
     * Builds the schema from the app id, the start page, a 0 and a map holding only the scene, so
     * the scene travels both in the event and inside the schema.
     */
    public void prefetch(String appId, String scene, String startPage){
        PrefetchEvent event = new PrefetchEvent();
        event.appId = appId;
        event.scene = scene;
        event.state = "show";
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", scene);
        event.schema = c.a(appId, startPage, 0, params);
        com.baidu.swan.apps.core.prefetch.PrefetchManager.getInstance().dispatch(event);
    }

    /**
     * 读取assets中的预取列表，并对每个应用发送预取事件
     */
    private final class PrefetchTask implements Runnable {
        private String readPrefetchListJson(){
            return AssetFileUtils.loadAssetsFile(a_2.bOx(), PREFETCH_LIST_FILE);
        }
        /**
         * Expects {"list":[{"appkey":..., "path":...}]}. Any exception, such as a missing key in
         * entry 3, is printed, and entries 0 to 2 parsed before it are still returned, because the
         * list is created outside the try.
         */
        private List<AppData> parseAppList() {
            List<AppData> appList = new ArrayList<>();
            try {
                String json = readPrefetchListJson();
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(json);

                JSONArray list = jsonObject.getJSONArray("list");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject appObject = list.getJSONObject(i);
                        String appId = appObject.getString("appkey");
                        String startPage = appObject.getString("path");
                        AppData appData = new AppData();
                        appData.appId = appId;
                        appData.state = "show";
                        HashMap<String, String> params = new HashMap<>();
                        appData.schema = c.a(appId, startPage, 0, params);
                        appList.add(appData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return appList;
        }

        @Override
        public void run() {
            // parseAppList never returns null, so an empty or unreadable asset simply dispatches
            // nothing.
            List<AppData> prefetchList = parseAppList();
            if (prefetchList != null && prefetchList.size() > 0) {
                for (AppData appData : prefetchList) {
                    PrefetchEvent event = new PrefetchEvent();
                    event.appId = appData.appId;
                    event.scene = appData.scene;
                    event.state = appData.state;
                    event.schema = appData.schema;
                    com.baidu.swan.apps.core.prefetch.PrefetchManager.getInstance().dispatch(event);
                }
            }
        }
    }

    private static class InstanceHolder {
        private static PrefetchManager INSTANCE = new PrefetchManager();
    }
}
