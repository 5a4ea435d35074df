package com.baidu.che.codriver.module.car2home.payload;

/**
 * The media-control GotoPage directive ("open page X", e.g. SMART_HOME), posted on the event bus to whoever opens
 * that page.
 */
public class GotoPageEvent {
    private final GotoPagePayload payload;

    public GotoPageEvent(GotoPagePayload payload) {
        this.payload = payload;
    }

    public GotoPagePayload getPayload() {
        return payload;
    }

    /** The directive's payload: the page and the action (OPEN). */
    public static class GotoPagePayload extends com.baidu.duer.dcs.util.message.Payload {
        public String page;
        public String action;
    }
}
