package com.baidu.galdera.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaMediaInfo (schema: GalderaMediaInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaMediaInfoProto {
    private GalderaMediaInfoProto() {
    }

    public static final class GalderaMediaInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaMediaInfo");
        static final Wrapper<GalderaMediaInfo> WRAPPER = new Wrapper<GalderaMediaInfo>() {
            @Override
            public GalderaMediaInfo wrap(DynamicMessage message) {
                return new GalderaMediaInfo(message);
            }
        };
        private static final GalderaMediaInfo DEFAULT_INSTANCE = new GalderaMediaInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaMediaInfo(DynamicMessage message) {
            super(message);
        }

        public boolean hasSource() {
            return has("source");
        }

        public String getSource() {
            return getString("source");
        }

        public boolean hasSong() {
            return has("song");
        }

        public String getSong() {
            return getString("song");
        }

        public boolean hasArtist() {
            return has("artist");
        }

        public String getArtist() {
            return getString("artist");
        }

        public boolean hasAlbum() {
            return has("album");
        }

        public String getAlbum() {
            return getString("album");
        }

        public boolean hasAlbumArt() {
            return has("albumArt");
        }

        public ByteString getAlbumArt() {
            return getBytes("albumArt");
        }

        public boolean hasSongId() {
            return has("songId");
        }

        public String getSongId() {
            return getString("songId");
        }

        public boolean hasDuration() {
            return has("duration");
        }

        public int getDuration() {
            return getInt("duration");
        }

        public boolean hasPlaylistNum() {
            return has("playlistNum");
        }

        public int getPlaylistNum() {
            return getInt("playlistNum");
        }

        public boolean hasMode() {
            return has("mode");
        }

        public int getMode() {
            return getInt("mode");
        }

        public static GalderaMediaInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaMediaInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaMediaInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaMediaInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaMediaInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends GalderaMessage.Builder<GalderaMediaInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaMediaInfo wrap(DynamicMessage message) {
                return new GalderaMediaInfo(message);
            }

            public boolean hasSource() {
                return has("source");
            }

            public String getSource() {
                return (String) get("source");
            }

            public Builder setSource(String value) {
                return set("source", value);
            }

            public Builder clearSource() {
                return clearField("source");
            }

            public boolean hasSong() {
                return has("song");
            }

            public String getSong() {
                return (String) get("song");
            }

            public Builder setSong(String value) {
                return set("song", value);
            }

            public Builder clearSong() {
                return clearField("song");
            }

            public boolean hasArtist() {
                return has("artist");
            }

            public String getArtist() {
                return (String) get("artist");
            }

            public Builder setArtist(String value) {
                return set("artist", value);
            }

            public Builder clearArtist() {
                return clearField("artist");
            }

            public boolean hasAlbum() {
                return has("album");
            }

            public String getAlbum() {
                return (String) get("album");
            }

            public Builder setAlbum(String value) {
                return set("album", value);
            }

            public Builder clearAlbum() {
                return clearField("album");
            }

            public boolean hasAlbumArt() {
                return has("albumArt");
            }

            public ByteString getAlbumArt() {
                return (ByteString) get("albumArt");
            }

            public Builder setAlbumArt(ByteString value) {
                return set("albumArt", value);
            }

            public Builder clearAlbumArt() {
                return clearField("albumArt");
            }

            public boolean hasSongId() {
                return has("songId");
            }

            public String getSongId() {
                return (String) get("songId");
            }

            public Builder setSongId(String value) {
                return set("songId", value);
            }

            public Builder clearSongId() {
                return clearField("songId");
            }

            public boolean hasDuration() {
                return has("duration");
            }

            public int getDuration() {
                return (Integer) get("duration");
            }

            public Builder setDuration(int value) {
                return set("duration", value);
            }

            public Builder clearDuration() {
                return clearField("duration");
            }

            public boolean hasPlaylistNum() {
                return has("playlistNum");
            }

            public int getPlaylistNum() {
                return (Integer) get("playlistNum");
            }

            public Builder setPlaylistNum(int value) {
                return set("playlistNum", value);
            }

            public Builder clearPlaylistNum() {
                return clearField("playlistNum");
            }

            public boolean hasMode() {
                return has("mode");
            }

            public int getMode() {
                return (Integer) get("mode");
            }

            public Builder setMode(int value) {
                return set("mode", value);
            }

            public Builder clearMode() {
                return clearField("mode");
            }
        }
    }
}
