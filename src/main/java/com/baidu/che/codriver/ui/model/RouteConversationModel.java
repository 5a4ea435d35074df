package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.vr.command.GalderaOnItemClickListener;

import java.util.List;

/**
 * The route card of the voice dialog: the places a navigation command found, the page the card
 * shows (set by GalderaRouteAdapter), and the command that takes the place the user picks.
 */
public class RouteConversationModel extends GalderaConversationBaseModel {

    public int curPage;

    private final List<Place.Result> mResults;

    private final GalderaOnItemClickListener mItemClickListener;

    public RouteConversationModel(List<Place.Result> results, GalderaOnItemClickListener listener) {
        mResults = results;
        mItemClickListener = listener;
    }

    public List<Place.Result> getResults() {
        return mResults;
    }
}
