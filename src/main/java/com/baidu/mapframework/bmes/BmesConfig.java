/*
 * Holds the remote service items that BMES and BmesClient read. Items are kept in a map keyed by
 * cloud-control type and in a list in insertion order. A static list holds every known type, and
 * BMES.start registers listeners for those types.
 */
package com.baidu.mapframework.bmes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BmesConfig {

    public static final String CC_TYPE_PUSH_STATUS = "pushstatus";

    public static final String CC_TYPE_MSG_CENTER = "noticebar";
    public static final String CC_TYPE_MATERIAL_CENTER = "mpsdk";
    public static final String CC_TYPE_NEARBY_PANEL = "nlp";

    public static final List<String> CC_TYPE_LIST = new ArrayList<>();

    static {
        CC_TYPE_LIST.addAll(Arrays.asList(
                CC_TYPE_PUSH_STATUS,
                CC_TYPE_MSG_CENTER,
                CC_TYPE_NEARBY_PANEL,
                CC_TYPE_MATERIAL_CENTER));
    }

    final Map<String, RemoteServiceItem> remoteServiceItemByType = new HashMap<>();

    final List<RemoteServiceItem> remoteServiceItems = new ArrayList<>();

    /**
     * You should only create the config instance by calling {@link BMES#getConfig()}
     */
    BmesConfig() {

    }

    public void addRemoteServiceItem(String ccType,
                                     RemoteServiceItem remoteServiceItem) {
        // The type list is static and is read once by each BMES.start, so items must be added
        // before start for their type to get a listener.
        if (!CC_TYPE_LIST.contains(ccType)) {
            CC_TYPE_LIST.add(ccType);
        }
        // Adding the same ccType twice replaces the map entry, but the list keeps both items, and
        // a manual pull sends a request for each.
        remoteServiceItemByType.put(ccType, remoteServiceItem);
        remoteServiceItems.add(remoteServiceItem);
    }

    /**
     * Scans the list in insertion order and returns the first item whose baseEventType equals the
     * class exactly, or null if none does.
     */
    RemoteServiceItem getRemoteServiceItemByEventType(Class<?> eventType) {
        for (RemoteServiceItem item : remoteServiceItems) {
            if (item.baseEventType.equals(eventType)) {
                return item;
            }
        }
        return null;
    }


}
