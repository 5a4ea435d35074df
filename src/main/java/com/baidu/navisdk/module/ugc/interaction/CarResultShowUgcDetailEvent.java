package com.baidu.navisdk.module.ugc.interaction;

import android.os.Bundle;

/** Asks the route result page (through BNEventCenter) to show a road event's detail panel. */
public class CarResultShowUgcDetailEvent {
    public final String eventId;
    public final Bundle bundle;

    public CarResultShowUgcDetailEvent(String eventId, Bundle bundle) {
        this.eventId = eventId;
        this.bundle = bundle;
    }
}
