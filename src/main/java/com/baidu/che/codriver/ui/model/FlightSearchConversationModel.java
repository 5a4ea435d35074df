package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.FlightSearchData;

/**
 * The flight status answer of the voice dialog, with the flights the card shows.
 */
public class FlightSearchConversationModel extends GalderaConversationBaseModel {

    public final FlightSearchData flightSearchData;

    public FlightSearchConversationModel(FlightSearchData data) {
        flightSearchData = data;
    }
}
