// Stand-in for the feed video player library's plugin (the maker's player library and its plugins are not here).
package com.baidu.searchbox.player.plugin;

public interface PluginListener {
}
