// Stand-in for the feed video player library's event dispatcher (the maker's player library is not here): the
// player's listeners; a release detaches them all.
package com.baidu.searchbox.player.dispatcher;

import com.baidu.searchbox.player.PlayerControl;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    private final List<PlayerEventListener> mListeners = new ArrayList<>();

    public EventDispatcher(PlayerControl player) {
    }

    public void addListener(PlayerEventListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(PlayerEventListener listener) {
        mListeners.remove(listener);
    }

    public void release() {
        for (PlayerEventListener listener : mListeners) {
            listener.detach();
        }
        mListeners.clear();
    }
}
