/*
 * Runs a bound service whose binder answers car-info, music-info and control queries by delegating
 * to the shared message transmitter. It also keeps a list of remote callbacks. onCreate registers
 * the service with the transmitter, and onDestroy clears that reference and kills the callback
 * list. Each update method fans one value out to every registered callback, and each bind posts an
 * init event to business code.
 */
package com.baidu.carlife.core.common;

import com.baidu.galdera.core.common.CommonMsgTransmit;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.baidu.carlife.core.LogUtil2;

public class GalderaCommonService extends Service {

    private static final String TAG = "GalderaCommonService";

    private Binder serviceBinder = new CommonServiceStub();
    /**
     * RemoteCallbackList keys clients by binder, drops entries whose process dies, and must be
     * walked with a paired beginBroadcast and finishBroadcast.
     */
    private RemoteCallbackList<IGaldeRaCommonCallback> callbackList = new RemoteCallbackList<>();

    public void onCreate() {
        super.onCreate();
        LogUtil2.debug(TAG, "GalderaCommonService onCreate");
        CommonMsgTransmit.getInstance().setCommonService(this);
    }

    /**
     * Posts the post-init event with code 0 before returning the binder, so business code hears of
     * each bind that reaches this method.
     */
    public IBinder onBind(Intent intent) {
        LogUtil2.debug(TAG, "GalderaCommonService onBind");
        scheduleInitEvent();
        return this.serviceBinder;
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void scheduleInitEvent() {
        CommonMsgTransmit.getInstance().postMsgToBusiness(0, "GALDERA_INTERNAL_EVENT_POST_INIT", "");
    }

    /**
     * After kill, the list refuses new registrations and no longer holds any callback.
     */
    public void onDestroy() {
        CommonMsgTransmit.getInstance().setCommonService(null);
        this.callbackList.kill();
        super.onDestroy();
    }

    /**
     * The inner catch logs a failing callback and moves on to the next one. The finally always
     * ends the broadcast, which the next beginBroadcast needs.
     */
    public void onLyricsUpdate(String lyrics) {
        try {
            int size = this.callbackList.beginBroadcast();
            for (int i = 0; i < size; i++) {
                try {
                    this.callbackList.getBroadcastItem(i).onLyricsUpdate(lyrics);
                } catch (Exception error) {
                    LogUtil2.error(TAG, "onLyricsUpdate error : " + error);
                }
            }
        } catch (Exception error) {
            LogUtil2.error(TAG, "onLyricsUpdate error : " + error);
        } finally {
            this.callbackList.finishBroadcast();
        }
    }

    /**
     * Same broadcast pattern as onLyricsUpdate, carrying the music info string unchanged.
     */
    public void onMusicInfoUpdate(String musicInfo) {
        try {
            int size = this.callbackList.beginBroadcast();
            for (int i = 0; i < size; i++) {
                try {
                    this.callbackList.getBroadcastItem(i).onMusicInfoUpdate(musicInfo);
                } catch (Exception error) {
                    LogUtil2.error(TAG, "onMusicInfoUpdate error : " + error);
                }
            }
        } catch (Exception error) {
            LogUtil2.error(TAG, "onMusicInfoUpdate error : " + error);
        } finally {
            this.callbackList.finishBroadcast();
        }
    }

    /**
     * Same broadcast pattern, passing the status int through as received.
     */
    public void onPlayStatusChange(int status) {
        try {
            int size = this.callbackList.beginBroadcast();
            for (int i = 0; i < size; i++) {
                try {
                    this.callbackList.getBroadcastItem(i).onPlayStatusChange(status);
                } catch (Exception error) {
                    LogUtil2.error(TAG, "onPlayStatusChange error : " + error);
                }
            }
        } catch (Exception error) {
            LogUtil2.error(TAG, "onPlayStatusChange error : " + error);
        } finally {
            this.callbackList.finishBroadcast();
        }
    }

    /**
     * Both values pass through unchanged, and each callback receives currentTime first, then
     * totalTime.
     */
    public void onProgressUpdate(int currentTime, int totalTime) {
        try {
            int size = this.callbackList.beginBroadcast();
            for (int i = 0; i < size; i++) {
                try {
                    this.callbackList.getBroadcastItem(i).onProgressUpdate(currentTime, totalTime);
                } catch (Exception error) {
                    LogUtil2.error(TAG, "onProgressUpdate error : " + error);
                }
            }
        } catch (Exception error) {
            LogUtil2.error(TAG, "onProgressUpdate error : " + error);
        } finally {
            this.callbackList.finishBroadcast();
        }
    }

    /**
     * Calls from other processes run on binder threads. The three queries return whatever the
     * transmitter returns, with no caching here.
     */
    private final class CommonServiceStub extends IGaldeRaCommonService.Stub {

        @Override
        public String getCarServiceInfo() throws RemoteException {
            return CommonMsgTransmit.getInstance().getCarServiceInfo();
        }

        @Override
        public String getMusicInfo() throws RemoteException {
            return CommonMsgTransmit.getInstance().getMusicInfo();
        }

        @Override
        public boolean control(int command) throws RemoteException {
            return CommonMsgTransmit.getInstance().control(command);
        }

        @Override
        public void registerCommonCallback(IGaldeRaCommonCallback callBack) throws RemoteException {
            // The list is keyed by binder, so registering the same client binder again leaves one
            // entry.
            GalderaCommonService.this.callbackList.register(callBack);
        }

        @Override
        public void unregisterCommonCallback(IGaldeRaCommonCallback callBack) throws RemoteException {
            GalderaCommonService.this.callbackList.unregister(callBack);
        }
    }
}
