/*
 * Copies every entry of a Bundle into a new HashMap of strings.
 */
package com.baidu.carlife.radio.request;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BundleUtils {


    /**
     * Each value is turned into text with toString, so an Integer 5 becomes "5", and null values
     * become "". extras must be non-null because keySet is called on it directly.
     */
    public static Map<String, String> bundleToMap(Bundle extras) {
        Map<String, String> map = new HashMap<String, String>();

        Set<String> ks = extras.keySet();
        Iterator<String> iterator = ks.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object raw = extras.get(key);
            String value = raw == null ? null : raw.toString();
            if (value == null) {
                value = "";
            }
            map.put(key, value);
        }

        return map;

    }
}
