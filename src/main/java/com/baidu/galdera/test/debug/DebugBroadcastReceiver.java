/*
 * Declares a broadcast receiver whose onReceive takes no action, plus a private helper that
 * forwards a text query to the codriver adapter only when AppInfo reports the network as
 * available. When the network is down, the helper shows the network-unconnected string as a toast
 * and also speaks it through the TTS player.
 */
package com.baidu.galdera.test.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.galdera.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.che.codriver.tts.TTSPlayerManager;

public class DebugBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "DebugBroadcastReceiver";

    public static final String ACTION_QUERY = "vr.intent.action.QUERY";
    public static final String ACTION_ANIM = "vr.intent.action.ANIM";

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Connectivity is checked before sending, so an offline query reaches the user as both a toast
     * and speech and is never handed to the codriver adapter.
     */
    private void sendQuery(Context context, String query) {
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            String networkUnconnected = context.getString(R.string.network_unconnected);
            ToastUtil2.showToast(networkUnconnected);
            TTSPlayerManager.getInstance().playSpeechTTS(networkUnconnected, 0, null);
        } else {
            CodriverAdapter.getInstance().sendQuery(query);
        }
    }

}
