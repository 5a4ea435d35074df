package com.baidu.che.codriver.protocol.data.nlp;

import java.util.List;

/**
 * The plane ticket search answer of the speech understanding: the flights found (planeTicketList) and how
 * many of them the answer counts (size); the card picks a flight by index below that count.
 */
public class PlaneTicketData {

    public int size;

    public List<PlaneInfo> planeTicketList;

    /** One flight of the answer: times ("HH:mm"), airports and terminals, airline and flight number, plane type,
     * the lowest price and the tickets left at it. */
    public static class PlaneInfo {
        public String departTimeHm;
        public String departAirportName;
        public String departTerminal;
        public String arrivalTimeHm;
        public String arrivalAirportName;
        public String arrivalTerminal;
        public String airlineAbbrev;
        public String flightNo;
        public String flightType;
        private double price;
        private int ticketCount;

        public double getPrice() {
            return price;
        }

        public int getTicketCount() {
            return ticketCount;
        }
    }
}
