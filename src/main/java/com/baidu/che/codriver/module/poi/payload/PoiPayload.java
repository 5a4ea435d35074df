package com.baidu.che.codriver.module.poi.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Payload of a RenderPoiList directive: the places to show, whether the destination must be
 * confirmed, and the list's token.
 */
public class PoiPayload extends Payload {
    public String token;
    public boolean confirmDestination;
    public List<Poi> showList;
    /** The offline navigation bot's list (RenderPoiList of iov_navigation_flow): the places under poiData. */
    public PoiList poiList;

    public List<Poi> getShowList() {
        return showList;
    }

    /**
     * Marks the list with the action a choice takes (NaviControlBot's TAG_GO_HOME … TAG_SET_WORK; ""
     * or null = go there): each place carries it as its id.
     */
    public void setTag(String tag) {
        if (poiList == null || poiList.poiData == null) {
            return;
        }
        for (Poi poi : poiList.poiData) {
            poi.id = tag == null ? "" : tag;
        }
    }

    public static class PoiList {
        public List<Poi> poiData;
    }
}
