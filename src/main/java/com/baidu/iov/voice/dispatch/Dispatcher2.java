/*
 * Contract for an action handler: its action key, handling a raw JSON message, and register and
 * unregister of VSLData.
 */
package com.baidu.iov.voice.dispatch;

import com.baidu.iov.voice.data.VSLData;

public interface Dispatcher2 {
    String getAction();

    boolean dispatch(String data);

    void register(VSLData data);

    void unregister(VSLData data);
}
