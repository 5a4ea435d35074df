// Stand-in for the speech SDK's queued event post (the maker's speech engine, not served): its message id, params,
// data stream and listener.
package com.baidu.speech.postevent;

import com.baidu.speech.EventListener;

import java.io.InputStream;
import java.util.HashMap;

public class DcsEvent {
    public String messageId;
    public HashMap paramsMap;
    public InputStream dataStream;
    public EventListener listener;

    public void setParam(String messageId, HashMap params, InputStream dataStream, EventListener listener) {
        this.messageId = messageId;
        this.paramsMap = params;
        this.dataStream = dataStream;
        this.listener = listener;
    }
}
