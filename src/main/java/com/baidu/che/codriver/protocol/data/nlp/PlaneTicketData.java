package com.baidu.che.codriver.protocol.data.nlp;

import java.util.List;

/**
 * The plane ticket search answer of the speech understanding: the flights found (planeTicketList) and how
 * many of them the answer counts (size); the card picks a flight by index below that count.
 */
public class PlaneTicketData {

    public int size;

    public List<PlaneInfo> planeTicketList;

    /** One flight of the answer. */
    public static class PlaneInfo {
    }
}
