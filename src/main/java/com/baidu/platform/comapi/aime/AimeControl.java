/*
 * Fronts a native content, history and UDC service through one lazily created NAAimeControl owned
 * by a singleton. init must run first and only proceeds in the main process. It hands the pending
 * isDbupdate value to native init, then resets it to zero and marks the control initialized until
 * destroy disposes the native object. Other public methods forward to the native object, or return
 * a fixed fallback when it is absent: 0, "", false, -1, or nothing.
 */
package com.baidu.platform.comapi.aime;

import android.text.TextUtils;

import com.baidu.mapframework.commonlib.utils.ProcessUtil;
import com.baidu.platform.comapi.DebugConfig;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comjni.map.aime.NAAimeControl;

public class AimeControl {

    /**
     * Pending value consumed by the next init that creates the native state; init resets it to 0,
     * so it applies to a single initialization.
     */
    public static int isDbupdate = 0;

    /**
     * Null before init, outside the main process, and after destroy; every forwarding method
     * checks it before use.
     */
    private NAAimeControl mNAAimeControl = null;

    /**
     * Static and volatile so that all threads see the flag; once set, further init calls do
     * nothing until destroy clears it.
     */
    private static volatile boolean inited = false;

    private static final class HOLDER {
        private static AimeControl instance = new AimeControl();
    }

    private AimeControl() {
    }

    public static AimeControl getInstance() {
        return HOLDER.instance;
    }

    public void init() {
        // Outside the main process no native object is ever created, so every call there gets the
        // fallback value.
        if (!ProcessUtil.isMainProcess(JNIInitializer.getCachedContext())) {
            return;
        }
        if (!inited) {
            // After destroy the field is null, so a fresh native object is built on the next init.
            if (mNAAimeControl == null) {
                mNAAimeControl = new NAAimeControl();
            }
            MLog.d("MaterialCenter", "NAAimeControl init: isDbupdate = " + isDbupdate);
            mNAAimeControl.init(isDbupdate);
            // Example: isDbupdate = 1 gives native init(1), then the field becomes 0, so a re-init
            // after destroy passes 0 unless the value is set again.
            isDbupdate = 0;
            inited = true;
        }
    }

    public void destroy() {
        // The native object is disposed and nulled before inited is cleared, so the next init
        // builds a new one instead of reusing a disposed one.
        if (mNAAimeControl != null) {
            mNAAimeControl.dispose();
            mNAAimeControl = null;
        }
        inited = false;
    }

    public void findClass() {
        if (mNAAimeControl != null) {
            mNAAimeControl.findClass();
        }
    }

    /**
     * Returns the native registration result, or 0 when no native object exists.
     */
    public long regAimeListener(AimeListener listener, String businessId, String keys) {
        long ret = 0;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.regAimeListener(listener, businessId, keys);
        return ret;
    }

    public boolean unRegAimelListener(AimeListener listener, String businessId,
                                      String keys) {
        if (mNAAimeControl == null) {
            return false;
        }
        // Unregistration passes the listener's native pointer rather than the listener itself; a
        // null listener throws here once the native object exists.
        return mNAAimeControl.unRegAimelListener(listener.getNativeListenerPtr(), businessId,
                keys);
    }

    public String getContentSync(String businessId, String key) {
        String ret = "";
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.getContentSync(businessId, key);
        MLog.d("NAAimeControl", "NAAimeControl getContentSync = " + ret);
        return ret;
    }

    /**
     * The parameter order here is (listener, keys, businessId), unlike regAimeListener's
     * (listener, businessId, keys), and it is forwarded in that order.
     */
    public long getContentAsync(AimeListener listener, String keys, String businessId) {
        long ret = 0;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.getContentAsync(listener, keys, businessId);
        return ret;
    }

    public String getHistorySync(int intent, int cityId, int startIndex, long startTs) {
        String ret = "";
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.getHistorySync(intent, cityId, startIndex, startTs);
        return ret;
    }

    /**
     * Returns nothing, so without a native object the request is dropped and the listener is never
     * passed on.
     */
    public void getHistoryAsync(AimeListener listener, long observerId, int intent, int cityId,
                                int startIndex, long startTs) {
        if (mNAAimeControl == null) {
            return;
        }
        mNAAimeControl.getHistoryAsync(listener, observerId, intent, cityId, startIndex,
                startTs);
    }

    public long contentRefresh(AimeListener listener, int type, String key, String cid) {
        long ret = 0;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.contentRefresh(listener, type, key, cid);
        return ret;
    }

    public boolean addHistorySync(String businessId) {
        boolean ret = false;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.addHistorySync(businessId);
        return ret;
    }

    private void updateDebugDomain() {
        if (DebugConfig.getInstance().getUseAimeDebug()) {
            setDebugDomain(DebugConfig.getInstance().getAimeDebugDomain());
        } else {
            delDebugDomain();
        }
    }

    public boolean setCollectInfo(String info) {
        // Logging happens before the null check, so info is logged even when nothing is forwarded.
        MLog.d("MaterialCenter", info);
        boolean ret = false;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.setCollectInfo(info);
        return ret;
    }

    public int getCurrentPosture() {
        // -1 is the fallback when the native object is absent.
        int ret = -1;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.getCurrentPosture();
        return ret;
    }

    public long createNAObserver() {
        // Yields 0 when the native object is absent, otherwise whatever id the native side
        // returns.
        long ret = 0;
        if (mNAAimeControl != null) {
            ret = mNAAimeControl.createNAObserver();
        }
        return ret;
    }

    public void delNAObserver(long observerId) {
        if (mNAAimeControl == null) {
            return;
        }
        mNAAimeControl.delNAObserver(observerId);
    }

    public void setDebugDomain(String domain) {
        // TextUtils.isEmpty covers both null and "", so a blank domain never reaches native code;
        // use delDebugDomain to clear one.
        if (TextUtils.isEmpty(domain) || mNAAimeControl == null) {
            return;
        }
        mNAAimeControl.setDebugDomain(domain);
    }

    public void delDebugDomain() {
        if (mNAAimeControl == null) {
            return;
        }
        mNAAimeControl.delDebugDomain();
    }

    public boolean setUDCDataSync(String key, int resId) {
        boolean ret = false;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.setUDCDataSync(key, resId);
        return ret;
    }

    /**
     * set observer linkUserAddr
     *
     * @return true:success, false：fail
     */
    public boolean setLinkUserAddr(String key) {
        boolean ret = false;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.setLinkUserAddr(key);
        return ret;
    }

    /**
     * Like the other void forwarders, this silently does nothing before init or after destroy.
     */
    public void setUDCDataAsync(String businessId, long observerId, int frequency) {
        if (mNAAimeControl == null) {
            return;
        }
        mNAAimeControl.setUDCDataAsync(businessId, observerId, frequency);
    }

    /**
     * Returns "" when uninitialized; the array is handed to native code unchanged.
     */
    public String getUDCDataSync(String data[]) {
        String ret = "";
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.getUDCDataSync(data);
        return ret;
    }

    /**
     * get linkData by key
     *
     * @return "" when not initialized
     */
    public String getUDCLinkData(String key[]) {
        String ret = "";
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.getUDCLinkData(key);
        return ret;
    }

    /**
     * attach, detach and startUDCSync all return false when uninitialized, so false does not
     * separate a native failure from a missing native object.
     */
    public boolean attachUDCObserver(String ppKeysArray[], long pUDCObserver) {
        boolean ret = false;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.attachUDCObserver(ppKeysArray, pUDCObserver);
        return ret;
    }

    public boolean detachUDCObserver(long pUDCObserver) {
        boolean ret = false;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.detachUDCObserver(pUDCObserver);
        return ret;
    }

    public boolean startUDCSync(long pUDCObserver) {
        boolean ret = false;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.startUDCSync(pUDCObserver);
        return ret;
    }

    /**
     * size is forwarded unchanged; when uninitialized the false result reads the same as "not out
     * of local city".
     */
    public boolean isOutOfLocalCity(int size) {
        boolean ret = false;
        if (mNAAimeControl == null) {
            return ret;
        }
        ret = mNAAimeControl.isOutOfLocalCity(size);
        return ret;
    }
}
