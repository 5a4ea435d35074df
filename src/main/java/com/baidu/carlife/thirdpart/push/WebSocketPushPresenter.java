/*
 * Speaks pushed text aloud and later passes that push's session id to the co-driver adapter.
 * submitTtsQuery records the session id and starts speech. When the voice-control presenter
 * reports its flag as true, onFlagChanged forwards the last recorded id. An id is sent only after
 * a query has arrived, and it is never cleared, so each later true flag sends the same id again.
 */
package com.baidu.carlife.thirdpart.push;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.DcsCallbacks;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.galdera.thirdpart.push.PushCallbacks;

public class WebSocketPushPresenter implements DcsCallbacks.FlagListener, PushCallbacks.TtsQueryCallback {

    private static final String TAG = "WebSocketPushPresenter";

    private Context mContext;
    private String mSessionId;

    /**
     * One shared listener serves every speak call. It only logs start, finish, errors and data
     * arrival, so nothing here waits for playback to end.
     */
    private ITtsTool.TtsPlayCallback mTtsPlayCallback = new ITtsTool.TtsPlayCallback() {
        @Override
        public void onSpeechStart() {
            LogUtil2.debug(TAG, "onSpeechStart");
        }

        @Override
        public void onSpeechFinish() {
            LogUtil2.debug(TAG, "onSpeechFinish");
        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {

        }

        @Override
        public void onError(int i, String s) {
            LogUtil2.debug(TAG, "onError: " + s);
        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {
            LogUtil2.debug(TAG, "onSynthesizeDataArrived");
        }
    };

    public WebSocketPushPresenter(Context context) {
        mContext = context;
        // Registration happens in the constructor, so onFlagChanged can fire before any session id
        // has been stored.
        VoiceControlPresenter.getInstance().addConfirmListener(this);
    }

    @Override
    public void submitTtsQuery(String text, String sessionId) {
        mSessionId = sessionId;
        CarLifeAudioTool.getInstance().getTtsTool().speak(text, mTtsPlayCallback);
    }

    @Override
    public void onFlagChanged(boolean b) {
        if (b && !TextUtils.isEmpty(mSessionId)){
            CodriverAdapter.getInstance().notifySessionId(mSessionId);
        }
    }
}
