// Stand-in for the native base map (JNI map renderer). No map is drawn; it hands out layer ids and
// keeps which layers exist and are shown, and the indoor bar data the renderer would report (none
// unless a caller sets it), and the ids of the items added to item layers (addItemData).
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import android.os.Parcelable;

import com.baidu.nplatform.comjni.tools.ParcelItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppBaseMap {
    private Bundle barData = new Bundle();
    private final Map<Integer, Boolean> layers = new HashMap<>();
    private int nextLayer = 1;
    private final Map<Integer, Set<String>> layerItems = new HashMap<>();

    /** A new layer (hidden until shown); its id, never 0. */
    public synchronized int AddLayer(int updateType, int interval, String tag) {
        int id = nextLayer++;
        layers.put(id, false);
        return id;
    }

    public synchronized void RemoveLayer(int layer) {
        layers.remove(layer);
    }

    public synchronized void ShowLayers(int layer, boolean show) {
        if (layers.containsKey(layer)) {
            layers.put(layer, show);
        }
    }

    public void UpdateLayers(int layer) {
    }

    public synchronized void ClearLayer(int layer) {
        layerItems.remove(layer);
    }

    /** Items for layer "itemaddr": "itemdatas" ParcelItems whose bundles name the item by "popname". */
    public synchronized void addItemData(Bundle data) {
        Parcelable[] items = data.getParcelableArray("itemdatas");
        if (items == null) {
            return;
        }
        Set<String> ids = layerItems.computeIfAbsent(data.getInt("itemaddr"), k -> new HashSet<>());
        for (Parcelable p : items) {
            if (p instanceof ParcelItem && ((ParcelItem) p).getBundle() != null) {
                ids.add(((ParcelItem) p).getBundle().getString("popname"));
            }
        }
    }

    /** Removes item "id" of layer "itemaddr"; false when the layer has no such item. */
    public synchronized boolean removeItemData(Bundle data) {
        Set<String> ids = layerItems.get(data.getInt("itemaddr"));
        return ids != null && ids.remove(data.getString("id"));
    }

    public void SetLayersClickable(int layer, boolean clickable) {
    }

    public void SetFocus(int layer, int index, boolean focus, String uid) {
    }

    /** Swaps the drawing order of two layers; false when one does not exist. */
    public synchronized boolean SwitchLayer(int layer1, int layer2) {
        return layers.containsKey(layer1) && layers.containsKey(layer2);
    }

    public boolean switchLayer(int layer1, int layer2) {
        return SwitchLayer(layer1, layer2);
    }

    /** Copies the current indoor bar data ("uid", "curfloor", "barinfo") into the bundle. */
    public void getMapBarData(Bundle out) {
        if (out != null) {
            out.putAll(barData);
        }
    }

    public void setMapBarData(Bundle data) {
        barData = data == null ? new Bundle() : new Bundle(data);
    }
}
