package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.PlaneTicketData;

/**
 * The flight ticket list of the voice dialog: the flights found and the page the card shows. A flight is there
 * for an index below the answer's size (as in the ticket card, PlaneTicketMessage).
 */
public class PlaneTicketListModel extends GalderaConversationBaseModel {

    public int curPage;

    private final PlaneTicketData mData;

    public PlaneTicketListModel(PlaneTicketData data) {
        mData = data;
    }

    public int getTotalCount() {
        return mData != null && mData.planeTicketList != null ? mData.planeTicketList.size() : 0;
    }

    public PlaneTicketData.PlaneInfo getPlaneInfo(int index) {
        if (mData != null && mData.planeTicketList != null && mData.size > index) {
            return mData.planeTicketList.get(index);
        }
        return null;
    }
}
