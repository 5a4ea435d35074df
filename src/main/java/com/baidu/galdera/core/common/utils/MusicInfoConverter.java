/*
 * Builds SongInfo objects from two carlife music models by copying fields one by one.
 * fromLastMusicMode reads public fields and fills what that source lacks with empty ids and zero
 * buffering and playing flags. fromMusicSongModel uses getters and turns its boolean states into 1
 * or 0. Both pass the song name through replaceDefaultTitle.
 */
package com.baidu.galdera.core.common.utils;

import android.text.TextUtils;

import com.baidu.galdera.core.common.model.SongInfo;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicSongModel;

public class MusicInfoConverter {

  /**
   * The source must be non-null, since its fields are read immediately.
   */
  public static SongInfo fromLastMusicMode(LastMusicMode source) {
    SongInfo target = new SongInfo();
    target.setId(source.mSongId);
    target.setQqId("");
    target.setName(replaceDefaultTitle(source.mSongName));
    target.setAlbumArtistId("");
    target.setAlbumArtistName(source.mArtistName);
    target.setAlbumId(source.mAlbumId);
    target.setAlbumName(source.mAlbumName);
    target.setCoverUrl(source.mSongcover);
    target.setCurTime(source.mLastSongTime);
    target.setDuration(source.mDuration);
    target.setBuffering(0); // hardcoded: isBuffering = 0
    target.setPlaying(0); // hardcoded: isPlaying = 0
    return target;
  }

  public static SongInfo fromMusicSongModel(MusicSongModel source) {
    SongInfo target = new SongInfo();
    target.setId(source.getId());
    target.setQqId(source.getQqId());
    target.setName(replaceDefaultTitle(source.getName()));
    target.setAlbumArtistId(source.getAlbumArtistId());
    target.setAlbumArtistName(source.getAlbumArtistName());
    target.setAlbumId(source.getAlbumId());
    target.setAlbumName(source.getAlbumName());
    target.setCoverUrl(source.getCoverUrl());
    target.setCurTime(source.getCurTime());
    target.setDuration(source.getDuration());
    // SongInfo stores these states as ints, so true becomes 1 and false becomes 0, the same zeros
    // fromLastMusicMode writes.
    target.setBuffering(source.isBuffering() ? 1 : 0);
    target.setPlaying(source.isPlaying() ? 1 : 0);
    return target;
  }

  /**
   * Returns the input unchanged, including null or empty, unless it equals one fixed title
   * exactly. The isEmpty check lets null through without calling equals on it.
   */
  private static String replaceDefaultTitle(String songName) {
    return (!TextUtils.isEmpty(songName)
            && songName.equals("\u6bcf\u65e5\u968f\u5fc3"))
        ? "Galdera\u97f3\u4e50"
        : songName;
  }
}
