/*
 * Tracks the state of wakeup hotfix updates and reports statistic events through StatisticManager.
 * statPush records each push as a msgId to version entry and reports its receipt. A later
 * setWakeupState call with a recorded msgId picks an event from the state, then drops the entry.
 * Every event is sent only while ConfigUtil.enableHotfixWakeup is set, and each carries the shared
 * attributes built by getBasicAttributes. State lives in volatile fields and a ConcurrentHashMap.
 */
package com.baidu.speech.asr;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.speech.utils.ConfigUtil;
import com.baidu.che.codriver.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WakeupHotfixStateManager {
    private static final String STATREPORT_KEY = "stat_report";
    private static final String TAG = "Update-WakeupHotfix";
    private static volatile WakeupHotfixStateManager instance;
    /**
     * Copy of wakeupCurVersion taken when a reset push arrives, reported later as before_reset_ver
     * by sendResetSuccessEvent.
     */
    private volatile String beforeResetVersion;
    private Context context;
    private ReentrantLock lock = new ReentrantLock();
    // msgId -> version received with the push
    private Map<String, String> pushMsgMap = new ConcurrentHashMap();
    private volatile String sdkVersion = SpeechEventManager.getSdkVersion();
    private StatisticManager statisticManager = StatisticManager.getInstance();
    /**
     * Changed only by the two-argument setWakeupState for a recorded msgId; the one-argument
     * overload leaves it as it is.
     */
    private volatile int wakeupState = 0;
    private volatile String wakeupCurVersion;
    private volatile String wakeupUpdateVersion;

    private WakeupHotfixStateManager() {}

    private void addMessage(String version, String msgId) {
        if (msgId != null) {
            this.pushMsgMap.put(msgId, version == null ? "" : version);
        }
    }

    /**
     * Builds a new map on every call so callers can add their own keys without touching other
     * events; null versions become "", e.g. wakeupCurVersion null and wakeupUpdateVersion "3" give
     * cur_wak_ver "" and last_wak_ver "3".
     */
    private Map<String, String> getBasicAttributes() {
        Map<String, String> attrs = new HashMap();
        attrs.put("sdk_ver", this.sdkVersion);
        String str = "cur_wak_ver";
        String str2 = "";
        attrs.put(str, this.wakeupCurVersion == null ? str2 : this.wakeupCurVersion);
        str = "last_wak_ver";
        if (this.wakeupUpdateVersion != null) {
            str2 = this.wakeupUpdateVersion;
        }
        attrs.put(str, str2);
        attrs.put("is_support_update", isEnableHotfix() ? "1" : "0");
        return attrs;
    }

    /**
     * Double-checked locking: the volatile instance field means a thread that sees it non-null
     * also sees the finished constructor.
     */
    public static WakeupHotfixStateManager getInstance() {
        if (instance == null) {
            synchronized (WakeupHotfixStateManager.class) {
                if (instance == null) {
                    instance = new WakeupHotfixStateManager();
                }
            }
        }
        return instance;
    }

    private void removeMessage(String msgId) {
        this.pushMsgMap.remove(msgId);
    }

    /**
     * A reset push always reports rec_wak_ver as "reset", whatever version was passed; a non-reset
     * push with an empty or null version omits the attribute.
     */
    private void sendReceivePushEvent(boolean reset, String version) {
        if (isEnableHotfix()) {
            Map<String, String> attrs = getBasicAttributes();
            if (reset) {
                version = "reset";
                attrs.put("rec_wak_ver", version);
            } else if (!TextUtils.isEmpty(version)) {
                attrs.put("rec_wak_ver", version);
            }
            this.statisticManager.sendStatisticEvent("5072", attrs);
        }
    }

    private void sendResetSuccessEvent() {
        if (isEnableHotfix()) {
            Map<String, String> attrs = getBasicAttributes();
            if (!TextUtils.isEmpty(this.beforeResetVersion)) {
                attrs.put("before_reset_ver", this.beforeResetVersion);
            } else {
                LogUtil.e(TAG, "beforeResetVersion is empty");
            }
            this.statisticManager.sendStatisticEvent("5074", attrs);
        }
    }

    /**
     * Reads the version recorded for msgId, so it must run before removeMessage; once the entry is
     * gone, rec_wak_ver is left out and an error is logged.
     */
    private void sendUpdateFailedEvent(int eventPage, String msgId) {
        if (isEnableHotfix()) {
            Map<String, String> attrs = getBasicAttributes();
            attrs.put("event_page", String.valueOf(eventPage));
            String version = this.pushMsgMap.get(msgId);
            if (!TextUtils.isEmpty(version)) {
                attrs.put("rec_wak_ver", version);
            } else {
                LogUtil.e(TAG, "version is empty");
            }
            this.statisticManager.sendStatisticEvent("5075", attrs);
        }
    }

    private void sendUpdateSuccessEvent() {
        if (isEnableHotfix()) {
            this.statisticManager.sendStatisticEvent("5073", getBasicAttributes());
        }
    }

    private void sendWakeupFailedEvent(int eventPage) {
        if (isEnableHotfix()) {
            Map<String, String> attrs = getBasicAttributes();
            attrs.put("event_page", String.valueOf(eventPage));
            this.statisticManager.sendStatisticEvent("5087", attrs);
        }
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getWakeupCurVersion() {
        return this.wakeupCurVersion;
    }

    public int getWakeupState() {
        return this.wakeupState;
    }

    public String getWakeupUpdateVersion() {
        return this.wakeupUpdateVersion;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isEnableHotfix() {
        return ConfigUtil.enableHotfixWakeup;
    }

    public void sendCopyFailedEvent(String msg) {
        if (isEnableHotfix()) {
            Map<String, String> attrs = getBasicAttributes();
            attrs.put("copy_failed_msg", msg);
            this.statisticManager.sendStatisticEvent("5088", attrs);
        }
    }

    public void sendWakeupSuccessEvent() {
        if (isEnableHotfix()) {
            this.statisticManager.sendStatisticEvent("5071", getBasicAttributes());
        }
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setWakeupCurVersion(String wakeupCurVersion) {
        this.wakeupCurVersion = wakeupCurVersion;
    }

    /**
     * Neither stores the state nor checks a msgId: every call is reported as a wakeup failure,
     * with the state as event_page.
     */
    public void setWakeupState(int wakeupState) {
        LogUtil.d(TAG, "setWakeupState wakeupState = " + wakeupState);
        sendWakeupFailedEvent(wakeupState);
    }

    /**
     * Acts only for a msgId recorded by statPush, and statPush records one only while hotfix is
     * enabled, so with hotfix off this call does nothing.
     */
    public void setWakeupState(int wakeupState, String msgId) {
        LogUtil.d(TAG, "setWakeupState wakeupState = " + wakeupState + ", msgId = " + msgId);
        if (msgId != null && this.pushMsgMap.get(msgId) != null) {
            LogUtil.d(TAG, "setWakeupState contains msgId " + msgId);
            this.wakeupState = wakeupState;
            // State 1 reports update success and 2 reports reset success; any other value, e.g. 3,
            // reports an update failure with event_page "3".
            switch (wakeupState) {
                case 1:
                    sendUpdateSuccessEvent();
                    break;
                case 2:
                    sendResetSuccessEvent();
                    break;
                default:
                    sendUpdateFailedEvent(wakeupState, msgId);
                    break;
            }
            // Removed after the event so sendUpdateFailedEvent can still find the version; a
            // second call with the same msgId is then ignored.
            removeMessage(msgId);
        }
    }

    public void setWakeupUpdateVersion(String wakeupUpdateVersion) {
        this.wakeupUpdateVersion = wakeupUpdateVersion;
    }

    public void statPush(boolean isReset, String version, String msgId) {
        LogUtil.d(TAG, "statPush reset = " + isReset + ", version = " + version + ", msgId = " + msgId);
        // The snapshot is taken even when hotfix is disabled, so a reset push always overwrites
        // beforeResetVersion.
        if (isReset) {
            this.beforeResetVersion = this.wakeupCurVersion;
        }
        if (isEnableHotfix()) {
            LogUtil.d(TAG, "statPush not sinkRom");
            // Sent before the message is recorded; the event itself does not read pushMsgMap.
            sendReceivePushEvent(isReset, version);
            // ConcurrentHashMap rejects null keys and values, so a null msgId is not recorded
            // and a null version is stored as an empty string.
            addMessage(version, msgId);
        }
    }
}
