/*
 * Holds one album entry parsed from an online section. It adds album fields on top of
 * ListCategory, whose constructor gets the type name "album". OnlineParser fills it from an album
 * tag's attributes.
 */
package cn.zenrevik.autosdk;

import android.text.TextUtils;

import cn.zenrevik.autosdk.bean.notproguard.ListCategory;

public final class AlbumInfo extends ListCategory {
    private long artistId;
    private String artist2 = null;
    private int hot = -1;
    private String company = null;
    private String publish = null;
    private String mark = null;

    public AlbumInfo() {
        super("album");
    }

    public final String getArtist2() {
        return this.artist2;
    }

    public final void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public final void setArtist2(String artist) {
        this.artist2 = artist;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    /**
     * Stores the value in publish, not artist2, and getArtist returns that same field, so the pair
     * round-trips what OnlineParser reads from the publish attribute.
     */
    @Override
    public final void setArtist(String publish) {
        this.publish = publish;
    }

    /**
     * Resets hot to -1 first, so null, "" or non-numeric input such as "12a" leaves -1 rather than
     * an earlier value; "42" stores 42.
     */
    public final void setHot(String hot) {
        this.hot = -1;
        if (!TextUtils.isEmpty(hot)) {
            try {
                this.hot = Integer.parseInt(hot);
            } catch (Exception e) {
            }
        }
    }

    public final String getMark() {
        return this.mark;
    }

    public final void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public final String getArtist() {
        return this.publish;
    }
}
