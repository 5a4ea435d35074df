// Stand-in for the feed video player library's event (the maker's player library is not here): one event the
// player hands to the layers of its session.
package com.baidu.searchbox.player.event;

public class VideoEvent {
}
