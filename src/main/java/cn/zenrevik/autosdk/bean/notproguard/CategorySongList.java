/*
 * Marks a ContentList with the category song-list type and adds a section name.
 */
package cn.zenrevik.autosdk.bean.notproguard;

import cn.zenrevik.autosdk.ContentList;

public class CategorySongList extends ContentList {
    public String sectionName;

    public CategorySongList(){
        super(ListCategory.TYPE_CATEGORY_SONGLIST);
    }
}
