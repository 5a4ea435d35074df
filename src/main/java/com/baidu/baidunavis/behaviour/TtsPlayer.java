/*
 * Player contract: init, release, play text with a usePrivateVoice flag, stop, int state, volume
 * mode, sync or async play.
 */
package com.baidu.baidunavis.behaviour;

public interface TtsPlayer {
    public int init();

    public void release();

    public int playText(String content, boolean usePrivateVoice);

    public void stop();

    public int getState();
    
    public void changeTTSPlayerVolume(boolean high_volume_mode);
    
    public void setPlayModeSync();
    
    public void setPlayModeAsync();
}
