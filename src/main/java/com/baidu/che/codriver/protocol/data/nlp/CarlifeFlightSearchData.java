package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The voice flight-status command's name for {@link FlightSearchData}.
 */
public class CarlifeFlightSearchData extends FlightSearchData {
}
