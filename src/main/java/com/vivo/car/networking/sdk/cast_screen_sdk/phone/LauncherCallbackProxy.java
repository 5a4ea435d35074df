/*
 * Forwards phone-side events and queries to the car launcher through a CarLauncherCallback handed
 * in by setLauncherCallback. Each public method gets its target from getLauncherCallback. While no
 * callback is set, that method supplies a do-nothing stub, so early calls only log and return
 * false, null or -1. Most methods log a RemoteException from the car side and rethrow it, but
 * isNavShowing and requestRecordPermission swallow it. The only shared state is the single
 * callback field, which each set call replaces wholesale.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.launcher.CarLauncherCallback;
import com.vivo.car.networking.sdk.bean.LyricsDisplayBean;
import com.vivo.car.networking.sdk.util.Logger2;

import java.util.List;

/**
 * 负责和车机端CarLauncherCallback进行IPC通信
 */
public class LauncherCallbackProxy {
    private static final String TAG = "LauncherCallbackProxy";
    /**
     * Remote launcher endpoint; null until setLauncherCallback runs, and every forwarder reads it
     * afresh, so a later set takes effect on the next call.
     */
    private CarLauncherCallback launcherCallback;

    /**
     * The lyrics bean is passed through unchanged; a RemoteException is logged and then rethrown
     * so the caller still sees the failure.
     */
    public void onLyricsUpdate(LyricsDisplayBean lyricsDisplayBean) throws RemoteException {
        try {
            getLauncherCallback().onLyricsUpdate(lyricsDisplayBean);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onLyricsUpdate:", e);
            throw e;
        }

    }

    /**
     * Progress and total go out as given, with no range or ordering check on this side.
     */
    public void onProgressUpdate(int progress, int total) throws RemoteException {
        try {
            getLauncherCallback().onProgressUpdate(progress, total);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onProgressUpdate:", e);
            throw e;
        }
    }

    /**
     * The music info is forwarded as a raw JSON string; nothing here parses or validates it.
     */
    public void onMusicInfoUpdate(String musicInfoJson) throws RemoteException {
        try {
            getLauncherCallback().onMusicInfoUpdate(musicInfoJson);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onProgressUpdate:", e);
            throw e;
        }
    }

    /**
     * The status code is passed through untouched, so its meaning is whatever the car-side
     * callback expects.
     */
    public void onPlayStatusChange(int status) throws RemoteException {
        try {
            getLauncherCallback().onPlayStatusChange(status);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onProgressUpdate:", e);
            throw e;
        }
    }

    /**
     * 进入导航界面
     */
    public void notifyNavigationStart() throws RemoteException {
        // Navigation start and stop map one to one onto the callback's onNavigationStart and
        // onNavigationStop.
        try {
            getLauncherCallback().onNavigationStart();
        } catch (RemoteException e) {
            Logger2.e(TAG, "onNavigationStart empty", e);
            throw e;

        }
    }

    /**
     * 退出导航
     */
    public void notifyNavigationStop() throws RemoteException {
        try {
            getLauncherCallback().onNavigationStop();
        } catch (RemoteException e) {
            Logger2.e(TAG, "onNavigationStop empty", e);
            throw e;
        }
    }

    /**
     * Show and dismiss of the loading tips are separate calls; this class keeps no record of which
     * was sent last.
     */
    public void onShowLoadingTips() throws RemoteException {
        try {
            getLauncherCallback().onShowLoadingTips();
        } catch (RemoteException e) {
            Logger2.e(TAG, "showLoadingTips empty", e);
            throw e;
        }
    }

    public void onDisLoadingTips() throws RemoteException {
        try {
            getLauncherCallback().onDisLoadingTips();
        } catch (RemoteException e) {
            Logger2.e(TAG, "dissLoadingTips empty", e);
            throw e;
        }
    }

    public void onUpdateMusicImage(Bitmap bmp) throws RemoteException {
        try {
            // 200 * 1000 * 1024 is 204,800,000 bytes. A 4000 x 3000 ARGB_8888 bitmap needs
            // 48,000,000 bytes and is sent, while anything over the limit returns silently,
            // without reaching the launcher and without throwing. A null bitmap skips the check
            // and is forwarded as null.
            if (bmp != null && bmp.getAllocationByteCount() > 200 * 1000 * 1024) { // 过大的图片不传递
                return;
            }
            getLauncherCallback().onUpdateMusicImage(bmp);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onUpdateMusicImage empty", e);
            throw e;
        }
    }


    /**
     * The vehicle state is forwarded as a bare int, with no mapping on this side.
     */
    public void onUpdateVehicleState(int status) throws RemoteException {
        try {
            getLauncherCallback().onUpdateVehicleState(status);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onUpdateVehicleState empty", e);
            throw e;
        }
    }

    /** The navigation on/off state, with no extras, like notifyNavAddrAcquired. */
    public void notifyNavStatusChange(boolean on) throws RemoteException {
        try {
            // The car side always receives null extras; notifyNavStatusChange2 makes this
            // identical call.
            getLauncherCallback().notifyNavStatusChange(on, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "notifyNavStatusChange empty", e);
            throw e;
        }
    }

    public void notifyNavAddrAcquired(String addr) throws RemoteException {
        try {
            // The extras argument is fixed to null and the address string is forwarded as given,
            // including null.
            getLauncherCallback().onNavAddrAcquired(addr, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onNavAddrAcquired empty", e);
            throw e;
        }
    }

    /**
     * Unlike most forwarders here, this one declares no exception. A RemoteException is printed
     * and the initial false is returned, so false can mean either not showing or a failed call.
     */
    public boolean isNavShowing() {
        boolean isShow = false;
        try {
            isShow = getLauncherCallback().isNavShowing();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isShow;
    }

    public void onLoadingMapCompleted() throws RemoteException {
        // With no launcher set, the stub only logs and returns normally, so the log line after the
        // try block still runs.
        try {
            getLauncherCallback().onLoadingMapCompleted();
        } catch (RemoteException e) {
            Logger2.e(TAG, "onLoadingMapCompleted empty", e);
            throw e;
        }
        Logger2.e(TAG, "onLoadingMapCompleted empty");
    }

    public boolean isBigNavigationState() throws RemoteException {
        try {
            // The answer comes straight from the car side; the stub answers false when no callback
            // is set.
            return getLauncherCallback().isBigNavigationState();
        } catch (RemoteException e) {
            Logger2.d(TAG, "isBigNavigationState() error:" + e);
            throw e;
        }
    }

    /**
     * The full-screen flag is passed through; the resulting state can be read back with
     * isBigNavigationState.
     */
    public void switchToBigNavigation(boolean isFullScreen) throws RemoteException {
        try {
            getLauncherCallback().switchToBigNavigation(isFullScreen);
        } catch (RemoteException e) {
            Logger2.d(TAG, "switchToBigNavigation() error:" + e);
            throw e;
        }

    }

    public boolean isGalderaMusicStream() throws RemoteException {
        try {
            // The result is logged before it is returned, so each query leaves a trace of the
            // value the car side gave.
            boolean iscar = getLauncherCallback().isGalderaMusicStream();
            Logger2.e(TAG, "isGalderaMusicStream  " + iscar);
            return iscar;
        } catch (RemoteException e) {
            Logger2.e(TAG, "isGalderaMusicStream empty", e);
            throw e;
        }
    }

    public void onUpdateVoiceTheme(int theme) throws RemoteException {
        try {
            // The success log is written only after the remote call returns, so a failed call
            // produces just the error log. The same order holds in the card, click, back and
            // download forwarders below.
            getLauncherCallback().onUpdateVoiceTheme(theme);
            Logger2.e(TAG, "onUpdateVoiceTheme  " + theme);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onUpdateVoiceTheme empty", e);
            throw e;
        }
    }

    public void onUpdateOperationsCard(List<String> cards) throws RemoteException {
        try {
            // The card strings go out as one list in a single call; the list is neither copied nor
            // checked here.
            getLauncherCallback().onUpdateOperationsCard(cards);
            Logger2.e(TAG, "onUpdateOperationsCard  ");
        } catch (RemoteException e) {
            Logger2.e(TAG, "onUpdateOperationsCard empty", e);
            throw e;
        }
    }

    public void onNotifyClickedMap() throws RemoteException {
        try {
            getLauncherCallback().onNotifyClickedMap();
            Logger2.e(TAG, "onNotifyClickedMap  ");
        } catch (RemoteException e) {
            Logger2.e(TAG, "onNotifyClickedMap empty", e);
            throw e;
        }
    }

    public void onNotifyClickedBack() throws RemoteException {
        try {
            getLauncherCallback().onNotifyClickedBack();
            Logger2.e(TAG, "onNotifyClickedBack  ");
        } catch (RemoteException e) {
            Logger2.e(TAG, "onNotifyClickedBack empty", e);
            throw e;
        }
    }

    public void goBackLauncherMain() throws RemoteException {
        try {
            // Asks the car side to return to the launcher's main screen; no result is returned.
            getLauncherCallback().goBackLauncherMain();
            Logger2.e(TAG, "goBackLauncherMain  ");
        } catch (RemoteException e) {
            Logger2.e(TAG, "goBackLauncherMain empty", e);
            throw e;
        }
    }

    /** Asks the car's launcher to show itself; a failed call is logged and rethrown. */
    public void showLauncher() throws RemoteException {
        try {
            getLauncherCallback().showLauncher();
        } catch (RemoteException e) {
            Logger2.e(TAG, "showLauncher empty", e);
            throw e;
        }
    }

    /** Asks the car's launcher to close; a failed call is logged and rethrown. */
    public void closeLauncher() throws RemoteException {
        try {
            getLauncherCallback().closeLauncher();
        } catch (RemoteException e) {
            Logger2.e(TAG, "closeLauncher empty", e);
            throw e;
        }
    }

    public void onNotifyDownloadApp(String packageName) throws RemoteException {
        try {
            // The package name is forwarded and then logged; a null name is passed on as is.
            getLauncherCallback().onNotifyDownloadApp(packageName);
            Logger2.e(TAG, "onNotifyDownloadApp-" + packageName);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onNotifyDownloadApp empty", e);
            throw e;
        }
    }

    public void onLostFocus(int mode) throws RemoteException {
        try {
            getLauncherCallback().onLostFocus(mode);
            Logger2.e(TAG, "onMapLostFocus  type =" + mode);
        } catch (Exception e) {
            Logger2.e(TAG, "onMapLostFocus empty", e);
            throw e;
        }
    }

    public void getDownloadAppState(String packageName, MessageCallback callback) throws RemoteException {
        try {
            // The state comes back through the MessageCallback, not through a return value. The
            // stub used when no launcher is set never invokes that callback, so a caller waiting
            // on it gets no reply.
            getLauncherCallback().getDownloadAppState(packageName, callback);
            Logger2.e(TAG, "getDownloadAppState  " + packageName);
        } catch (RemoteException e) {
            Logger2.e(TAG, "getDownloadAppState empty", e);
            throw e;
        }
    }

    public String getHomeAddrsJson2() throws RemoteException {
        try {
            // The pid is fixed at 0 and the callback at null, so the JSON is taken from the direct
            // return value. That value is null when no launcher callback is set.
            return getLauncherCallback().getHomeAddrsJson(0, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "getVivoHomeAddrsJson empty", e);
            throw e;
        }
    }

    public String getCompanyAddrsJson2() throws RemoteException {
        try {
            // Uses the same fixed arguments as getHomeAddrsJson2; the stub likewise returns null.
            return getLauncherCallback().getCompanyAddrsJson(0, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "getCompanyAddrsJson empty", e);
            throw e;
        }
    }

    public boolean isRealMusicPlaying() throws RemoteException {
        try {
            // Without a set callback the stub answers false, so false does not prove the car side
            // was asked.
            return getLauncherCallback().isRealMusicPlaying();
        } catch (RemoteException e) {
            Logger2.e(TAG, "isRealMusicPlaying empty", e);
            throw e;
        }
    }

    public boolean hasCommuterAddressPermission() throws RemoteException {
        try {
            // With no launcher set, the stub answers false, so this reads as no permission rather
            // than as a failure.
            return getLauncherCallback().hasCommuterAddressPermission();
        } catch (RemoteException e) {
            Logger2.e(TAG, "hasCommuterAddressPermission empty", e);
            throw e;
        }
    }

    public void setLauncherCallback(CarLauncherCallback callback) {
        // The new callback is logged together with the current stack trace, so each replacement
        // can be traced. There is no null check, so passing null sends later calls back to the
        // stub.
        Logger2.e(TAG, "callback = " + callback);
        Logger2.printStackTrace();
        this.launcherCallback = callback;
    }

    public boolean isShowAutoNavi() throws RemoteException {
        try {
            // This query is answered by the stub with false and no log line when no callback is
            // set.
            return getLauncherCallback().isShowAutoNavi();
        } catch (RemoteException e) {
            Logger2.e(TAG, "isShowAutoNavi empty", e);
            throw e;
        }
    }

    public void notifyNavStatusChange2(boolean on) throws RemoteException {
        try {
            // Sends the same remote call with null extras as notifyNavStatusChange, so either
            // method can be used.
            getLauncherCallback().notifyNavStatusChange(on, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "notifyNavStatusChange empty", e);
            throw e;
        }
    }

    public int getForegroundMapSource() throws RemoteException {
        try {
            // This is -1 whenever no launcher callback has been set, since the stub returns that
            // value.
            return getLauncherCallback().getForegroundMapSource();
        } catch (RemoteException e) {
            Logger2.e(TAG, "getForegroundMapSource empty", e);
            throw e;
        }
    }

    public int getSmallMapSource() throws RemoteException {
        try {
            // The stub also returns -1 here, so callers cannot tell an unset launcher from a car
            // side that reports -1.
            return getLauncherCallback().getSmallMapSource();
        } catch (RemoteException e) {
            Logger2.e(TAG, "getSmallMapSource empty", e);
            throw e;
        }
    }

    /** Asks the car side to get the record permission granted; a failed call is only logged. */
    public void requestRecordPermission() {
        try {
            getLauncherCallback().requestRecordPermission();
        } catch (RemoteException e) {
            // This failure is only logged; the method declares no exception, so callers cannot
            // tell a failed request from a delivered one.
            Logger2.e(TAG, "requestRecordPermission:", e);
        }
    }

    /**
     * Returns the stored callback or, when none is set, a new anonymous stub built on each call.
     * The stub is never stored, and none of its methods actually throws, so the rethrow paths
     * above apply only to a real callback.
     */
    private CarLauncherCallback getLauncherCallback() {
        if (null == launcherCallback) {
            // Stub defaults: void methods just log, boolean queries return false, address lookups
            // return null and the map-source queries return -1.
            return new CarLauncherCallback() {
                @Override
                public void onLyricsUpdate(LyricsDisplayBean lyricsDisplayBean) throws RemoteException {
                    Logger2.e(TAG, "onLyricsUpdate empty");
                }

                @Override
                public void onProgressUpdate(int progress, int total) throws RemoteException {
                    Logger2.e(TAG, "onProgressUpdate empty");
                }

                @Override
                public void onMusicInfoUpdate(String musicInfoJson) throws RemoteException {
                    Logger2.e(TAG, "onMusicInfoUpdate empty");
                }

                @Override
                public void onPlayStatusChange(int status) throws RemoteException {
                    Logger2.e(TAG, "onPlayStatusChange empty");
                }

                @Override
                public void onNavigationStart() throws RemoteException {
                    Logger2.e(TAG, "onNavigatrionStart empty");
                }

                @Override
                public void onNavigationStop() throws RemoteException {
                    Logger2.e(TAG, "onNavigatrionStop empty");
                }

                @Override
                public void onShowLoadingTips() throws RemoteException {
                    Logger2.e(TAG, "showLoadingTips empty");
                }

                @Override
                public void onDisLoadingTips() throws RemoteException {
                    Logger2.e(TAG, "onDisLoadingTips empty");
                }

                @Override
                public void onUpdateMusicImage(Bitmap bmp) throws RemoteException {
                    Logger2.e(TAG, "updataMusicImage empty");
                }

                @Override
                public void onUpdateVehicleState(int status) throws RemoteException {
                    Logger2.e(TAG, "onUpdateVehicleState empty");
                }

                @Override
                public void onNavAddrAcquired(String addr, Bundle extras) throws RemoteException {
                    Logger2.e(TAG, "onNavAddrAcquired empty");
                }

                @Override
                public boolean isNavShowing() throws RemoteException {
                    // This answer and isShowAutoNavi's are given without any log line, unlike the
                    // other stub queries.
                    return false;
                }

                @Override
                public void onLoadingMapCompleted() throws RemoteException {
                    Logger2.e(TAG, "onLoadingMapCompleted empty");
                }

                @Override
                public boolean isGalderaMusicStream() throws RemoteException {
                    Logger2.e(TAG, "isGalderaMusicStream empty");
                    return false;
                }

                @Override
                public void onLostFocus(int mode) throws RemoteException {
                    Logger2.e(TAG, "onMapLostFocus empty");
                }

                @Override
                public void switchToBigNavigation(boolean isFullScreen) throws RemoteException {
                    Logger2.e(TAG, "switchToBigNavigation empty");
                }

                @Override
                public void getDownloadAppState(String packageName, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "getDownloadAppState empty");
                }

                @Override
                public void goBackLauncherMain() throws RemoteException {
                    Logger2.e(TAG, "goBackLauncherMain empty");
                }

                @Override
                public boolean isShowAutoNavi() throws RemoteException {
                    return false;
                }

                @Override
                public String getHomeAddrsJson(int pid, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "getHomeAddrsJson empty");
                    return null;
                }

                @Override
                public String getCompanyAddrsJson(int pid, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "getCompanyAddrsJson empty");
                    return null;
                }

                @Override
                public boolean isRealMusicPlaying() throws RemoteException {
                    Logger2.e(TAG, "isRealMusicPlaying empty");
                    return false;
                }

                @Override
                public boolean hasCommuterAddressPermission() throws RemoteException {
                    Logger2.e(TAG, "hasCommuterAddressPermission empty");
                    return false;
                }

                @Override
                public void notifyNavStatusChange(boolean on, Bundle extras) throws RemoteException {
                    Logger2.e(TAG, "notifyNavStatusChange empty");

                }

                @Override
                public int getForegroundMapSource() throws RemoteException {
                    Logger2.e(TAG, "getForegroundMapSource empty");
                    // This -1 is the value the map-source forwarders pass back while no launcher
                    // is set.
                    return -1;
                }

                @Override
                public int getSmallMapSource() throws RemoteException {
                    Logger2.e(TAG, "getSmallMapSource empty");
                    return -1;
                }

                @Override
                public void onUpdateVoiceTheme(int theme) throws RemoteException {
                    Logger2.e(TAG, "onUpdateVoiceTheme empty");
                }

                @Override
                public void onUpdateOperationsCard(List<String> cards) throws RemoteException {
                    Logger2.e(TAG, "onUpdateOperationsCard empty");
                }

                @Override
                public void onNotifyClickedMap() throws RemoteException {
                    Logger2.e(TAG, "onNotifyClickedMap empty");

                }

                @Override
                public void onNotifyClickedBack() throws RemoteException {
                    Logger2.e(TAG, "onNotifyClickedBack empty");
                }

                @Override
                public boolean isBigNavigationState() throws RemoteException {
                    Logger2.e(TAG, "isBigNavigationState empty");
                    return false;
                }

                @Override
                public void onNotifyDownloadApp(String packageName) throws RemoteException {
                    Logger2.e(TAG, "onNotifyDownloadApp empty");
                }

                @Override
                public void requestRecordPermission() throws RemoteException {
                    Logger2.e(TAG, "requestRecordPermission empty");
                }

                @Override
                public void showLauncher() throws RemoteException {
                    Logger2.e(TAG, "showLauncher empty");
                }

                @Override
                public void closeLauncher() throws RemoteException {
                    Logger2.e(TAG, "closeLauncher empty");
                }

                @Override
                public IBinder asBinder() {
                    // No binder backs the stub, so asBinder has nothing to return but null.
                    return null;
                }
            };
        }
        return launcherCallback;
    }
}
