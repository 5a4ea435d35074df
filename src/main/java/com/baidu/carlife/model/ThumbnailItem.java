/*
 * Extends BaseItem with an index, a position, a selection flag, a bitmap and a mode. Each
 * constructor sets the inherited type to 0.
 */
package com.baidu.carlife.model;

import android.graphics.Bitmap;

public class ThumbnailItem extends BaseItem {

    public int index = -1;

    public boolean selected;

    public int position = -1;

    public Bitmap bitmap = null;

    public int mode = 0;

    public ThumbnailItem() {
        type = 0;
    }

    /**
     * Copies name, date, uri, id, path, title and size from the given item; index stays -1 and
     * bitmap stays null.
     */
    public ThumbnailItem(BaseItem item, int position) {
        name = item.name;
        date = item.date;
        uri = item.uri;
        id = item.id;

        path = item.path;
        title = item.title;

        size = item.size;

        this.position = position;

        type = 0;
    }

    public ThumbnailItem(String path, int index, int position, String title) {
        this.path = path;
        this.title = title;
        this.index = index;
        selected = false;

        this.position = position;

        type = 0;
    }
}
