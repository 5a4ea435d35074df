package com.baidu.galdera.logic;

import java.util.HashMap;
import java.util.Map;

/** The distances (in metres) of cafes by cafe id, kept for the food list's queue rows. */
public class DistanceCache {
    public static final Map<String, Integer> cafeDistances = new HashMap<>();
}
