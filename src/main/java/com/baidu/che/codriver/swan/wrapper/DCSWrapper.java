package com.baidu.che.codriver.swan.wrapper;

import android.content.Context;

import com.baidu.atomlibrary.boost.AtomMethod;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.dueros.IDCSWrapper;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

/**
 * The card page's "DCSWrapper" object: each script call goes to the screen hosting the page (its
 * SwanUIController), which sends the scene as client context, asks by text, speaks or stops.
 * Without a controller the calls do nothing and the id calls answer null.
 */
public class DCSWrapper extends ObjectWrapper implements IDCSWrapper {

    private SwanUIController mController;

    public DCSWrapper(Context context) {
    }

    public void setSwanUIController(SwanUIController controller) {
        mController = controller;
    }

    @MethodInject("sendClientContext")
    @AtomMethod("sendClientContext")
    public void sendClientContext(String scene) {
        if (mController != null) {
            mController.sendClientContext(scene);
        }
    }

    @MethodInject("cacheScene")
    @AtomMethod("cacheScene")
    public void cacheScene(String scene) {
        if (mController != null) {
            mController.cacheScene(scene);
        }
    }

    @MethodInject("getActiveDialogRequestId")
    @AtomMethod("getActiveDialogRequestId")
    public void getActiveDialogRequestId(Callback2 callback) {
        callback.call(mController == null ? null : mController.getActiveDialogRequestId());
    }

    @MethodInject("createActiveDialogRequestId")
    @AtomMethod("createActiveDialogRequestId")
    public void createActiveDialogRequestId(Callback2 callback) {
        callback.call(mController == null ? null : mController.createActiveDialogRequestId());
    }

    @MethodInject("queryByText")
    @AtomMethod("queryByText")
    public void queryByText(String query) {
        if (mController != null) {
            mController.queryByText(query);
        }
    }

    @MethodInject("textToSpeech")
    @AtomMethod("textToSpeech")
    public void textToSpeech(String speech) {
        if (mController != null) {
            mController.textToSpeech(speech);
        }
    }

    @MethodInject("stopTTS")
    @AtomMethod("stopTTS")
    public void stopTTS() {
        if (mController != null) {
            mController.stopTTS();
        }
    }

    @MethodInject("stopASR")
    @AtomMethod("stopASR")
    public void stopASR() {
        if (mController != null) {
            mController.stopASR();
        }
    }
}
