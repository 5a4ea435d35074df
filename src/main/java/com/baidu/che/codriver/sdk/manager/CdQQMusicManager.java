package com.baidu.che.codriver.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenrevik.autosdk.api.PlayerStatus;

import com.baidu.che.codriver.util.LogUtil;
import com.baidu.che.codriver.music.MusicModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CdQQMusicManager {

    private static final String TAG = CdQQMusicManager.class.getSimpleName();
    Context mContext;
    private boolean isQQOpen = false;
    /**
     * Starts at INIT, so isPlaying reports false until setPlayerStatus is first called.
     */
    private PlayerStatus mPlayerStatus = PlayerStatus.INIT;

    /**
     * startQQAPP acts only on 0, 1 and 2, while searchMusic treats any nonzero value as a running
     * app.
     */
    private int mForegroundState = 0;//0 没运行,1前台运行，2后台运行

    /**
     * Holder idiom: the single instance is created when getInstance first loads this nested class,
     * and getInstance itself takes no lock.
     */
    private static class QQMusicManagerHolder {
        private static CdQQMusicManager instance = new CdQQMusicManager();
    }

    public static CdQQMusicManager getInstance() {
        return QQMusicManagerHolder.instance;
    }

    public void init(Context context){
        mContext = context;
        LogUtil.d(TAG, "init");

        // The broadcast carries only a data URI, with no action or target package set.
        Intent intent1 = new Intent();
        intent1.setData(Uri.parse("qqmusiccar://?action=100"));
        mContext.sendBroadcast(intent1);
    }

    public void searchMusic(MusicModel song){
        // A null song is only logged and nothing is sent.
        if (song == null){
            LogUtil.d(TAG, "song = null");
        }else{
            LogUtil.d(TAG, "song = " + song.toString());
            // albumName counts only in this all-empty test and the search branch below ignores it,
            // so a song with only an album set searches with a key that trims to an empty string.
            if (TextUtils.isEmpty(song.name)
                    && TextUtils.isEmpty(song.albumArtistName)
                    && TextUtils.isEmpty(song.albumName)){
                //如果都没有设置启动QQ音乐APP
                LogUtil.d(TAG, "mForegroundState=" + mForegroundState);
                // A stopped app is reached by starting an activity, which needs
                // FLAG_ACTIVITY_NEW_TASK when mContext is not an Activity. A running app gets the
                // URI as a broadcast with a different pull_from value.
                if (mForegroundState == 0) {
                    Intent intent1 = new Intent();
                    intent1.setData(Uri.parse("qqmusiccar://?action=15&pull_from=12121&m0=209&mb=true"));
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent1);
                    LogUtil.d(TAG, "退出应用");
                }
                else {
                    Intent intent1 = new Intent();
                    intent1.setData(Uri.parse("qqmusiccar://?action=15&pull_from=10026465&m0=209&mb=true"));
                    mContext.sendBroadcast(intent1);

                    LogUtil.d(TAG, "打开qq音乐");
                }
            }
            else{
                Intent intent1 = new Intent();
                // Name and artist are joined by a space, then trimmed. Name "Blue" with artist
                // "Sky" gives "Blue Sky", and name alone gives "Blue". URLEncoder then turns the
                // space into "+", giving search_key=Blue+Sky.
                String searchKey = ((TextUtils.isEmpty(song.name) ? "" : song.name) + " "
                        + (TextUtils.isEmpty(song.albumArtistName) ? "" : song.albumArtistName)).trim();
                LogUtil.d(TAG, "song.name:" + song.name + ";song.albumArtistName:" + song.albumArtistName);
                try {
                    intent1.setData(Uri.parse("qqmusiccar://?action=8&pull_from=10026465&mb=true&search_key="
                            + URLEncoder.encode(searchKey, "UTF-8") + "&m1=true"));
                    mContext.sendBroadcast(intent1);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The action depends on mForegroundState, and any value other than 0, 1 or 2 falls through
     * every branch and does nothing.
     */
    public void startQQAPP(){
        LogUtil.d(TAG, "mForegroundState=" + mForegroundState);

        if (mForegroundState == 0) {
            //没有运行，启动QQ音乐
            Intent intent1 = new Intent();
            intent1.setData(Uri.parse("qqmusiccar://?action=15&pull_from=12121&m0=209&mb=true"));
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent1);
            LogUtil.d(TAG, "没运行");
        } else if (mForegroundState == 1){
            // If the app is in the foreground and already playing, nothing is sent.
            if (!isPlaying()) {
                //开始播放
                Intent intent1 = new Intent();
                intent1.setData(Uri.parse("qqmusiccar://?action=20&pull_from=10026465&m0=0&m1=offset"));
                mContext.sendBroadcast(intent1);
                LogUtil.d(TAG, "前台运行,未播放放，开始播放");
            }
        } else if (mForegroundState == 2){
            // In the background a broadcast goes out only when not playing. PAUSE sends the same
            // URI as play(), and any other non-playing status, INIT included, sends the URI
            // searchMusic uses for a running app.
            if (isPlaying()) {
                LogUtil.d(TAG, "后台运行--仅打开");

            }
            else{
                //切换到APP,并且播放
                if (mPlayerStatus == PlayerStatus.PAUSE) {
                    Intent intent1 = new Intent();
                    intent1.setData(Uri.parse("qqmusiccar://?action=20&pull_from=10026465&m0=0&m1=offset"));
                    mContext.sendBroadcast(intent1);
                    LogUtil.d(TAG, "PAUSE");
                }
                else{
                    Intent intent1 = new Intent();
                    intent1.setData(Uri.parse("qqmusiccar://?action=15&pull_from=10026465&m0=209&mb=true"));
                    mContext.sendBroadcast(intent1);
                    LogUtil.d(TAG, "打开电台播放");
                }
            }
            //拉起APP
            Intent intent = new Intent("com.tencent.qqmusiccar.action");
            intent.putExtra("pull_from", "100020");
            intent.putExtra("action", 0);
            intent.putExtra("mb", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    public void setPlayerStatus(PlayerStatus playerStatus){
        mPlayerStatus = playerStatus;
        LogUtil.d(TAG, "mPlayerStatus=" + playerStatus);
    }

    /**
     * Nothing checks the value, and the next startQQAPP or searchMusic call reads it.
     */
    public void setmForegroundState(int mForegroundState){
        this.mForegroundState = mForegroundState;
        LogUtil.d(TAG, "mForegroundState=" + mForegroundState);
    }

    public boolean isPlaying(){
        // True only for PLAYING; PAUSE, INIT and any other status read as not playing.
        boolean bResult = mPlayerStatus == PlayerStatus.PLAYING ? true : false;
        LogUtil.d(TAG, "isPlaying=" + bResult);

        return bResult;
    }

    public void play(){
        Intent intent1 = new Intent();
        intent1.setData(Uri.parse("qqmusiccar://?action=20&pull_from=10026465&m0=0&m1=offset"));
        mContext.sendBroadcast(intent1);
        LogUtil.d(TAG, "play");
    }

    public void pause(){
        Intent intent1 = new Intent();
        intent1.setData(Uri.parse("qqmusiccar://?action=20&pull_from=10026465&m0=1&m1=offset"));
        mContext.sendBroadcast(intent1);
        LogUtil.d(TAG, "pause");
    }

    public void stop(){
        Intent intent1 = new Intent();
        intent1.setData(Uri.parse("qqmusiccar://?action=1&pull_from=10026465"));
        mContext.sendBroadcast(intent1);
        LogUtil.d(TAG, "stop");
    }

    public void prev(){
        Intent intent1 = new Intent();
        intent1.setData(Uri.parse("qqmusiccar://?action=20&pull_from=10026465&m0=2&m1=offset "));
        mContext.sendBroadcast(intent1);
        LogUtil.d(TAG, "prev");
    }

    public void next(){
        Intent intent1 = new Intent();
        intent1.setData(Uri.parse("qqmusiccar://?action=20&pull_from=10026465&m0=3&m1=offset "));
        mContext.sendBroadcast(intent1);
        LogUtil.d(TAG, "next");
    }

    public void switchMode(int mode){
        LogUtil.d(TAG, "mode=" + mode);
        Intent intent1 = new Intent();
        String action;
        // Cases 2, 3 and any unlisted value all send the same URI, while 0 and 1 each send their
        // own; the numbering matches the other music manager's switchMode.
        switch (mode){
            case 0:
                action = "qqmusiccar://?action=20&pull_from=10026465&m0=101&m1=offset ";
                break;
            case 1:
                //随机播放
                action = "qqmusiccar://?action=20&pull_from=10026465&m0=105&m1=offset ";
                break;
            case 2:
                //顺序播放
                action = "qqmusiccar://?action=20&pull_from=10026465&m0=103&m1=offset ";
                break;
            case 3:
                //循环播放
                action = "qqmusiccar://?action=20&pull_from=10026465&m0=103&m1=offset ";
                break;
            default:
                action = "qqmusiccar://?action=20&pull_from=10026465&m0=103&m1=offset ";
                break;
        }

        intent1.setData(Uri.parse(action));
        mContext.sendBroadcast(intent1);
    }
}
