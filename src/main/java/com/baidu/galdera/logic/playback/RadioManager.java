/*
 * Keeps the current radio strategy, channel id, playlist and loader component for the whole
 * process, and routes song switching and refresh to the active strategy. Channel changes arrive as
 * strings through switchChannelById. Album ids are mapped to category ids where the current album
 * or the last saved mode says so, then parsed and passed to setChannelId. setChannelId picks a
 * strategy and component by number and starts the component thread if it is not running.
 * switchMode sets the same state directly from a mode name.
 */
package com.baidu.galdera.logic.playback;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.logic.MusicRadioComponent;
import com.baidu.galdera.logic.PrivateRadioComponent;
import com.baidu.galdera.logic.RadioLoaderThread;
import com.baidu.carlife.logic.music.BaseMusicController;
import com.baidu.galdera.logic.music.LocalMusicManager;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;

public class RadioManager {

    private RadioStrategy strategy;
    private RadioLoaderThread currentComponent;
    /**
     * Starts at 1 while the constructor selects the music strategy; -1 marks the temporary list.
     */
    private int channelId = 1;
    private RadioMusicHelper currentPlaylist;

    private static class InstanceHolder {
        private static final RadioManager INSTANCE = new RadioManager();
    }

    /**
     * The registry is read at construction, so if the music component is not registered yet,
     * currentComponent stays null until getCurrentComponent or a channel change looks it up again.
     */
    private RadioManager() {
        strategy = RadioStrategy.getMusicStrategy();
        currentComponent = ComponentManager.getInstance().getComponent(MusicRadioComponent.class.getName());
        startComponent(currentComponent);
    }

    public static RadioManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setCurrentPlaylist(RadioMusicHelper playList) {
        this.currentPlaylist = playList;
    }

    public RadioMusicHelper getCurrentPlaylist() {
        return currentPlaylist;
    }

    public RadioLoaderThread getCurrentComponent() {
        if (currentComponent == null) {
            currentComponent = ComponentManager.getInstance().getComponent(MusicRadioComponent.class.getName());
        }
        return currentComponent;
    }

    public void switchChannelById(String channelIdTmp) {
        if (channelIdTmp == null) {
            return;
        }
        LogUtil2.debug("RadioStrategy", "channelId=" + channelIdTmp);
        // The comparison is done on strings, so an id equal to the current channel returns before
        // any lookup; for example, "3" while on channel 3.
        if (String.valueOf(channelId).equals(channelIdTmp)) {
            return;
        }
        // Switching to the temp list clears channelId to -1, so a later switch back to a channel
        // rebuilds its strategy; it starts no thread.
        if ("TEMPLIST_ID".equals(channelIdTmp)) {
            channelId = -1;
            strategy = RadioStrategy.getTempListStrategy();
            currentComponent = ComponentManager.getInstance().getComponent(MusicRadioComponent.class.getName());
            return;
        }

        // If the id names the currently loaded album and that album has a category, the category
        // id is used instead; when there is no current album, the last saved mode maps the album
        // id to its category in the same way.
        MusicAlbumModel album = MusicPlayController.getInstance().getDataSource(0).getCurrentAlbum();
        String categoryId = null;
        if (album != null) {
            categoryId = album.mCategoryId;
        }
        if (categoryId != null && channelIdTmp.equals(album.mID)) {
            channelIdTmp = album.mCategoryId;
        }

        if (album == null) {
            LastMusicMode mode = MusicPlayController.getInstance().getLastMusicMode();
            if (mode.mAlbumId.equals(channelIdTmp)) {
                channelIdTmp = mode.mCategoryId;
            }
        }

        // A non-numeric id leaves -1 and is ignored, so the current channel and strategy stay as
        // they are.
        int channelIdInt = -1;
        try {
            channelIdInt = Integer.valueOf(channelIdTmp);
        } catch (Exception e) {
            LogUtil2.debug("error", "--checkRadioChannelId error:" + e.getMessage());
        }
        if (channelIdInt != -1) {
            setChannelId(channelIdInt);
        }
    }

    /**
     * A repeated id returns early without rebuilding anything. Cases 10 and 1001 change only the
     * strategy and keep whichever component was current. Any id other than 3, 4, 9, 10 and 1001
     * gets the album strategy; for example, 7 gives AlbumRadioStrategy with the music component.
     */
    public void setChannelId(int channelId) {
        if (this.channelId == channelId) {
            return;
        }
        this.channelId = channelId;
        switch (channelId) {
            case 3:
                strategy = RadioStrategy.getPersonalStrategy();
                currentComponent = ComponentManager.getInstance().getComponent(MusicRadioComponent.class.getName());
                break;
            case 4:
                strategy = RadioStrategy.getSequentialStrategy();
                currentComponent = ComponentManager.getInstance().getComponent(MusicRadioComponent.class.getName());
                break;
            case 9:
                strategy = RadioStrategy.getCircularStrategy();
                currentComponent = ComponentManager.getInstance().getComponent(PrivateRadioComponent.class.getName());
                break;
            case 10:
                strategy = RadioStrategy.getMusicStrategy();
                break;
            case 1001:
                strategy = RadioStrategy.getSoundProgramStrategy();
                break;
            default:
                strategy = RadioStrategy.getAlbumStrategy();
                currentComponent = ComponentManager.getInstance().getComponent(MusicRadioComponent.class.getName());
                break;
        }
        startComponent(currentComponent);
    }

    public MusicSongModel switchSong(boolean next) {
        return getStrategy().switchSong(next, getCurrentPlaylist());
    }

    public void refresh() {
        getStrategy().refresh(getCurrentPlaylist());
    }

    public RadioStrategy getStrategy() {
        return strategy;
    }

    public boolean isCircularStrategy() {
        if (strategy == null) {
            return false;
        }
        return strategy instanceof CircularRadioStrategy;
    }

    /**
     * channelId is set to 10 first, so a type other than the two cases changes only the id and
     * starts whichever component is current; "radio" overrides the id to 9.
     */
    public void switchMode(String type) {
        channelId = 10;
        switch (type) {
            case "radio":
                strategy = RadioStrategy.getCircularStrategy();
                currentComponent = ComponentManager.getInstance().getComponent(PrivateRadioComponent.class.getName());
                channelId = 9;
                break;
            case "sound_program":
                strategy = RadioStrategy.getMusicStrategy();
                currentComponent = ComponentManager.getInstance().getComponent(MusicRadioComponent.class.getName());
                break;
        }
        startComponent(currentComponent);
    }

    /**
     * isAlive keeps a running thread from being started a second time, which Thread.start rejects.
     */
    private void startComponent(RadioLoaderThread component) {
        if (component != null && !component.isAlive()) {
            component.start();
        }
    }

    /**
     * True only for the local music manager or the radio helper, with a non-null package that is
     * none of the three local package names listed.
     */
    public static boolean isOnlineMusic(BaseMusicController musicController, String pkgName) {
        return (musicController instanceof LocalMusicManager
                || musicController instanceof RadioMusicHelper)
                && pkgName != null
                && !pkgName.equals("com.baidu.music.local")
                && !pkgName.equals("com.baidu.music.local.like")
                && !pkgName.equals("com.baidu.music.local.latestplay")
                ;
    }

    /**
     * Channel 0 or 101 counts as remote unless the package is null or one of the same three local
     * names.
     */
    public static boolean isRemoteChannel(int channel, String pkgName) {
        return (channel == 0 || channel == 101)
                && pkgName != null
                && !pkgName.equals("com.baidu.music.local")
                && !pkgName.equals("com.baidu.music.local.like")
                && !pkgName.equals("com.baidu.music.local.latestplay");
    }
}
