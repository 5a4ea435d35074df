/*
 * Bridges the voice layer with the GaldeRa SDK and the CarLife module proxy through one shared
 * instance. Page lifecycle calls close the conversation or resume wakeup only while the SDK is not
 * connected. Scene wake words live in one field that setSceneWords writes and getWord reads, with
 * getWord filling in a built-in list when it is empty. Directives reach the proxy on the main
 * thread, while statistics, UUID and current-voice calls forward to the proxy directly.
 */
package com.baidu.che.codriver;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.dcs.module.MusicDeviceModule;
import com.baidu.che.codriver.vr.WakeUpProxy;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Its only instance state is the scene-word set and a main-thread handler; every other call
 * delegates to other singletons.
 */
public class VoiceLogicBus {

    private static final String TAG = "VoiceLogicBus";
    private static VoiceLogicBus instance;
    /**
     * Shared by setSceneWords and getWord; it holds either the caller's own set or a built-in
     * CopyOnWriteArraySet, and stays null until one of them runs.
     */
    private Set<String> mDefaultWord;

    /**
     * Returns the holder's instance, which the JVM creates once, on first access of
     * InstanceHolder, without explicit locking.
     */
    public static VoiceLogicBus getInstance() {
        return VoiceLogicBus.InstanceHolder.instance;
    }

    /**
     * Skipped while the GaldeRa SDK is connected, so the conversation stays open.
     */
    public void onPageStop(){
        if (GaldeRaSdk.getInstance().isConnected()) {
            return;
        }
        LogUtil2.i(TAG,"galdeRa page stop");
        PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
    }

    /**
     * Resumes wakeup only if it is currently disabled, so a resume while wakeup is already enabled
     * makes no resumeWakeup call.
     */
    public void onPageResume() {
        if (GaldeRaSdk.getInstance().isConnected()) {
            return;
        }
        LogUtil2.i(TAG,"galdeRa page resume");
        if (!VrManager2.getInstance().isWakeupEnable()) {
            LogUtil2.i(TAG,"resume wp");
            VrManager2.getInstance().resumeWakeup();
        }
    }

    public void updateQQState() {
        LogUtil2.i(TAG, "updateQQState");
    }

    /**
     * Keeps the caller's set by reference even when it is empty; an empty set is not pushed to
     * wakeup, and the next getWord replaces it with the built-in list.
     */
    public void setSceneWords(@NonNull Set<String> cloudSet) {
        mDefaultWord = cloudSet;
        if (mDefaultWord.size() > 0) {
            LogUtil2.i(TAG,"setSceneWords = " + mDefaultWord.toString());
            //set scene word for wakeup
            WakeUpProxy.getInstance().setSceneWord(mDefaultWord);
        } else {
            LogUtil2.e(TAG, "setSceneWords is null!!!");
        }
    }

    /**
     * Example: after setSceneWords with an empty set, this call builds a new set from the 11
     * comma-separated phrases and returns it, but does not pass that list to WakeUpProxy.
     */
    public Set<String> getWord() {
        if (mDefaultWord == null || mDefaultWord.size() <= 0) {
            LogUtil2.i(TAG, "getSceneWord , cloudSet is null , create default");
            mDefaultWord = new CopyOnWriteArraySet<>();
            mDefaultWord.addAll(Arrays.asList("播放音乐,暂停播放,上一首,上一曲,下一首,下一曲,继续播放,继续导航,开始导航,放大地图,缩小地图".split(",")));
        }
        return mDefaultWord;
    }

    /**
     * The module is looked up by its namespace string; if none is found or it is not a
     * MusicDeviceModule, the click is dropped without logging.
     */
    public void sendClickLinked(String clickedUrl, String linkedUrl) {
        BaseDeviceModule audioPlayer = VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.audio_player");
        if (audioPlayer instanceof MusicDeviceModule) {
            ((MusicDeviceModule) audioPlayer).linkClicked(clickedUrl, linkedUrl);
        }
    }

    public void sendDcsToGaldeRa(final Directive directive) {
        LogUtil2.i(TAG, "sendDcsToGaldeRa = " + directive);
        // Directives without a JSON payload are dropped here, before anything is posted to the
        // main thread.
        if (directive == null || directive.jsonObjectDirective == null) {
            return;
        }

        // Posting makes the proxy call asynchronous on the main thread, so this method returns
        // before onReceiveDcs runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CarLifeModuleProxy.getInstance().onReceiveDcs(directive.jsonObjectDirective);
            }
        });
    }

    public void galderaStatistic(String event) {
        LogUtil2.i(TAG, "galderaStatistic id = " + event);
        CarLifeModuleProxy.getInstance().statistic(event);
    }

    public void galderaStatistic(String event, String tag) {
        LogUtil2.i(TAG, "galderaStatistic id = " + event + ", " + tag);
        CarLifeModuleProxy.getInstance().statistic(event, tag);
    }

    public String getUUID() {
        return CarLifeModuleProxy.getInstance().getUUID();
    }

    public String getCurrentVoice() {
        return CarLifeModuleProxy.getInstance().getCurrentVoice();
    }

    private static class InstanceHolder {
        private static VoiceLogicBus instance = new VoiceLogicBus();
    }

    /**
     * Bound to the main looper and created along with the instance, so it already exists when
     * sendDcsToGaldeRa posts to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
}
