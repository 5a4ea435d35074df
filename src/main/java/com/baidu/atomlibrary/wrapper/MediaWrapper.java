/*
 * Plays audio from a path or URL through one MediaPlayer. play creates and synchronously prepares
 * it, later play calls resume it, pause keeps its position and stop releases it. While polling,
 * ProgressHandler reposts itself every 300 ms and sends a mediastatus call with curtime and
 * totaltime, in milliseconds, to the runtime. The handler holds the wrapper through a weak
 * reference so queued messages do not keep the wrapper alive.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.atomlibrary.processor.MethodInject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MediaWrapper extends ObjectWrapper implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener {

    private MediaPlayer mMediaPlayer;

    private boolean isLocal;

    /**
     * Built with the default Handler constructor, so it runs on the Looper of the thread that
     * constructs the wrapper.
     */
    private Handler mHandler=new ProgressHandler(this);

    public MediaWrapper(Context context){
    }

    @MethodInject("play")
    public void play(String src){
        if(TextUtils.isEmpty(src)){
            return;
        }
        // With an existing player the src is ignored. Removing pending messages before sending one
        // keeps a single polling chain.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
        } else {
            try {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnBufferingUpdateListener(this);
                mMediaPlayer.setDataSource(src);
                mMediaPlayer.prepare();//初始化播放器MediaPlayer
            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            // After a failed prepare the player has been released and nulled, so nothing plays and
            // the next play starts fresh.
            if (mMediaPlayer == null) {
                return;
            }
            mMediaPlayer.start();//开始播放
            // Polling starts at once only for sources not starting with http; for those it starts
            // on a later play call.
            if(!src.startsWith("http")){
                isLocal=true;
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    @MethodInject("pause")
    public void pause(){
        if(mMediaPlayer==null){
            return;
        }
        if(mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
        }
        // Polling stops, so the last reported position stays until play resumes it.
        mHandler.removeMessages(0);
    }

    @MethodInject("stop")
    public void stop(){
        if(mMediaPlayer==null){
            return;
        }

        mMediaPlayer.stop();
        mHandler.removeMessages(0);
        // A released player cannot be reused. Nulling it makes the next play build a new one;
        // pending polling is removed above.
        mMediaPlayer.release();
        mMediaPlayer=null;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {


    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }


    private static class ProgressHandler extends Handler{
        private WeakReference<MediaWrapper> owner;

        public ProgressHandler(MediaWrapper wrapper){
            super();
            owner=new WeakReference<>(wrapper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the chain when the wrapper has been collected or the player released.
            if(owner.get()==null||owner.get().mMediaPlayer==null){
                return;
            }
            int totalTime=owner.get().mMediaPlayer.getDuration();//返回总时间以毫秒为单位。
            int currentPost=owner.get().mMediaPlayer.getCurrentPosition();//返回当前正在播放时间的总量以毫秒为单位。
            Map<String,Object> datas=new HashMap<>();
            datas.put("curtime",currentPost);
            datas.put("totaltime",totalTime);
            owner.get().getRuntime().dispatchCall(owner.get().getId(), "mediastatus", datas);
            sendEmptyMessageDelayed(0,300);//每300毫秒通知一次当前播放进度
        }
    }
}
