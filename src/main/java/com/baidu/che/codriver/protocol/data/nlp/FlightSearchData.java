package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The flight status answer of the speech understanding, held by the flight card. No field of it is read yet (the cards only hold it).
 */
public class FlightSearchData {
}
