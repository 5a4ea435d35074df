// Stand-in for the native material and user-data engine (JNI), which fetches operation content, the
// user's place history and synced user data from the map servers, and guesses the user's posture
// (driving, walking) from the sensors. Here no server or sensor feeds it: queries answer empty,
// registrations and observers get ids, and the posture is unknown (-1).
package com.baidu.platform.comjni.map.aime;

import com.baidu.platform.comapi.aime.AimeListener;

import java.util.concurrent.atomic.AtomicLong;

public class NAAimeControl {
    private final AtomicLong ids = new AtomicLong();

    public boolean init(int isDbUpdate) {
        return true;
    }

    public void dispose() {
    }

    public void findClass() {
    }

    public long regAimeListener(AimeListener listener, String businessId, String keys) {
        return listener == null ? 0 : listener.getNativeListenerPtr();
    }

    public boolean unRegAimelListener(long listenerPtr, String businessId, String keys) {
        return listenerPtr != 0;
    }

    public String getContentSync(String businessId, String key) {
        return "";
    }

    public long getContentAsync(AimeListener listener, String keys, String businessId) {
        return ids.incrementAndGet();
    }

    public String getHistorySync(int intent, int cityId, int startIndex, long startTs) {
        return "";
    }

    public void getHistoryAsync(AimeListener listener, long observerId, int intent, int cityId, int startIndex,
                                long startTs) {
    }

    public long contentRefresh(AimeListener listener, int type, String key, String cid) {
        return ids.incrementAndGet();
    }

    public boolean addHistorySync(String businessId) {
        return false;
    }

    public boolean setCollectInfo(String info) {
        return false;
    }

    public int getCurrentPosture() {
        return -1;
    }

    public long createNAObserver() {
        return ids.incrementAndGet();
    }

    public void delNAObserver(long observerId) {
    }

    public void setDebugDomain(String domain) {
    }

    public void delDebugDomain() {
    }

    public boolean setUDCDataSync(String key, int resId) {
        return false;
    }

    public boolean setLinkUserAddr(String key) {
        return false;
    }

    public void setUDCDataAsync(String businessId, long observerId, int frequency) {
    }

    public String getUDCDataSync(String[] data) {
        return "";
    }

    public String getUDCLinkData(String[] key) {
        return "";
    }

    public boolean attachUDCObserver(String[] keys, long observer) {
        return observer != 0;
    }

    public boolean detachUDCObserver(long observer) {
        return observer != 0;
    }

    public boolean startUDCSync(long observer) {
        return false;
    }

    public boolean isOutOfLocalCity(int size) {
        return false;
    }
}
