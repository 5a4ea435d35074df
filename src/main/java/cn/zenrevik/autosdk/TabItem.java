/*
 * Content list of type "tab" that carries a tab name; the static constants name the tab content
 * kinds music, album, mv and artist.
 */
package cn.zenrevik.autosdk;

public final class TabItem extends ContentList {
    /**
     * These constants are not final, so any code can reassign them.
     */
    public static String TYPE_MUSIC = "music";
    public static String TYPE_ALBUM = "album";
    public static String TYPE_MV = "mv";

    public static String TYPE_ARTIST = "artist";
    
    private String tabName;

    private int sortIndex = 0;

    public TabItem() {
        super("tab");
    }
    
    public final void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
