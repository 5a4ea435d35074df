// Stand-in for the DuerOS SDK's CES statistics flow (the maker's SDK, not served): it notes its events locally.
package com.baidu.duer.dcs.ces.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class Flow {
    public final String id;
    public final Map<String, String> events = new LinkedHashMap<>();
    public String value;
    public boolean ended;

    public Flow(String id) {
        this.id = id;
    }

    public void addEvent(String name) {
        addEvent(name, String.valueOf(System.currentTimeMillis()));
    }

    public void addEvent(String name, String value) {
        events.put(name, value);
    }

    public void setValueWithDuration(String value) {
        this.value = value;
    }

    public void end() {
        ended = true;
    }
}
