// Stand-in for the feed video player library's statistics holder (the maker's player library is not here): the
// one statistics manager every player reports to.
package com.baidu.searchbox.player.stat;

public class StatisticsHolder {
    public static final StatisticsManager INSTANCE = new StatisticsManager();
}
