// Stand-in for the mini-app runtime's data event (the runtime is not here): a "message" event that carries data
// for a mini-app page.
package com.baidu.swan.apps.event.message;

public class EventData<T> extends EventMessage {
    public T mData;

    public EventData() {
        super("message");
    }
}
