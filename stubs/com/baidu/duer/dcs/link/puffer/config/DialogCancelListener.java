// Stand-in for the DuerOS SDK's puffer VAD model loader (the maker's SDK and its native models, not served). No model
// ships here: loading has nothing to do and is ready at once, with no model paths.
package com.baidu.duer.dcs.link.puffer.config;

public class DialogCancelListener {
    public interface Callback {
        void onReady();

        void onError(String errorMessage);
    }

    private static final DialogCancelListener INSTANCE = new DialogCancelListener();
    private volatile boolean loaded;

    public static DialogCancelListener getInstance() {
        return INSTANCE;
    }

    public static String getVadPath() {
        return "";
    }

    public boolean isModelLoaded() {
        return loaded;
    }

    public String getLstmVadPath() {
        return "";
    }

    public void load(Callback callback) {
        loaded = true;
        if (callback != null) {
            callback.onReady();
        }
    }
}
