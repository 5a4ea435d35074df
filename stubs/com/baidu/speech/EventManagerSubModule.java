// Stand-in for the speech SDK's sub-module interface (mic, VAD, decoder parts of a recognizer): a part
// that reports its events to the event manager that owns it.
package com.baidu.speech;

public interface EventManagerSubModule extends EventManager {
    void setOwner(EventManager owner);
}
