/*
 * Passes data-engine results to registered listeners. eventNotify accepts only messages whose what
 * equals one fixed code and whose arg1 is in a fixed set. It hands arg1 and arg2 to each listener
 * in registration order.
 */
package com.baidu.platform.comapi.dataengine;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

class MapDataEngineNotifier {
    /**
     * Copy-on-write, so a listener can register or remove itself while eventNotify runs; the loop
     * walks the snapshot taken when it began. A listener registered twice is called twice.
     */
    private CopyOnWriteArrayList<MapDataEngineListener> mListeners;

    MapDataEngineNotifier() {
        mListeners = new CopyOnWriteArrayList<>();
    }

    void registListener(MapDataEngineListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    void removeListener(MapDataEngineListener listener) {
        mListeners.remove(listener);
    }

    public void eventNotify(Message msg) {
        if (msg.what != 65289) {
            return;
        }
        if (mListeners == null || mListeners.size() == 0) {
            return;
        }
        switch (msg.arg1) {
            case 61:
            case 62:
            case 66:
            case 69:
            case 70:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
                for(MapDataEngineListener listener : mListeners){
                    listener.onGetDataEngineRst(msg.arg1, msg.arg2);
                }
                break;
            default:
                break;
        }
    }
}
