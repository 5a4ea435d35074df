// Stand-in for the mini-app runtime's event message (the runtime is not here): an event, by name, that the host
// hands to a mini app's script.
package com.baidu.swan.apps.event.message;

public class EventMessage {

    public final String mEventName;

    public EventMessage(String eventName) {
        mEventName = eventName;
    }

    /** The script that sets this event's fields on the event object named {@code event}; a bare event has none. */
    public String toJsCode(String event) {
        return "";
    }
}
