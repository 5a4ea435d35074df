/*
 * Carries the inputs of one radio request, such as ids, query, paging, and the song-list and lyric
 * callbacks, and can only be created through Builder. Builder collects values through chained with
 * calls, and build copies them into a new instance. That instance has only getters, so its fields
 * do not change after construction.
 */
package com.baidu.carlife.radio.request;

public class RadioRequestParams {
    private String id;
    private String query;
    private SongListCallback songCallback;
    private RadioRequestCallback lyricCallback;
    private String tag;
    private String channelId;
    private String albumId;
    private String episode;
    private int page;
    private String name;
    /**
     * Defaults to 0, as page does, when the builder never sets it.
     */
    private int currentSize = 0;

    private RadioRequestParams() {

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * LyricRequest uses this value, not getName, as the song name it hands to LrcManager.
     */
    public String getQuery() {
        return query;
    }

    public String getChannelId() {
        return channelId;
    }

    public SongListCallback getSongCallback() {
        return songCallback;
    }

    public String getTag() {
        return tag;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getEpisode() {
        return episode;
    }

    public int getPage() {
        return page;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public RadioRequestCallback getLyricCallback() {
        return lyricCallback;
    }

    /**
     * A builder can be reused. Each build returns a separate object, and the callbacks are shared
     * by reference.
     */
    public static final class Builder {
        private String id;
        private String query;
        private SongListCallback songCallback;
        private RadioRequestCallback lyricCallback;
        private String tag;
        private String channelId;
        private String albumId;
        private String episode;
        private int page;
        private String name;
        private int currentSize;

        private Builder() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public Builder withId(String val) {
            id = val;
            return this;
        }

        public Builder withName(String val) {
            name = val;
            return this;
        }

        public Builder withChannelId(String val) {
            channelId = val;
            return this;
        }

        public Builder withSongCallback(SongListCallback val) {
            songCallback = val;
            return this;
        }

        public Builder withLyricCallback(RadioRequestCallback cb) {
            lyricCallback = cb;
            return this;
        }

        public Builder withTag(String val) {
            tag = val;
            return this;
        }

        public Builder withQuery(String val) {
            query = val;
            return this;
        }

        public Builder withAlbumId(String val) {
            albumId = val;
            return this;
        }

        public Builder withEpisode(String val) {
            episode = val;
            return this;
        }

        public Builder withPage(int val) {
            page = val;
            return this;
        }

        public Builder withCurrentSize(int val) {
            currentSize = val;
            return this;
        }

        /**
         * Copies every field except id, so the new builder's id stays null until withId is called,
         * and LyricRequest returns without sending when given such params. Example: a copy of a
         * builder with id "42" and page 2 builds params with page 2 and id null.
         */
        public Builder copy() {
            return Builder.builder()
                    .withChannelId(channelId)
                    .withSongCallback(songCallback)
                    .withName(name)
                    .withLyricCallback(lyricCallback)
                    .withTag(tag)
                    .withQuery(query)
                    .withAlbumId(albumId)
                    .withEpisode(episode)
                    .withPage(page)
                    .withCurrentSize(currentSize);
        }


        /**
         * Fields are copied one by one, so a field added to both classes must also be assigned
         * here, or the built object keeps the default value.
         */
        public RadioRequestParams build() {
            RadioRequestParams requestParams = new RadioRequestParams();
            requestParams.id = this.id;
            requestParams.query = this.query;
            requestParams.songCallback = this.songCallback;
            requestParams.lyricCallback = lyricCallback;
            requestParams.tag = tag;
            requestParams.channelId = channelId;
            requestParams.albumId = albumId;
            requestParams.episode = episode;
            requestParams.page = page;
            requestParams.name = this.name;
            requestParams.currentSize = this.currentSize;
            return requestParams;
        }

    }
}
