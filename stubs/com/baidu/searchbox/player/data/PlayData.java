// Stand-in for the feed video player library's play data (the maker's player library is not here): what the
// player plays and where it stands, in milliseconds.
package com.baidu.searchbox.player.data;

public class PlayData {
    public String videoUrl;
    public int position;
    public int duration;
}
