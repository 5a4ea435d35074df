/*
 * Card carrying a list of nearby places; it keeps the list given and adds a public index field.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.vr.ui.UiComponent;
import com.baidu.che.codriver.vr.ui.UiTag;

import java.util.List;

public class NearbyPlaceMessage extends BaseMessage implements UiComponent, UiTag {
    public int index;
    public List<Place.Result> places;

    public NearbyPlaceMessage(List<Place.Result> places) {
        super();
        this.places = places;
        // No display mode is set, so it keeps the default 0 (KIND_0).
        type = MessageType.TYPE_NEARBY;
    }

    public List<Place.Result> getPlaces() {
        return places;
    }
}
