package com.elranex.xiami_voicecontrol;

import android.os.RemoteException;

import java.util.Locale;

/**
 * Stand-in for the Xiami app's AudioService: plays from a small song list it ships and keeps the
 * play state and mode the commands set.
 */
public class XiamiAudioServiceStandIn extends IServiceInterface.Stub {

    /** artist, song */
    private static final String[][] SONGS = {
            {"The Drivers", "Blue Road"},
            {"City Lights", "Night Bridge"},
            {"Morning Band", "Sunrise"},
    };

    private int state = PlayState.INIT.getIndex();
    private int mode = PlayMode.LOOP_LIST.getIndex();
    private int current = 0;
    private boolean focus;

    public String currentSong() {
        return SONGS[current][1];
    }

    @Override
    public void toClose() {
        state = PlayState.STOP.getIndex();
        focus = false;
    }

    @Override
    public void toPlay() {
        state = PlayState.PLAYING.getIndex();
        focus = true;
    }

    @Override
    public void toPause() {
        state = PlayState.PAUSE.getIndex();
    }

    @Override
    public void toPrevious() {
        current = (current + SONGS.length - 1) % SONGS.length;
        toPlay();
    }

    @Override
    public void toNext() {
        current = mode == PlayMode.LOOP_SINGLE.getIndex() ? current : (current + 1) % SONGS.length;
        toPlay();
    }

    @Override
    public void setPlayMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getPlayMode() {
        return mode;
    }

    @Override
    public void getPlayState(IXiaMiPlayStateCallBack callBack) throws RemoteException {
        if (callBack != null) {
            callBack.onGetPlayState(state);
        }
    }

    @Override
    public void toGuess() {
        toPlay();
    }

    @Override
    public void toCollect() {
        toPlay();
    }

    @Override
    public void toOmnibus() {
        toPlay();
    }

    @Override
    public void toRanks() {
        toPlay();
    }

    @Override
    public void toRadio() {
        toPlay();
    }

    @Override
    public void toSearchSong(String artist, String songName) {
        String a = artist == null ? "" : artist.toLowerCase(Locale.ROOT);
        String s = songName == null ? "" : songName.toLowerCase(Locale.ROOT);
        for (int i = 0; i < SONGS.length; i++) {
            boolean artistOk = a.isEmpty() || SONGS[i][0].toLowerCase(Locale.ROOT).contains(a);
            boolean songOk = s.isEmpty() || SONGS[i][1].toLowerCase(Locale.ROOT).contains(s);
            if (artistOk && songOk) {
                current = i;
                toPlay();
                return;
            }
        }
        state = PlayState.STOP.getIndex();
    }

    @Override
    public boolean isGetAudioFocus() {
        return focus;
    }
}
