package com.baidu.che.codriver.protocol.data.nlp;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The flight status answer of the speech understanding, held by the flight card: the flights found, each with its
 * attributes (the flight command shows the card when the first one has them).
 */
public class FlightSearchData {

    public List<Entity> entities;

    public static class Entity {
        public JsonObject attribute;
    }
}
