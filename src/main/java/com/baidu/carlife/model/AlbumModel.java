/*
 * Holds one album's descriptive fields as public mutable state; the CLAlbum constructor copies
 * only the id, cover URL and name, leaving every other field at its default.
 */
package com.baidu.carlife.model;

import com.baidu.carlife.platform.model.CLAlbum;

public class AlbumModel {

    public String albumName = null;
    public String coverUrl = null;
    public int year;
    public String description = null;
    public String publisher = null;
    public String label;
    public String releaseDate = null;
    public int songCount;
    public int trackCount;
    public int playCount;
    public String language = null;

    public String albumId = null;
    /**
     * sortIndex, rank and page start at -1, while the other int fields start at 0.
     */
    public int sortIndex = -1;
    public int rank = -1;
    public int page = -1;

    public AlbumModel() {

    }

    public AlbumModel(CLAlbum clAlbum) {
        albumId = clAlbum.albumId;
        coverUrl = clAlbum.coverUrl;
        albumName = clAlbum.albumName;
    }

}
