/*
 * Holds one song's play history: its path, id, name, play count, last play date and duration.
 */
package com.baidu.carlife.model;

import java.util.Date;

public class SongRecord {

    public String filePath; // 歌曲路径
    public String songId; // 歌曲ID
    public String songName; // 歌曲名
    public int playCount; // 播放次数
    public Date lastPlayed; // 上一次播放日期
    public int duration;
}
