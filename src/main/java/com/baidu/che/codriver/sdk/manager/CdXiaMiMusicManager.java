/*
 * Wraps the MusicController voice-control library so voice commands can drive another music
 * player. init stores the Context and registers a play-state listener, and every other method
 * fetches the controller with that stored Context, so init must come first. The listener keeps
 * mPlayState current for isPlaying and, on PLAYING, records this player as CdMusicManager's
 * current music type. Search, transport, play-mode and browsing calls pass straight through to the
 * controller.
 */
package com.baidu.che.codriver.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.che.codriver.util.LogUtil;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.music.MusicModel;
import com.elranex.xiami_voicecontrol.PlayMode;
import com.elranex.xiami_voicecontrol.PlayState;
import com.elranex.xiami_voicecontrol.PlayStateListener;
import com.elranex.xiami_voicecontrol.MusicController;

import java.util.Random;

public class CdXiaMiMusicManager {
    private static final String TAG = CdXiaMiMusicManager.class.getSimpleName();
    private Context mContext;
    /**
     * Stays INIT until the listener first reports, so isPlaying is false before then.
     */
    private PlayState mPlayState = PlayState.INIT;

    private static class XiaMiMusicManagerHolder {
        private static CdXiaMiMusicManager instance = new CdXiaMiMusicManager();
    }

    public static CdXiaMiMusicManager getInstance() {
        return XiaMiMusicManagerHolder.instance;
    }

    public void init(Context context){
        LogUtil.d(TAG, "init");
        mContext = context;
        MusicController voiceControl = MusicController.getInstance(this.mContext);
        voiceControl.queryPlayState(new PlayStateListener() {
            @Override
            public void onPlayStateChanged(PlayState playState) {
                // Runs for each state the listener reports. Only PLAYING changes the current music
                // type; other states just update mPlayState.
                mPlayState = playState;
                if(playState.equals(PlayState.PLAYING)){
                    CdMusicManager.getInstance().setCurrentMusicType(CdMusicManager.MusicType.XIAMI_MUSIC.name());
                    LogUtil.d(TAG, "setCurrentMusicType===XIAMI_MUSIC");
                }
                LogUtil.d(TAG, "playState=" + playState);
            }
        });
    }

    public void searchMusic(MusicModel song){
        if (song == null){
            LogUtil.d(TAG, "song = null");

        }else{
            LogUtil.d(TAG, "song = " + song.toString());
            // Unlike the other music manager, albumName is not considered here; with no name and
            // no artist, a random title is searched instead.
            if (TextUtils.isEmpty(song.name)
                    && TextUtils.isEmpty(song.albumArtistName)){
                String[] sMusicNames = mContext.getResources().getStringArray(R.array.music_list);
                Random random = new Random();
                // nextInt(n) returns 0 to n-1, for example 0 to 4 for five titles, and throws
                // IllegalArgumentException if the music_list array is empty.
                int index = random.nextInt(sMusicNames.length);
                if (index >= sMusicNames.length){
                    index = 0;

                }
                // The artist passed here is always empty, because this branch runs only when it
                // is.
                MusicController.getInstance(this.mContext).toSearchSong(song.albumArtistName, sMusicNames[index]);

            }
            else{
                // Either field may still be empty when the other is set, and both go to the
                // controller unchanged.
                MusicController.getInstance(this.mContext).toSearchSong(song.albumArtistName, song.name);
            }
        }
    }

    public void startXiaMiAPP(){
        LogUtil.d(TAG, "startXiaMiAPP");
        MusicController.getInstance(this.mContext).toOpen();
    }

    public boolean isPlaying(){
        return mPlayState == PlayState.PLAYING;
    }

    public void play(){
        LogUtil.d(TAG, "play");
        MusicController.getInstance(this.mContext).toPlay();
    }

    public void pause(){
        LogUtil.d(TAG, "pause");
        MusicController.getInstance(this.mContext).toPause();
    }

    public void stop(){
        LogUtil.d(TAG, "stop");
        MusicController.getInstance(this.mContext).toClose();
    }

    public void prev(){
        LogUtil.d(TAG, "prev");
        MusicController.getInstance(this.mContext).toPrevious();
    }

    public void next(){
        LogUtil.d(TAG, "next");
        MusicController.getInstance(this.mContext).toNext();
    }

    public void switchMode(int mode){
        LogUtil.d(TAG, "mode=" + mode);
        // Uses the same 0-3 numbering as the other music manager: 0 loops a single track, 1
        // shuffles, and 2, 3 and any unlisted value loop the list.
        switch (mode){
            case 0:
                //循环播放当前播放的歌曲
                MusicController.getInstance(this.mContext).setPlayMode(PlayMode.LOOP_SINGLE);
                break;
            case 1:
                //随机播放
                MusicController.getInstance(this.mContext).setPlayMode(PlayMode.SHUFFLE);
                break;
            case 2:
                //顺序播放
                MusicController.getInstance(this.mContext).setPlayMode(PlayMode.LOOP_LIST);
                break;
            case 3:
                //循环播放
                MusicController.getInstance(this.mContext).setPlayMode(PlayMode.LOOP_LIST);
                break;
            default:
                MusicController.getInstance(this.mContext).setPlayMode(PlayMode.LOOP_LIST);
                break;
        }
    }

    /**
     * toRadios 打开电台。
     */
    public void toRadios() {
        LogUtil.d(TAG, "toRadios");
        MusicController.getInstance(this.mContext).toRadios();
    }

    public void toOmnibus() {
        LogUtil.d(TAG, "toOmnibus");
        MusicController.getInstance(this.mContext).toOmnibus();
    }

    /**
     * toRanks 进入排行榜。
     */
    public void toRanks() {
        LogUtil.d(TAG, "toRanks");
        MusicController.getInstance(this.mContext).toRanks();
    }

    /**
     * toCollects 进入收藏列表。
     */
    public void toCollects() {
        LogUtil.d(TAG, "toCollects");
        MusicController.getInstance(this.mContext).toCollects();
    }

    public void toGuess() {
        LogUtil.d(TAG, "toGuess");
        MusicController.getInstance(this.mContext).toGuess();
    }

}
