/*
 * Payload for a POI selection step: a token plus a wrapped list of top-level SchedulePoi items.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

public class SelectPoiPayLoad extends Payload {
    public String token;
    public PoiList poiList;

    public List<SchedulePoi> getShowList() {
        // Returns null, not an empty list, when poiList is missing.
        return poiList != null ? poiList.poiData : null;
    }

    public void setTag(String teg) {
        // Overwrites id on each top-level item with the given value; children keep their own ids,
        // and a missing list makes this a no-op.
        if (poiList != null && poiList.poiData != null) {
            for (SchedulePoi scheduleRingingSelectInfo : poiList.poiData) {
                scheduleRingingSelectInfo.id = teg;
            }
        }
    }

    public static class PoiList {
        public List<SchedulePoi> poiData;

    }
}
