package com.baidu.baidumaps.poi.newpoi.home.util;

import com.baidu.platform.comapi.favorite.FavHistoryInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told of a search history record before it is saved.
 */
public class KeyboardFinishListeners {

    public interface HistoryListener {
        void onHistoryAdded(FavHistoryInfo info);
    }

    private static final List<HistoryListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addListener(HistoryListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(HistoryListener listener) {
        LISTENERS.remove(listener);
    }

    public static void onHistoryAdded(FavHistoryInfo info) {
        for (HistoryListener l : LISTENERS) {
            l.onHistoryAdded(info);
        }
    }
}
