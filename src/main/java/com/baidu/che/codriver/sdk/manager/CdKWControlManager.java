/*
 * Wraps an external player API handle in a singleton. init stores the context, assigns the handle
 * from b_2.p and attaches exit, enter and player-status listeners; the other methods send
 * playback, search and mode commands through that handle. init must run before any other method,
 * because they all use mContext and mKwapi, which only init sets. The listeners maintain isKwOpen
 * and mPlayerStatus, which play and isPlaying read. A change to the playing status records this
 * player as the current music type in CdMusicManager.
 */
package com.baidu.che.codriver.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.zenrevik.autosdk.api.PlayMode;
import cn.zenrevik.autosdk.api.PlayState;
import cn.zenrevik.autosdk.api.PlayerStatus;
import cn.zenrevik.autosdk.api.b_2;
import cn.zenrevik.autosdk.api.EnterListener;
import cn.zenrevik.autosdk.api.ExitListener;
import cn.zenrevik.autosdk.api.PlayerStatusListener;
import cn.zenrevik.autosdk.bean.notproguard.Music;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.music.MusicModel;
import com.baidu.che.codriver.util.CoDriverUtil;

import java.util.Random;

public class CdKWControlManager {
    private static final String TAG = "CdKWControlManager";
    private Context mContext;
    private b_2 mKwapi;// api接口
    private PlayerStatus mPlayerStatus;// 播放状态
    /**
     * Starts false and changes only in the enter and exit listeners, so it stays false until the
     * first enter callback.
     */
    private boolean isKwOpen = false;

    public static CdKWControlManager getInstance() {
        return KWControlManagerHolder.instance;
    }

    private static class KWControlManagerHolder {
        private static CdKWControlManager instance = new CdKWControlManager();
    }

    public void init(Context context) {
        mContext = context;
        // The handle is assigned only once, so calling init again reuses it but passes new
        // listener objects to it each time.
        if (mKwapi == null) {
            mKwapi = b_2.p(mContext, "auto");
        }
        mKwapi.a(mContext, new ExitListener() {
            @Override
            public void onExit() {
                LogUtil2.d(TAG, "onExit:false");
                isKwOpen = false;
            }
        });
        mKwapi.a(mContext, new EnterListener() {
            @Override
            public void onEnter() {
                LogUtil2.d(TAG, "onEnter:true");
                isKwOpen = true;
            }
        });

        mKwapi.a(mContext, new PlayerStatusListener() {
            @Override
            public void onPlayerStatusChanged(PlayerStatus status, Music extra) {
                // The song details are built only for the log line below.
                String statusInfo = "";
                if (extra != null) {
                    statusInfo += " 歌名：" + extra.name;
                    statusInfo += " 歌手：" + extra.artist;
                    statusInfo += " 专辑：" + extra.album;
                }
                mPlayerStatus = status;
                // Only the playing status updates the current music type; any other status leaves
                // it unchanged.
                if (status == PlayerStatus.PLAYING) {
                    CdMusicManager.getInstance().setCurrentMusicType(CdMusicManager.MusicType.KUWO_MUSIC.name());
                    LogUtil2.d(TAG, "set kuwo:" + CdMusicManager.MusicType.KUWO_MUSIC.name());

                }
                LogUtil2.d(TAG, status.toString() + statusInfo);
            }
        });
    }

    public boolean getIsKwIsKwOpen() {
        return isKwOpen;
    }

    public void searchMusic(MusicModel song) {
        // A null song is only logged, and nothing is sent to the handle.
        if (song == null){
            LogUtil2.d(TAG, "song = null");
        }else {
            LogUtil2.d(TAG, "song = "+song.toString());
            // When name, artist and album are all empty, a random title from the music_list array
            // is used as the name. The array must not be empty, since Random.nextInt(0) throws
            // IllegalArgumentException; with five entries the index is 0 to 4.
            if (TextUtils.isEmpty(song.name) && TextUtils.isEmpty(song.albumArtistName) && TextUtils.isEmpty(song.albumName)){
                String[] arrays = mContext.getResources().getStringArray(R.array.music_list);
                Random random = new Random();
                int index = random.nextInt(arrays.length);
                if (index >= arrays.length){
                    index = 0;
                }
                mKwapi.c(mContext, arrays[index], song.albumArtistName, song.albumName);
            }else {
                mKwapi.c(mContext, song.name, song.albumArtistName, song.albumName);
            }
        }
    }

    public void startKwAPP() {
        // Unlike play, this passes the context from CoDriverUtil rather than the one given to
        // init.
        mKwapi.f(CoDriverUtil.getContext(), true);
    }

    //播放状态
    public boolean isPlaying() {
        // Returns false until the first status callback, because mPlayerStatus starts as null.
        return mPlayerStatus == PlayerStatus.PLAYING;
    }

    /**
     * 播放*
     */
    public void play() {
        LogUtil2.d(TAG, "play--isKwOpen=" + isKwOpen);
        // When the player is not known to be open, this makes the same call as startKwAPP instead
        // of sending the play state.
        if (isKwOpen) {
            mKwapi.a(mContext, PlayState.STATE_PLAY);
        } else {
            mKwapi.f(mContext, true);
        }
    }

    /**
     * 暂停*
     */
    public void pause() {
        mKwapi.a(mContext, PlayState.STATE_PAUSE);
        LogUtil2.d(TAG, "pause");
    }

    /**
     * 停止*
     */
    public void stop() {
        mKwapi.N(mContext);
        LogUtil2.d(TAG, "stop");
    }

    /**
     * 上一首*
     */
    public void prev() {
        mKwapi.a(mContext, PlayState.STATE_PRE);
        LogUtil2.d(TAG, "prev");
    }

    /**
     * 下一首*
     */
    public void next() {
        mKwapi.a(mContext, PlayState.STATE_NEXT);
        LogUtil2.d(TAG, "next");
    }

    /**
     * 切换播放模式
     *
     * @param mode 0：单曲循环； 1：随机播放 2：全部循环；3：顺序播放
     */
    public void switchMode(int mode) {
        LogUtil2.d(TAG, "mode=" + mode);
        switch (mode) {
            case 0:
                mKwapi.a(mContext, PlayMode.MODE_SINGLE_CIRCLE);
                break;
            case 1:
                mKwapi.a(mContext, PlayMode.MODE_ALL_RANDOM);
                break;
            case 2:
                mKwapi.a(mContext, PlayMode.MODE_ALL_CIRCLE);
                break;
            case 3:
                mKwapi.a(mContext, PlayMode.MODE_ALL_ORDER);
                break;
            // Any value outside 0 to 3, such as -1 or 4, falls back to the same mode as 3.
            default:
                mKwapi.a(mContext, PlayMode.MODE_ALL_ORDER);
                break;
        }
    }
}
