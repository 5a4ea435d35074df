/*
 * Card for route destination choices: it holds the candidate places and the CommandCallback passed
 * by the caller, which getRoute returns unchanged; displayMode stays the default 0.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.vr.command.CommandCallback;

import java.util.List;

public class RoutePlaceMessage extends BaseMessage {
    public int index;
    public List<Place.Result> places;
    private CommandCallback route;

    public RoutePlaceMessage(List<Place.Result> places, CommandCallback route) {
        super();
        this.places = places;
        type = MessageType.TYPE_ROUTE;
        this.route = route;
    }

    public List<Place.Result> getPlaces() {
        return places;
    }

    public CommandCallback getRoute() {
        return route;
    }
}
