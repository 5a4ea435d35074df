/*
 * Keeps an in-memory map from mini-program key to version configuration, with a database as the
 * second store and a server request as the last source. init must run first: it creates the map
 * and stores the context, and until it has run, getAppConFig returns null and getIOVConfig goes
 * straight to the database. The bundled JSON asset is read on a background thread, so lookups made
 * just after init may miss entries that are not loaded yet. getIOVConfig answers from the map,
 * then the database, then the network. Whenever it answers from a cache, it still starts a full
 * server refresh that rewrites both the map and the database.
 */
package com.baidu.iov.aiapps;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.db.IOVAiAppsListDbControl;
import com.baidu.iov.net.AiAppsIOVConfigRequest;
import com.baidu.searchbox.elasticthread.ElasticExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class VersionControlManager {

    private static final String TAG = "VersionControlManager";

    private Context mContext;

    private static final String DEFAULT_VERSION_FILE = "swan_version_config.json";

    /**
     * Created as a ConcurrentHashMap in init and written from the loader thread and from request
     * callbacks; null before init.
     */
    private Map<String, IOVConfigInfo> mDefaultVersion;

    /**
     * The instance is built when InstanceHolder is first loaded, which the JVM does exactly once,
     * so no locking is needed.
     */
    public static VersionControlManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {

        private static final VersionControlManager instance = new VersionControlManager();
    }

    private VersionControlManager() {

    }

    /**
     * Calling init again keeps the existing map and its entries but replaces the context and
     * reloads the asset and server data.
     */
    public void init(Context context) {
        if (mDefaultVersion == null) {
            mDefaultVersion = new ConcurrentHashMap<>();
        }
        mContext = context;

        // The asset parse and the first server refresh run off the caller's thread; the second
        // argument names the task.
        ElasticExecutor.execute(new Runnable() {
            @Override
            public void run() {
                initConfig();
            }
        }, "小程序版本预加载");
    }

    private void initConfig() {
        // If the asset is missing or is not a JSON array, the parse throws, the map stays as it
        // was, and the server refresh below still runs.
        String content = loadFile(mContext, DEFAULT_VERSION_FILE);
        try {
            JSONArray versionList = new JSONArray(content);
            for (int i = 0; i < versionList.length(); i++) {
                JSONObject config = (JSONObject) versionList.get(i);
                String appKey = config.optString("appId");
                String version = config.optString("appVersion");
                String screenType = config.optString("screenType");
                IOVConfigInfo info = new IOVConfigInfo(appKey, version, screenType);
                // Entries with the same appId overwrite earlier ones, so the last one in the file
                // wins.
                mDefaultVersion.put(appKey, info);
                DuerLog.v(TAG, "read asset version data : " + info.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        updateInfoFromServer(mContext);
    }

    /**
     * Reads only the map and never falls back to the database or the network. Returns null before
     * init, for a null or empty key, or for a key not loaded yet.
     */
    public IOVConfigInfo getAppConFig(String appKey) {
        if (mDefaultVersion == null || TextUtils.isEmpty(appKey)) {
            return null;
        }

        return mDefaultVersion.get(appKey);
    }

    /**
     * 获取小程序配置信息
     * <p>先从内存缓存（含资源目录下配置文件）中获取</p>
     * <p>如果缓存没有获取到内容，从数据库获取</p>
     * <p>如果数据库中也没找到，立即联网获取</p>
     *
     * @param context  context
     * @param appKey   appKey
     * @param callback 回调
     */
    public void getIOVConfig(Context context, String appKey, ConfigCallback callback) {
        // A ConcurrentHashMap cannot hold null values, so the null check only matters if the entry
        // is removed between containsKey and get.
        if (mDefaultVersion != null && mDefaultVersion.containsKey(appKey)) {
            IOVConfigInfo info = mDefaultVersion.get(appKey);
            if (info != null) {
                DuerLog.v(TAG, "版本控制从db 获取到数据了: " + info.toString());
                if (callback != null) {
                    callback.onConfigReady(info);
                }

                // Even on a cache hit a full server refresh starts, so this callback gets the
                // cached value and later calls see the server's.
                updateInfoFromServer(context);
                return;
            }
        }

        IOVConfigInfo info = getInfoFromDb(context, appKey);
        if (info != null) {
            DuerLog.v(TAG, "版本控制从db 获取到数据了: " + info.toString());
            if (callback != null) {
                callback.onConfigReady(info);
            }

            // The database hit is copied into the map so the next call for this key is served from
            // memory.
            if (mDefaultVersion != null) {
                if (mDefaultVersion.containsKey(appKey)) {
                    mDefaultVersion.remove(appKey);
                }
                mDefaultVersion.put(appKey, info);
            }

            updateInfoFromServer(context);
            return;
        }

        // Only when neither the map nor the database knows the key does the caller wait on the
        // network, and the callback then fires from the request's callback.
        getInfoFromServer(context, appKey, callback);
    }

    /**
     * 更新小程序配置信息
     * <p>先获取数据库缓存，如果不为空并且有数据且回调不为空时，返回该数据</p>
     * <p>否则立刻请求服务器，获取数据，获取到后持久化缓存</p>
     *
     * @param context  context
     * @param callback 回调
     */
    public void updateIOVConfig(Context context, ConfigListCallback callback) {
        // A non-empty database list is returned without any server request. With a null callback,
        // the server path is taken even when the database has rows.
        List<IOVConfigInfo> list = getInfoFromDb(context);
        if (list != null && list.size() != 0 && callback != null) {
            callback.onConfigListReady(list);
            return;
        }

        getInfoFromServer(context, callback);
    }

    private IOVConfigInfo getInfoFromDb(Context context, String appKey) {
        return IOVAiAppsListDbControl.getInstance(context).queryAiAppConfig(appKey);
    }

    private List<IOVConfigInfo> getInfoFromDb(Context context) {
        return IOVAiAppsListDbControl.getInstance(context).queryAiAppsConfigList();
    }

    public void getInfoFromServer(Context context, final String appId, final ConfigCallback callback) {
        AiAppsIOVConfigRequest request = new AiAppsIOVConfigRequest();
        request.execute(appId, new AiAppsIOVConfigRequest.ConfigCallback() {
            @Override
            public void onSuccess(List<IOVConfigInfo> list) {
                DuerLog.d("version_control == VersionControlManager", "网络访问成功 list " + list);

                // An empty result is answered from the map when it already holds the key.
                // Otherwise control goes on, and an empty list ends in onError because the key is
                // still absent.
                if ((list == null || list.size() == 0) && callback != null && mDefaultVersion != null && mDefaultVersion.get(appId) != null) {
                    DuerLog.d("version_control == VersionControlManager", "网络上获取数据失败，暂返回呢村中到 " + mDefaultVersion.get(appId).toString());
                    callback.onConfigReady(mDefaultVersion.get(appId));
                    return;
                }
                // An empty appId ends here without calling the callback and without storing the
                // list.
                if (TextUtils.isEmpty(appId)) {
                    DuerLog.d("version_control == VersionControlManager", " appId  == 空 ");
                    return;
                }

                // Without a callback, the result is neither cached nor written to the database.
                if (callback == null) {
                    DuerLog.d("version_control == VersionControlManager", " cb  == 空 ");
                    return;
                }

                // Every returned entry updates the map, not just the requested one, and then the
                // whole list is bulk-inserted into the database.
                for (IOVConfigInfo info : list) {
                    if (mDefaultVersion.containsKey(info.appKey)) {
                        mDefaultVersion.remove(info.appKey);
                    }
                    mDefaultVersion.put(info.appKey, info);
                }

                boolean isSucess = IOVAiAppsListDbControl.getInstance(context).insertSwanInfoBulk(context, list);
                DuerLog.d("version_control == VersionControlManager", "数据库 insert 是否成功" + isSucess);

                // The answer comes from the merged map. A key absent from the server list still
                // resolves if the map already held it, and only a key missing from both gives
                // onError.
                if (mDefaultVersion.containsKey(appId)) {
                    IOVConfigInfo info = mDefaultVersion.get(appId);
                    if (info != null) {
                        DuerLog.d("version_control == VersionControlManager", "从网络获取到了版本信息" + info.toString());
                        callback.onConfigReady(info);
                        return;
                    }
                }
                DuerLog.d("version_control == VersionControlManager", "云端配置异常，没有找到这个小程序到版本信息");
                callback.onError("云端配置异常");
            }

            @Override
            public void onFail(String result) {
                // A failed request falls back to the map entry if one exists. With no callback,
                // nothing is reported.
                if (callback != null && mDefaultVersion != null && mDefaultVersion.get(appId) != null) {
                    callback.onConfigReady(mDefaultVersion.get(appId));
                } else if (callback != null) {
                    callback.onError("网络请求失败");
                }
            }
        });
    }

    /**
     * Full-list fetch for updateIOVConfig. Unlike the per-key path, it writes the server list to
     * the database only and leaves the map unchanged.
     */
    private void getInfoFromServer(Context context, final ConfigListCallback callback) {
        AiAppsIOVConfigRequest request = new AiAppsIOVConfigRequest();
        request.execute("", new AiAppsIOVConfigRequest.ConfigCallback() {
            @Override
            public void onSuccess(List<IOVConfigInfo> list) {
                DuerLog.d("version_control == VersionControlManager", "网络访问成功 list " + list);
                if (list == null || list.size() == 0) {
                    if (callback != null) {
                        // An empty server result and a failure both return the map's current
                        // values; that list may be empty but is never null.
                        List<IOVConfigInfo> back = parseIOVConfigList();
                        callback.onConfigListReady(back);
                    }
                    return;
                }
                // The database write comes before the callback check, so it happens even when no
                // callback was given.
                boolean isSucess = IOVAiAppsListDbControl.getInstance(context).insertSwanInfoBulk(context, list);
                DuerLog.d("version_control == VersionControlManager", "数据库 insert 是否成功" + isSucess);

                if (callback == null) {
                    DuerLog.d("version_control == VersionControlManager", " cb  == 空 ");
                    return;
                }
                callback.onConfigListReady(list);
            }

            @Override
            public void onFail(String result) {
                if (callback != null) {
                    List<IOVConfigInfo> back = parseIOVConfigList();
                    callback.onConfigListReady(back);
                }
            }
        });
    }

    /**
     * Background refresh with no callback. A non-empty server list overwrites matching keys in the
     * map and is bulk-inserted into the database. Keys the server omits are kept, and empty
     * results or failures change nothing.
     */
    public void updateInfoFromServer(Context context) {
        AiAppsIOVConfigRequest request = new AiAppsIOVConfigRequest();
        request.execute("", new AiAppsIOVConfigRequest.ConfigCallback() {
            @Override
            public void onSuccess(List<IOVConfigInfo> list) {
                DuerLog.d("version_control == VersionControlManager", "网络访问成功 list " + list);
                if (list == null || list.size() == 0) {

                    return;
                }

                for (IOVConfigInfo info : list) {
                    if (mDefaultVersion.containsKey(info.appKey)) {
                        mDefaultVersion.remove(info.appKey);
                    }
                    mDefaultVersion.put(info.appKey, info);
                }

                boolean isSuccess = IOVAiAppsListDbControl.getInstance(context).insertSwanInfoBulk(context, list);
                DuerLog.d("version_control == VersionControlManager", "数据库 insert 是否成功" + isSuccess);
            }

            @Override
            public void onFail(String result) {
                DuerLog.d("version_control == VersionControlManager", "数据库 更新失败");
            }
        });
    }

    /**
     * Copies the map's values into a new list in the map's iteration order, so callers can change
     * the list without touching the cache.
     */
    private List<IOVConfigInfo> parseIOVConfigList() {
        List<IOVConfigInfo> list = new ArrayList<IOVConfigInfo>();
        if (mDefaultVersion != null) {
            for (String key : mDefaultVersion.keySet()) {
                list.add(mDefaultVersion.get(key));
            }
        }
        return list;
    }

    /**
     * Decodes with the platform default charset, which is UTF-8 on Android, and drops line breaks
     * when joining lines. On an IOException, the text read so far, possibly empty, is returned,
     * and the reader is closed in finally.
     */
    private String loadFile(Context context, String file) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(am.open(file)));
            String readLine = null;
            while ((readLine = in.readLine()) != null) {
                sb.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * For each request, at most one of onConfigReady and onError is called.
     */
    public interface ConfigCallback {

        public void onConfigReady(IOVConfigInfo info);

        public void onError(String msg);
    }

    /**
     * This class never calls onError here; every list result, fallbacks included, arrives through
     * onConfigListReady.
     */
    public interface ConfigListCallback {

        public void onConfigListReady(List<IOVConfigInfo> list);

        public void onError(String msg);
    }
}
