package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.Place;

import java.util.List;

/**
 * The places card of a search the user answers by voice only (the route card's list, with no
 * command taking a tap).
 */
public class NearbyConversationModel extends RouteConversationModel {

    public NearbyConversationModel(List<Place.Result> results) {
        super(results, null);
    }
}
