/*
 * Static helpers that end the current process, either at once through killProcess on its own pid,
 * or after moving the task to the back and asking the Swan UI service to stop.
 */
package com.baidu.swan.voice;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.voice.VoiceManager;
import android.app.Activity;
import com.baidu.swan.apps.lifecycle.LifecycleManager;

public class ProcessKiller {

    /**
     * 根据AppKey杀掉当前进程
     *
     * @param appKey
     */
    public static boolean killIfAppKey(String appKey) {
        // Compares against the key VoiceManager currently holds; on a mismatch the process keeps
        // running and false is returned.
        String key = VoiceManager.getInstance().getAppkey();
        if (TextUtils.equals(appKey, key)) {
            kill();
            return true;
        }
        return false;
    }

    /**
     * 杀掉当前进程
     */
    public static boolean killNow() {
        kill();
        return true;
    }

    private static void kill() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * The activity, if one exists, is moved to the back before killMyself runs, so the UI leaves
     * the screen first.
     */
    private static void moveBackAndKill() {
        Activity app = LifecycleManager.getInstance().getActivity();
        if (app != null) {
            app.moveTaskToBack(true);
        }
        ServiceProvider.provideSwanUi().killMyself();
    }

    /**
     * 将任务移到后台，再结束进程
     */
    public static boolean killAllOnCommand(String type) {
        moveBackAndKill();
        return true;
    }


}
