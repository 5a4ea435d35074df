// Stand-in for the mini-app runtime's event message (the runtime is not here): an event, by name, that the host
// hands to a mini app's script.
package com.baidu.swan.apps.event.message;

public class EventMessage {

    public final String mEventName;

    public EventMessage(String eventName) {
        mEventName = eventName;
    }
}
