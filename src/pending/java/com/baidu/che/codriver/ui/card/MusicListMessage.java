/*
 * Card listing music items under TYPE_MUSIC_LIST; the list is stored as passed, with a public
 * selectedIndex and the default display mode 0.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.music.MusicItem;

import java.util.List;

public class MusicListMessage extends BaseMessage {
    public int selectedIndex;
    private List<MusicItem> musicItems;

    public MusicListMessage(List<MusicItem> musicItems) {
        super();
        this.musicItems = musicItems;
        type = MessageType.TYPE_MUSIC_LIST;
    }

    public List<MusicItem> getMusicItems() {
        return musicItems;
    }

}
