/*
 * Holds one reported event's id, numeric type, name, icon id and address in public mutable fields,
 * filled by the constructor and rendered by toString.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent;

public class VerifyEventData {

    public String eventId;
    public int eventType;
    public String eventName;
    public int iconId;
    public String address;

    /**
     * Stores each argument as given without checks, so string fields may be null.
     */
    public VerifyEventData(String eventId, int eventType, String eventName, int iconId, String address) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventName = eventName;
        this.iconId = iconId;
        this.address = address;
    }

    @Override
    public String toString() {
        // String fields are single-quoted, and eventName is printed last, after address.
        return "VerifyEventData{" +
                "eventId='" + eventId + '\'' +
                ", eventType=" + eventType +
                ", iconId=" + iconId +
                ", address='" + address + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
