/*
 * Singleton that tracks the active radio channel id, its strategy, the current playlist and the
 * worker thread serving it. selectChannel turns a channel string into an id. switchChannel or
 * setMode swaps the strategy and the MusicDownloader taken from ThreadRegistry, and starts that
 * thread if it is not running. nextSong and resetPlayback pass the stored playlist to the active
 * strategy. Worker threads must be registered in ThreadRegistry before they are needed, and
 * setPlaylist must come before nextSong because the strategies read the playlist.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.core.Logger;
import com.baidu.galdera.logic.MusicDownloader;
import com.baidu.carlife.logic.RadioThread;
import com.baidu.carlife.logic.SoundProgramThread;
import com.baidu.carlife.logic.music.MusicPlayerManager;
import com.baidu.carlife.logic.music.MusicPlaylist;
import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.model.MusicSongModel;

public class RadioStrategyManager {
    private int currentChannel = RadioStrategy.DEFAULT;
    private MusicPlaylist currentPlaylist;
    /**
     * Starts as the typed strategy while currentChannel is DEFAULT, so switchChannel(DEFAULT)
     * returns early and keeps it until another channel is chosen.
     */
    private RadioStrategy currentStrategy = RadioStrategy.createTyped();
    private MusicDownloader strategyThread;

    /**
     * Runs on the first getInstance; if RadioThread is not yet in ThreadRegistry the field stays
     * null and nothing starts.
     */
    private RadioStrategyManager() {
        strategyThread = getStrategyThread();
        startThread(strategyThread);
    }

    public static RadioStrategyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getChannelId() {
        return currentChannel;
    }

    public void setPlaylist(MusicPlaylist playlist) {
        currentPlaylist = playlist;
    }

    public MusicPlaylist getPlaylist() {
        return currentPlaylist;
    }

    public MusicDownloader getStrategyThread() {
        // Looks up once and caches, so a later registration is picked up only while the field is
        // still null.
        if (strategyThread == null) {
            strategyThread = ThreadRegistry.getInstance().get(RadioThread.class.getName());
        }
        return strategyThread;
    }

    public void selectChannel(String channelId) {
        if (channelId == null) return;
        Logger.debug("RadioStrategy", "channelId=" + channelId);
        // Compared as text, so "03" does not match channel 3 here even though it parses to 3
        // below.
        if (String.valueOf(currentChannel).equals(channelId)) {
            return;
        }

        AlbumModel album = MusicPlayerManager.getInstance().getPlayer(0).getAlbum();

        String publisher;
        // When the channel is the player's current album, that album's publisher supplies the
        // numeric id instead.
        if (album != null && album.publisher != null && channelId.equals(album.albumId)) {
            publisher = album.publisher;
        } else {
            publisher = channelId;
        }

        int id;
        try {
            id = Integer.valueOf(publisher);
        } catch (Exception e) {
            Logger.debug("error", "--checkRadioChannelId error:" + e.getMessage());
            id = -1;
        }

        // A non-numeric value becomes -1 and is ignored, so -1 itself can never be selected.
        if (id != -1) {
            switchChannel(id);
        }
    }

    public void switchChannel(int channelId) {
        if (currentChannel == channelId) {
            return;
        }
        currentChannel = channelId;
        // TYPED and SPECIAL keep the previous worker thread; the default branch covers DEFAULT and
        // every unknown id.
        switch (currentChannel) {
            case RadioStrategy.SIMPLE:
                currentStrategy =  RadioStrategy.createSimple();
                strategyThread = ThreadRegistry.getInstance().get(RadioThread.class.getName());
                break;
            case RadioStrategy.PREVIOUS:
                currentStrategy =  RadioStrategy.createPrevious();
                strategyThread = ThreadRegistry.getInstance().get(SoundProgramThread.class.getName());
                break;
            case RadioStrategy.ONLINE:
                currentStrategy =  RadioStrategy.createOnline();
                strategyThread = ThreadRegistry.getInstance().get(RadioThread.class.getName());
                break;
            case RadioStrategy.TYPED:
                currentStrategy =  RadioStrategy.createTyped();
                break;
            case RadioStrategy.SPECIAL:
                currentStrategy =  RadioStrategy.createSpecial();
                break;
            default:
                currentStrategy =  RadioStrategy.createDefault();
                strategyThread = ThreadRegistry.getInstance().get(RadioThread.class.getName());
                break;
        }
        startThread(strategyThread);
    }

    public MusicSongModel nextSong(boolean forward) {
        return getStrategy().pickSong(forward, getPlaylist());
    }

    public void resetPlayback() {
        getStrategy().resetPlayback(getPlaylist());
    }

    public RadioStrategy getStrategy() {
        return currentStrategy;
    }

    public boolean isPreviousStrategy() {
        if(currentStrategy == null) {
            return false;
        } else {
            return currentStrategy instanceof PreviousRadioStrategy;
        }
    }

    /**
     * Any mode other than the two below still sets the channel to TYPED but leaves strategy and
     * thread as they were; a null mode throws NullPointerException from the string switch.
     */
    public void setMode(String mode) {
        currentChannel = RadioStrategy.TYPED;
        switch (mode) {
            case "radio":
                currentStrategy = RadioStrategy.createPrevious();
                currentChannel = RadioStrategy.PREVIOUS;
                strategyThread = ThreadRegistry.getInstance().get(SoundProgramThread.class.getName());
            break;
            case "sound_program":
                currentStrategy = RadioStrategy.createTyped();
                strategyThread = ThreadRegistry.getInstance().get(RadioThread.class.getName());
            break;
        }
        startThread(strategyThread);
    }

    /**
     * A null or already running thread is left alone.
     */
    private void startThread(MusicDownloader thread) {
        if (thread == null || thread.isAlive()) {
            return;
        }
        thread.start();
    }

    private static class InstanceHolder {
        private static final RadioStrategyManager INSTANCE = new RadioStrategyManager();
    }
}
