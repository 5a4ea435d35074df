package com.baidu.che.codriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.che.codriver.apitest.utils.CommandRequestConfig;
import com.baidu.che.codriver.apitest.utils.MusicInfoSharedPreference;

/**
 * Asked to go on playing (com.baidu.che.codriver.request.continue.play): plays the track fetched at sign-in, if one
 * is waiting.
 */
public class ContinuePlayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MusicInfoSharedPreference.getIsLoginAndContinuePlay()) {
            CommandRequestConfig.getInstance().playMusicForLogin();
        }
    }
}
