/*
 * Carries one song's metadata and playback flags. It can be built from a CLSong or from another
 * MusicSongModel, and both replace empty album, artist and song names with the placeholder
 * "unknow". A subset of its fields round-trips through an Android Parcel in a fixed order that
 * writeToParcel and the Parcel constructor share. equals and hashCode rest on songId alone, and
 * getId and getName fall back to songId and songName.
 */
package com.baidu.carlife.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.carlife.platform.model.CLSong;

public class MusicSongModel implements Parcelable {

    public String songId;
    public String songName;
    public String albumName;
    public String albumId;
    public String albumArtistName;
    public String albumArtistId;
    public String coverUrl;
    public int duration;
    public int bitrate = 0;

    public String rankText = null;
    public int favorite;
    public boolean downloaded;
    public String mediaUrl = null;
    public String displayName;
    public String localPath;
    public int sourceType;
    public long createTime;
    public int sortOrder;
    public long totalSize;
    public int discNo;
    public String lyricUrl;

    public int trackNo;
    public String genre;
    public String year;

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<MusicSongModel> CREATOR = new Creator<MusicSongModel>() {
        @Override
        public MusicSongModel createFromParcel(Parcel in) {
            return new MusicSongModel(in);
        }

        @Override
        public MusicSongModel[] newArray(int size) {
            return new MusicSongModel[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change on one side must
     * be mirrored on the other, or every later value is read from the wrong slot. Fields outside
     * that sequence, such as rankText, trackNo, genre, year, discNo, id and name, come back at
     * their defaults.
     */
    public MusicSongModel(Parcel in) {
        songId = in.readString();
        songName = in.readString();
        albumName = in.readString();
        albumId = in.readString();
        albumArtistId = in.readString();
        albumArtistName = in.readString();
        coverUrl = in.readString();
        duration = in.readInt();
        bitrate = in.readInt();
        // favorite travels as its int; for downloaded only the value 1 reads back as true.
        favorite = in.readInt();
        downloaded = in.readInt() == 1 ? true : false;
        mediaUrl = in.readString();
        createTime = in.readLong();
        totalSize = in.readLong();
        lyricUrl = in.readString();
        localPath = in.readString();
    }

    public MusicSongModel() {

    }

    /**
     * A null source leaves every field at its default. Otherwise only the listed fields are
     * copied, so bitrate, favorite, downloaded, localPath, lyricUrl and the id and name fields
     * keep their defaults in the copy.
     */
    public MusicSongModel(MusicSongModel song) {
        if (song == null) {
            return;
        }
        this.albumArtistId = song.albumArtistId;
        this.albumArtistName = song.albumArtistName;
        this.albumId = song.albumId;
        this.albumName = song.albumName;
        this.coverUrl = song.coverUrl;
        this.duration = song.duration;
        this.songId = song.songId;
        this.mediaUrl = song.mediaUrl;
        this.songName = song.songName;
        this.totalSize = song.totalSize;

        this.rankText = song.rankText;
        this.trackNo = song.trackNo;
        this.genre = song.genre;
        this.year = song.year;
        this.discNo = song.discNo;

        // TextUtils.isEmpty is true for both null and "", so either becomes the placeholder; for
        // example, a source with albumName "" yields "unknow".
        if (TextUtils.isEmpty(this.albumName)) {
            this.albumName = "unknow";
        }
        if (TextUtils.isEmpty(this.albumArtistName)) {
            this.albumArtistName = "unknow";
        }
        if (TextUtils.isEmpty(this.songName)) {
            this.songName = "unknow";
        }

    }

    /**
     * Maps CLSong's id and name onto songId and songName. This object's own id and name fields are
     * not assigned, so getId and getName answer through their fallbacks. A null source leaves all
     * defaults.
     */
    public MusicSongModel(CLSong song) {
        if (song == null) {
            return;
        }

        this.albumArtistId = song.albumArtistId;
        this.albumArtistName = song.albumArtistName;
        this.albumId = song.albumId;
        this.albumName = song.albumName;
        this.coverUrl = song.coverUrl;
        this.duration = song.duration;
        this.songId = song.id;
        this.mediaUrl = song.mediaUrl;
        this.songName = song.name;
        this.totalSize = song.totalSize;

        if (TextUtils.isEmpty(this.albumName)) {
            this.albumName = "unknow";
        }
        if (TextUtils.isEmpty(this.albumArtistName)) {
            this.albumArtistName = "unknow";
        }
        if (TextUtils.isEmpty(this.songName)) {
            this.songName = "unknow";
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getSongId() {
        return songId;
    }

    /**
     * Also writes id, so getId reflects the new value even when id was set earlier.
     */
    public void setSongId(String songId) {
        this.songId = songId;
        this.id = songId;
    }

    public String getSongName() {
        return songName;
    }

    /**
     * Writing name too means getName cannot keep returning an older value set through setName.
     */
    public void setSongName(String songName) {
        this.songName = songName;
        this.name = songName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumArtistId() {
        return albumArtistId;
    }

    public void setAlbumArtistId(String albumArtistId) {
        this.albumArtistId = albumArtistId;
    }

    public String getAlbumArtistName() {
        return albumArtistName;
    }

    public void setAlbumArtistName(String albumArtistName) {
        this.albumArtistName = albumArtistName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * True only for the exact value 1: a favorite of 2 or -1 reads as false, although the int
     * itself is parcelled unchanged.
     */
    public boolean isFavorite() {
        return favorite == 1;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    /**
     * Stores the number as text, so setRank(3) makes getRankText return "3".
     */
    public void setRank(int rank) {
        this.rankText = String.valueOf(rank);
    }

    public void setRankText(String rankText) {
        this.rankText = rankText;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(int trackNo) {
        this.trackNo = trackNo;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getRankText() {
        return rankText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout that the Parcel constructor reads back; downloaded
     * goes out as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songName);
        dest.writeString(albumName);
        dest.writeString(albumId);
        dest.writeString(albumArtistId);
        dest.writeString(albumArtistName);
        dest.writeString(coverUrl);
        dest.writeInt(duration);
        dest.writeInt(bitrate);
        dest.writeInt(favorite);
        if (downloaded) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(mediaUrl);
        dest.writeLong(createTime);
        dest.writeLong(totalSize);
        dest.writeString(lyricUrl);
        dest.writeString(localPath);
    }

    public int getDiscNo() {
        return discNo;
    }

    public void setDiscNo(int discNo) {
        this.discNo = discNo;
    }

    @Override
    public boolean equals(Object o) {

        // Equality rests on songId alone and needs a non-empty songId on the other object. Two
        // separate instances whose ids are null or empty are never equal, even to each other.
        if (this == o) return true;
        if (o instanceof MusicSongModel) {
            MusicSongModel m = (MusicSongModel) o;
            if (!TextUtils.isEmpty(m.songId)) {
                return m.songId.equals(this.songId);
            }
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Agrees with equals: objects it calls equal share a songId and so share a hash. A null id
        // hashes to 0.
        return songId == null ? 0 : songId.hashCode();
    }

    // Members the radio, playback and database callers use. id and name are the same values as
    // songId and songName: the setters keep both names in step.
    public String id;
    public String name;
    public String musicId;
    public String type;
    public int musicType;
    public int format;
    public String episode;
    public String initial;
    public int page;
    /**
     * curTime, mLastTime, isPlaying, isBuffering and qqId have no setters here; only direct field
     * writes change them.
     */
    public int curTime;
    public int mLastTime;
    public boolean isPlaying;
    public boolean isBuffering;
    public String qqId;
    public String cachePath;
    public long downloadedSize;

    /**
     * Returns songId whenever id is null, which holds after each constructor because none of them
     * assigns id.
     */
    public String getId() {
        return id != null ? id : songId;
    }

    public void setId(String id) {
        this.id = id;
        this.songId = id;
    }

    /**
     * Same fallback as getId, here to songName while name is null.
     */
    public String getName() {
        return name != null ? name : songName;
    }

    public void setName(String name) {
        this.name = name;
        this.songName = name;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public String getType() {
        return type;
    }

    public int getFormat() {
        return format;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the int as decimal text; for example, setType(5) makes getType return "5".
     */
    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isBuffering() {
        return isBuffering;
    }

    public int getCurTime() {
        return curTime;
    }

    public String getQqId() {
        return qqId;
    }
}
