/*
 * Copies another AnimationDrawable's frames and durations, then on each start sets a timer for one
 * full cycle, which is the sum of all frame durations. When that timer fires, a one-shot animation
 * calls the subclass's onAnimationFinished, and a looping one re-arms the timer every cycle. stop
 * cancels any pending timer before stopping playback.
 */
package com.baidu.che.codriver.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

public abstract class LoopAnimationDrawable extends AnimationDrawable {
    private int frameDuration;
    private Handler handler;

    public LoopAnimationDrawable(AnimationDrawable aniDrawable) {
        for (int i = 0; i < aniDrawable.getNumberOfFrames(); i++) {
            this.addFrame(aniDrawable.getFrame(i), aniDrawable.getDuration(i));
        }
        // Summed only after the frames are copied; for example, three 100 ms frames give 300.
        frameDuration = computeTotalDuration();
    }

    @Override
    public void start() {
        super.start();
        if (handler != null) {
            // Drops the timer left by an earlier start, so restarts never stack callbacks.
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                if(isOneShot()){
                    onAnimationFinished();
                }else{
                    //重复播放
                    handler.postDelayed(this, frameDuration);
                }
            }
        }, frameDuration);
    }

    @Override
    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.stop();
    }

    public int computeTotalDuration(){
        int duration = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            duration += getDuration(i);
        }
        return duration;
    }

    public abstract void onAnimationFinished();

}
