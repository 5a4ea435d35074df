package com.baidu.che.codriver.module.plane;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Payload of the plane ticket list card: the tickets found, each with its times, airports, flight and cabin prices
 * as the server sends them (texts).
 */
public class PlanePayload extends Payload {
    public String token;
    public List<PlaneTicketStructure> planeTicketList;

    public static class PlaneTicketStructure {
        public String click_url;
        public String departTime;
        public String arrivalTime;
        public String departAirportName;
        public String departTerminal;
        public String arrivalAirportName;
        public String arrivalTerminal;
        /** Flight time in seconds (the cards divide by 60 for minutes). */
        public String flightDuration;
        public String airlineAbbrev;
        public String flightNo;
        public String flightType;
        public String economyCabinPrice;
        public String economyCabinDiscount;
        public String firstCabinPrice;
        public String firstCabinDiscount;
    }
}
