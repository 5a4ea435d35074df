/*
 * Wraps the push SDK, which is reached only through TH.tinvoke with the same id 100019 and a
 * method name. The one lazily created instance keeps the application context, the push UID and an
 * init flag, which TechainReceiver sets when registration completes. getTags builds the tag set
 * from the app version, the default car's bind state, the connected vehicle channel and custom
 * tags stored as JSON in preferences. addTag persists a tag, and updateTags sends the new set 500
 * ms later. Most calls are asynchronous, and their callbacks mainly log the result.
 */
package com.baidu.galdera.techain;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.violation.CarViolationManager;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;
import com.baidu.navi.teamtrip.utils.LogUtil;
import com.baidu.techain.ac.Callback;
import com.baidu.techain.ac.TH;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TechainManager {
    public static final String TAG = "Techain";
    private Context mContext;
    /**
     * Set to true only by TechainReceiver on registration; nothing shown resets it.
     */
    private boolean initSuccess = false;
    /**
     * Null until registration; TechainReceiver then stores the UID, or "" when the broadcast
     * carries none.
     */
    private String mPushUid;

    private TechainManager() {
        // The context is taken once, on first getInstance; if it is null then, addTag and loadTags
        // do nothing for the life of the instance.
        mContext = GaldeRaContext.getInstance().getApplicationContext();
    }

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance, once and safely
     * across threads.
     */
    private static class SingletonHolder {
        private static TechainManager INSTANCE = new TechainManager();
    }

    public String getPushUid() {
        return mPushUid;
    }

    public void setPushUid(String mPushUid) {
        this.mPushUid = mPushUid;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public static TechainManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void syncNotificationStatus(final Context context) {
        // The answer arrives asynchronously; onEnd unboxes its first argument to boolean and saves
        // it under NOTICE_STATUS_KEY, so the stored flag reflects the SDK, not
        // isNotificationEnabled.
        TH.tinvoke(100019, "areNotificationsEnabled", new Callback() {
            @Override
            public Object onEnd(Object... args) {
                LogUtil.d(TAG, "areNotificationsEnabled onEnd：" + args[0]);
                boolean status = (boolean) args[0];
                SharePreferenceUtil.setBoolean(context, TechainConstants.NOTICE_STATUS_KEY, status);
                return super.onEnd(args);
            }

            @Override
            public Object onError(Object... args) {
                LogUtil.d(TAG, "areNotificationsEnabled onError：" + args[0]);
                return super.onError(args);
            }
        });

    }

    /** Reports a named user event to the push service. */
    public void reportEvent(String event) {
        // Only failures are logged; a successful report is silent.
        TH.tinvoke(100019, "reportEvent", new Callback() {
            @Override
            public Object onError(Object... args) {
                LogUtil.d(TAG, "reportEvent onError：" + args[0]);
                return super.onError(args);
            }
        }, new Class[]{String.class}, new Object[]{event});
    }

    public void addTags() {
        // Sends the tag set as getTags computes it at the time of this call.
        TH.tinvoke(100019, "addTags", new Callback() {
            @Override
            public Object onEnd(Object... arg0) {
                LogUtil.d(TAG, "addTags onEnd：" + arg0[0]);
                return super.onEnd(arg0);
            }

            @Override
            public Object onError(Object... arg0) {
                LogUtil.d(TAG, "addTags onError：" + arg0[0]);
                return super.onError(arg0);
            }
        }, new Class[]{String[].class}, new Object[]{getTags()});
    }

    public void updateTags() {
        // Honours the push switch in preferences: when it is false no update is sent, and a
        // missing value counts as on.
        boolean isOpenNotice = PreferenceUtil2.getInstance().getBoolean("navi_setting_push", true);
        if (!isOpenNotice) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; otherwise the constructor throws.
        Handler uiHandler = new Handler();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getTags runs only when the runnable fires 500 ms later, so tags stored in the
                // meantime are included.
                TH.tinvoke(100019, "updateTags", new Callback() {
                    @Override
                    public Object onEnd(Object... arg0) {
                        LogUtil.d(TAG, "updateTags onEnd：" + arg0[0]);
                        return super.onEnd(arg0);
                    }

                    @Override
                    public Object onError(Object... arg0) {
                        LogUtil.d(TAG, "updateTags onError：" + arg0[0]);
                        return super.onError(arg0);
                    }
                }, new Class[]{String[].class}, new Object[]{getTags()});
            }
        }, 500);

    }

    public void setMaxNotificationCount(int maxNum) {
        // Fire-and-forget: with no Callback, the outcome is never reported.
        TH.tinvoke(100019, "setMaxNotificationCount", new Class[]{int.class}, maxNum);
    }

    public void setNotificationEnabledInForeground(final boolean enable) {
        // Same Looper requirement as updateTags; each call posts its own runnable 5 s later, and
        // quick successive calls are applied in posting order.
        Handler uiHandler = new Handler();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "setNotificationEnableInForeground：" + enable);
                TH.tinvoke(100019, "setNotificationEnableInForeground", new Class[]{boolean.class}, enable);
            }
        }, 5000);
    }

    public String[] getTags() {
        // For version name "7.1.0" this gives "android_7.1.0".
        String tag1 = new StringBuilder("android_").append(AppInfo.getVersionName()).toString();
        List<String> tags = new ArrayList<>();
        tags.add(tag1);
        // Starts as unbound, and is replaced below only when the default car has a motor value.
        tags.add("unBindMotor");//初始化都是没有绑定的

        CarViolationBindModel defultCar = CarViolationManager.getInstance().getDefultCar();
        //如果连接上车机，把车机的通道号提取出来
        if (ConnectManager.getInstance().isConnected()) {
            tags.add(CommonParams.vehicleChannel.getVehicleChannel());
        }
        if (defultCar == null || TextUtils.isEmpty(defultCar.brand)) {
            LogUtil.d(TAG, "defultCar.brand == null ");
        }
        // Brand is required, but brandModel is appended as is, so brand "X" with a null model
        // yields "vehicleBrand_X" and "vehicleBrandModel_null".
        if (defultCar != null && !TextUtils.isEmpty(defultCar.brand)) {
            String vehicleBrand = "vehicleBrand_" + defultCar.brand;
            String vehicleBrandModel = "vehicleBrandModel_" + defultCar.brandModel;
            tags.add(vehicleBrand);
            tags.add(vehicleBrandModel);
            // A non-empty motor swaps "unBindMotor" for "bindMotor", so exactly one of the two
            // ends up in the set.
            if (!TextUtils.isEmpty(defultCar.motor)) {
                tags.remove("unBindMotor");
                tags.add("bindMotor");
            }
        }
        List<String> addTags = loadTags();
        // Custom tags follow the built-in ones; duplicates between the two groups are kept.
        tags.addAll(addTags);
        String[] resultTags = new String[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            String tagItem = tags.get(i);
            // Trims, then removes every inner space, e.g. " vehicleBrand_Big Car " becomes
            // "vehicleBrand_BigCar"; tabs inside a tag are left alone.
            resultTags[i] = tagItem.trim();
            resultTags[i] = resultTags[i].contains(" ") ? resultTags[i].replaceAll(" ", "") : resultTags[i];

            LogUtil.d(TAG, "tags：" + i + " =  " + resultTags[i]);
        }
        return resultTags;
    }

    public void setDebug(boolean debug) {
        TH.tinvoke(100019, "setDebug", new Class[]{boolean.class}, debug);
    }

    public void fetchPushUid() {
        // The UID is only logged here; mPushUid is set by TechainReceiver, not by this call.
        TH.tinvoke(100019, "getPushUid", new Callback() {
            @Override
            public Object onEnd(Object... arg0) {
                LogUtil.d(TAG, "getUid onEnd：" + arg0[0]);
                return null;
            }

            @Override
            public Object onError(Object... arg0) {
                return null;
            }
        });
    }

    public void setPushActive(boolean active) {
        TH.tinvoke(100019, "setPushActive", new Callback() {
            @Override
            public Object onEnd(Object... arg0) {
                LogUtil.d(TAG, "setPushActive onEnd arg0=" + arg0[0]);
                return super.onEnd(arg0);
            }

            @Override
            public Object onError(Object... arg0) {
                LogUtil.d(TAG, "setPushActive onError arg0=" + arg0[0]);
                return super.onError(arg0);
            }
        }, new Class[]{boolean.class}, active);
    }

    public boolean isNotificationEnabled(Context context) {
        boolean enabled = false;
        // Any exception while querying is swallowed, and the method then reports false.
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            enabled = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public void addTag(String tag) {
        // Without a context the tag is neither stored nor sent.
        if (mContext == null) {
            return;
        }
        List<String> loadTags = loadTags();
        // A tag already present is not added again, yet the list is still rewritten and updateTags
        // still runs.
        if (!loadTags.contains(tag)) {
            loadTags.add(tag);
        }

        // The whole list is stored as one JSON array, e.g. ["a","b"], under SHARE_PREF_NAME,
        // replacing the previous value.
        SharePreferenceUtil.setString(mContext, TechainConstants.SHARE_PREF_NAME, new Gson().toJson(loadTags));

        // Runs after the write, so the delayed send reads the new list through getTags and
        // loadTags.
        updateTags();
    }

    public List<String> loadTags() {
        List<String> tagList = new ArrayList<>();

        if (mContext == null) {
            return tagList;
        }
        // The "" default means nothing is stored yet, and the empty list is returned.
        String tags = SharePreferenceUtil.getString(mContext, TechainConstants.SHARE_PREF_NAME, "");
        LogUtil.d(TAG, "techain_share_pre" + "-->tag tags=" + tags);
        if (!TextUtils.isEmpty(tags)) {
            // Gson builds an ArrayList for List<String>, so callers such as addTag can add to the
            // result.
            tagList = new Gson().fromJson(tags, new TypeToken<List<String>>() {
            }.getType());

            LogUtil.d(TAG, "techain_share_pre" + "-->tag tagList.size=" + tagList.size());

        }

        return tagList;
    }
}
