/*
 * Routes car-side input and session control to the shared MultiScreenClient singleton, and gates
 * key handling on a readiness check. init binds the client to its service. Display start and stop,
 * raw input events and state changes pass straight through. Hardware keys are first remapped by
 * ChannelMatcher and become dispatchState calls only while isReady holds, which needs both the
 * flag set by setReady and a touch callback on the client. The swan-activity flag is only recorded
 * and read back.
 */
package com.baidu.carlife.multi.audio;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.config.ChannelMatcher;
import com.baidu.carlife.multi.MultiScreenClient;
import com.baidu.galdera.core.CommonParams;

public class InputDispatcher {
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static InputDispatcher instance;

    private boolean swanActive = false;

    private MultiScreenClient sessionManager;

    private boolean ready;

    private InputDispatcher() {
        sessionManager = MultiScreenClient.getInstance();
    }

    public static InputDispatcher getInstance() {
        if (instance == null) {
            instance = new InputDispatcher();
        }
        return instance;
    }

    public void init(Context context) {
        sessionManager.bindToService(context);
    }

    public void dispatchInputEvent(InputEvent event) {
        sessionManager.injectInputEvent(event);
    }

    public void dispatchState(int type, int state) {
        LogUtil2.debug(MultiScreenClient.TAG, " dispatchState type:" + type + " state:" + state);
        sessionManager.dispatchState(type, state);
    }

    /**
     * Returns false while not ready. Once ready, every key code returns true, including codes the
     * switch does not forward.
     */
    public boolean onHardKeyCodeEvent(int keyCode) {
        LogUtil2.debug(MultiScreenClient.TAG, "onHardKeyCodeEvent keycode:" + keyCode);
        if (!isReady()) {
            return false;
        }
        // The cases below are matched against the swapped code, not the raw hardware code.
        keyCode = ChannelMatcher.getInstance().swapCode(keyCode);
        // forward selected mapped key codes to the multi-screen client; all keys are consumed
        switch (keyCode) {
            case CommonParams.KEYCODE_SEEK_SUB:
            case CommonParams.KEYCODE_SEEK_ADD:
                // Type 2 carries the mapped key code itself as the state value.
                dispatchState(2, keyCode);
                break;
            case CommonParams.KEYCODE_MEDIA_START:
            case CommonParams.KEYCODE_MEDIA_STOP:
                dispatchState(2, keyCode);
                break;
            case CommonParams.KEYCODE_VR_START:
                // The voice key sends type 1 with STATE_OFF, the same message dispatchExit sends.
                dispatchState(1, MultiStates.STATE_OFF);
                break;
            default:
        }
        return true;
    }

    public void setSessionStatus(int status) {
        sessionManager.startDisplay(status);
    }

    public void reset() {
        sessionManager.stopDisplay();
    }

    public boolean isReady() {
        // setReady(true) alone is not enough: the client must also have a touch callback.
        return ready && sessionManager.hasTouchCallback();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * context is not used. Returns whether the off state was sent.
     */
    public boolean dispatchExit(Context context) {
        if (isReady()) {
            getInstance().dispatchState(1, MultiStates.STATE_OFF);
            return true;
        }
        return false;
    }

    public void stopAudioIfPlaying() {
        if (MultiAudioSender.getInstance().isActive()) {
            MultiAudioSender.getInstance().sendCommand(MultiAudioSender.COMMAND_PAUSE);
        }
    }

    public void onSwanActivityStarted() {
        swanActive = true;
        Log.d(MultiScreenClient.TAG, "recvSwanActivityStatee");
    }

    public void onSwanActivityStopped() {
        swanActive = false;
    }

    public boolean isSwanActivityActive() {
        return swanActive;
    }
}
