/*
 * Receives cloud-control notifications from native code on message 522 and routes their payloads
 * to listeners kept in a registry. A notification with arg1 equal to 0 makes the handler fetch the
 * payload from the native object using arg2, parse it on a background task, dispatch it by type,
 * and acknowledge back to native only when a listener for that type exists. setNativeControl must
 * be called before messages arrive, otherwise they are dropped.
 */
package com.baidu.platform.comapi.cloudcontrol;

import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.platform.comjni.engine.MessageProxy;
import com.baidu.platform.comjni.map.cloudcontrol.NACloudControl;

import org.json.JSONObject;

/**
 * <b>cloud control handler</b>
 */
class CloudControlHandler extends MainLooperHandler {
    public static final int MSG_CLOUD_CONTROL = 522;

    public static final int MODE_NONE = 0;
    public static final int MODE_PARTIAL = 1;
    public static final int MODE_FULL = 2;
    static final String TAG = "e";

    private NACloudControl nativeControl;
    private CloudControlRegistry registry;

    CloudControlHandler() {
        super(com.baidu.mapframework.nirvana.module.Module.MAP_ENGINE, ScheduleConfig.forData());
        this.registry = new CloudControlRegistry();
    }

    /**
     * Until this runs, MessageProxy delivers nothing here; unregisterHandler also empties the
     * registry, so listeners must be added again after re-registering.
     */
    void registerHandler() {
        MessageProxy.registerMessageHandler(MSG_CLOUD_CONTROL, this);
    }

    void unregisterHandler() {
        MessageProxy.unRegisterMessageHandler(MSG_CLOUD_CONTROL, this);
        this.registry.clear();
    }

    @Override
    public void onMessage(Message paramMessage) {
        if (paramMessage.what == MSG_CLOUD_CONTROL) {
            dispatchCloudData(paramMessage);
        }
    }

    boolean addListener(@NonNull String key, @NonNull final CloudControlListener listener) {
        return registry.register(key, listener);
    }

    boolean removeListener(@NonNull String key, @NonNull final CloudControlListener listener) {
        return registry.unregister(key, listener);
    }

    void setNativeControl(@NonNull NACloudControl control) {
        this.nativeControl = control;
    }

    private void dispatchCloudData(Message paramMessage) {
        // Any other arg1 value, or a missing native object, drops the message without fetching
        // data.
        if (paramMessage.arg1 == 0 && nativeControl != null) {
            String msg = nativeControl.getCloudData(paramMessage.arg2);
            LogUtil2.log("CLOUD CONTROL msg:", msg);
            handleCloudData(msg);
        }
    }

 

    /**
     * Parsing and listener calls run off the looper thread through the concurrent manager.
     * Example: payload {"id":7,"type":"cctc","content":"..."} dispatches the content under type
     * cctc, and if a listener was registered the native side receives {"id":7,"type":"cctc"}.
     */
    private void handleCloudData(final String cloudData) {
        ConcurrentManager.executeTask(com.baidu.mapframework.nirvana.module.Module.CLOUD_CONTROL_MODULE,
                new ConcurrentTask() {
                    @Override
                    public void run() {
                    	LogUtil2.log("cloudcontroller", cloudData);
                        if (TextUtils.isEmpty(cloudData)) {
                            return;
                        }

                        try {
                            JSONObject json = new JSONObject(cloudData);
                            // Missing fields fall back to optInt's 0 and optString's empty string,
                            // so a payload without a type dispatches under the empty type.
                            int id = json.optInt("id");
                            String type = json.optString("type");
                            String content = json.optString("content");
                            boolean invoked = registry.dispatch(type, content);
                            if (invoked) {
                                JSONObject jo = new JSONObject();
                                jo.put("id", id);
                                jo.put("type", type);

                                if (nativeControl != null) {
                                    nativeControl.doCallback(jo.toString());
                                }
                            }
                        } catch (Exception e) {
                            LogUtil2.log("CloudControlNotifier", "handleNotify get exception......");
                        }
                    }
                }, ScheduleConfig.forData());

    }
}
