/*
 * Carries a mini app's foreground, background and voice-context changes to the main process and
 * applies them there. Each notify method fills an AppClientContext, stores it in a Bundle under
 * "context" and sends it as message 1001 through MessagingManager. On the receiving side,
 * dispatchMainMessage reads that same key and routes the context into VoiceContextManager by its
 * mstType. Foreground and background notices build a fresh context each time. Extra and slot
 * changes reuse lastContext, so a change message carries the latest extra and slots sent for the
 * same app key.
 */
package com.baidu.swan.voice;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceContextManager;
import com.baidu.iov.voice.data.AppClientContext;
import com.baidu.swan.apps.process.messaging.MessageData;
import com.baidu.swan.apps.process.messaging.MessagingManager;
import com.baidu.swan.apps.runtime.SwanApp;

import java.util.List;

public class AppStateSender {

    /**
     * Current tag.
     */
    public final String TAG = VoiceContextManager.class.getSimpleName();

    /**
     * Shared by the two change notifications and replaced only when the app key differs. Fields
     * set by one call, the extra or the slot list, stay and are sent again with the next call for
     * the same key.
     */
    private AppClientContext lastContext = new AppClientContext();

    private AppStateSender() {

    }

    public static AppStateSender getInstance() {
        return AppStateSenderHolder.INSTANCE;
    }

    private static class AppStateSenderHolder {
        private static AppStateSender INSTANCE = new AppStateSender();
    }

    /**
     * Receiving side of the 1001 messages: it expects a Bundle in message.obj holding an
     * AppClientContext under "context" and ignores anything else, including a context whose
     * mstType matches none of the three types.
     */
    public void dispatchMainMessage(Message message) {
        DuerLog.debug("test_voice", "mainProcess receive ... " + message.toString());
        if (message != null && message.obj != null && message.obj instanceof Bundle) {
            Bundle data = (Bundle) message.obj;
            AppClientContext app = (AppClientContext) data.getSerializable("context");
            if (app != null) {
                // 后台
                if (app.mstType == AppClientContext.APP_MSG_TYPE_BACKGROUND) {
                    DuerLog.debug("test_voice", "mainprocess onAppPausee " + app.appkey + "  app " + app);
                    // A background notice stores the context under its app key; front and changed
                    // notices both go to resumeApp with the new context.
                    VoiceContextManager.getInstance().putAppContext(app.appkey, app);
                } else if (app.mstType == AppClientContext.APP_MSG_TYPE_FRONT) {
                    // 前台
                    DuerLog.debug("test_voice", "mainprocess onAppResume " + app.appkey + "  app " + app);
                    VoiceContextManager.getInstance().resumeApp(app.appkey, app);
                } else if (app.mstType == AppClientContext.APP_MSG_TYPE_CHANGED) {
                    // 发生变化了
                    DuerLog.debug("test_voice", "mainprocess onAppResume " + app.appkey + "  app " + app);
                    VoiceContextManager.getInstance().resumeApp(app.appkey, app);
                }
            }

        }
    }

    /**
     * Sends a fresh context with isBackGround false and type FRONT; a null app sends nothing, and
     * lastContext is left untouched.
     */
    public void notifyAppFront(SwanApp app) {
        if (app != null) {
            AppClientContext appContext = new AppClientContext();
            appContext.appkey = app.getAppKey();
            appContext.appName = app.getName();
            appContext.isBackGround = false;
            appContext.mstType = AppClientContext.APP_MSG_TYPE_FRONT;
            Bundle data = new Bundle();
            data.putSerializable("context", appContext);
            MessagingManager.getInstance().send(new MessageData(1001, data));
        }
    }

    /**
     * Mirror of notifyAppFront with isBackGround true and type BACKGROUND, which the receiver
     * stores via putAppContext.
     */
    public void notifyAppBackground(SwanApp app) {
        if (app != null) {
            AppClientContext appContext = new AppClientContext();
            appContext.appkey = app.getAppKey();
            appContext.appName = app.getName();
            appContext.isBackGround = true;
            appContext.mstType = AppClientContext.APP_MSG_TYPE_BACKGROUND;
            Bundle data = new Bundle();
            data.putSerializable("context", appContext);
            MessagingManager.getInstance().send(new MessageData(1001, data));
        }
    }

    public void notifyExtraChanged(SwanApp app, boolean isBackground, String extra) {
        if (app != null) {
            String appkey = app.getAppKey();
            // Same key: only the background flag and extra change, and the stored slot list is
            // kept. Example: slots sent first, then extra "a" for the same key, sends both the
            // slots and "a"; a different key starts a new context with no slots.
            if (TextUtils.equals(lastContext.appkey, appkey)) {
                lastContext.isBackGround = isBackground;
                lastContext.extra = extra;
            } else {
                // appkey发生变化
                lastContext = new AppClientContext();
                lastContext.appkey = appkey;
                lastContext.appName = app.getName();
                lastContext.isBackGround = isBackground;
                lastContext.extra = extra;
            }
            // Set on every call so the receiver routes the context to resumeApp.
            lastContext.mstType = AppClientContext.APP_MSG_TYPE_CHANGED;
            Bundle data = new Bundle();
            data.putSerializable("context", lastContext);
            MessagingManager.getInstance().send(new MessageData(1001, data));
            DuerLog.debug("test_voice", "Client to mainProcess  ... ");
        }
    }

    public void notifySlotsChanged(SwanApp app, boolean isBackground, List<AppClientContext.Slot> slots,
            boolean remove) {
        if (app != null) {
            String appkey = app.getAppKey();
            if (TextUtils.equals(lastContext.appkey, appkey)) {
                lastContext.isBackGround = isBackground;
                // remove clears the whole stored list rather than only the given slots; register
                // passes false and unRegister passes true.
                lastContext.list = remove ? null : slots;
            } else {
                // appkey发生变化
                lastContext = new AppClientContext();
                lastContext.appkey = appkey;
                lastContext.appName = app.getName();
                lastContext.isBackGround = isBackground;
                lastContext.list = remove ? null : slots;
            }
            lastContext.mstType = AppClientContext.APP_MSG_TYPE_CHANGED;
            Bundle data = new Bundle();
            data.putSerializable("context", lastContext);
            MessagingManager.getInstance().send(new MessageData(1001, data));
        }
    }

}
