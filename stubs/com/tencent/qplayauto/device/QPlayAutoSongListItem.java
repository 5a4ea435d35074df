package com.tencent.qplayauto.device;

/**
 * Stand-in for the native QPlay Auto library's play list entry.
 */
public class QPlayAutoSongListItem {
    public String ID;
    public String Name;
    public String Album;
    public String Artist;
    public int Duration;
    public int Type;
}
