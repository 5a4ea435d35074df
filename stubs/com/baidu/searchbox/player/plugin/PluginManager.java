// Stand-in for the feed video player library's plugin manager (the maker's player library and its plugins are
// not here): holds the player's plugins until it is released.
package com.baidu.searchbox.player.plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    private final List<PluginListener> mPlugins = new ArrayList<>();

    public void add(PluginListener listener) {
        mPlugins.add(listener);
    }

    /** No plugin here follows the foreground. */
    public void setForeground(boolean foreground) {
    }

    public void release() {
        mPlugins.clear();
    }
}
