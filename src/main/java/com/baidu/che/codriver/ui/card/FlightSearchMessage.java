/*
 * Card wrapping flight search data as given.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.FlightSearchData;

public class FlightSearchMessage extends BaseMessage {
    public FlightSearchData flightSearchData;

    public FlightSearchMessage(FlightSearchData flightSearchData) {
        super();
        this.flightSearchData = flightSearchData;
        type = MessageType.TYPE_FLIGHT_SEARCH;
        // Uses the text mode KIND_0, unlike the plane ticket list card, which uses list mode.
        displayMode = KIND_0;
    }
}
