/*
 * Card for a plane ticket search list: it wraps the ticket data, and getPlaneInfo and
 * getPlaneCount read tickets from it, giving null or 0 when the data or its list is missing.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.PlaneTicketData;

public class PlaneTicketMessage extends BaseMessage {
    public int selectedIndex;
    private PlaneTicketData planeTicketData;

    /**
     * Leaves the ticket data null, so getPlaneInfo returns null and getPlaneCount returns 0.
     */
    public PlaneTicketMessage() {
        super();
        type = MessageType.TYPE_PLANE_TICKET_LIST_SEARCH;
        displayMode = KIND_1;
    }

    public PlaneTicketMessage(PlaneTicketData ticketData) {
        super();
        this.planeTicketData = ticketData;
        type = MessageType.TYPE_PLANE_TICKET_LIST_SEARCH;
        displayMode = KIND_1;
    }

    public PlaneTicketData.PlaneInfo getPlaneInfo(int index) {
        // Bounded by the size field, not the list length: with size 3, index 2 returns list.get(2)
        // and index 3 returns null.
        if (planeTicketData != null && planeTicketData.planeTicketList != null
                && planeTicketData.size > 0 && planeTicketData.size > index) {
            return planeTicketData.planeTicketList.get(index);
        }
        return null;
    }

    public int getPlaneCount() {
        if (planeTicketData != null && planeTicketData.planeTicketList != null) {
            return planeTicketData.planeTicketList.size();
        }
        return 0;
    }

    public PlaneTicketData getPlaneTicketData() {
        return planeTicketData;
    }
}
