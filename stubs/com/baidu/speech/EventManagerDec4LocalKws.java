// Stand-in for the speech SDK's local keyword decoder (a native engine, not in this build): it takes
// the decoder commands and, with no engine, finds no keyword and reports nothing.
package com.baidu.speech;

import android.content.Context;

public class EventManagerDec4LocalKws implements EventManagerSubModule {
    EventManagerDec4LocalKws(Context context, String prefix) {
    }

    @Override
    public void setOwner(EventManager owner) {
    }

    @Override
    public void registerListener(EventListener listener) {
    }

    @Override
    public void unregisterListener(EventListener listener) {
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
    }
}
