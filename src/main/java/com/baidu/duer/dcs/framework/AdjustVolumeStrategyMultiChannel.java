/*
 * Decides how playback channels yield to one another. Activating a channel stops SPEAK and ALERT
 * channels of equal or lower priority, lowers AUDIO when SPEAK starts, and pauses the rest.
 * Deactivating a channel resumes the highest-priority active channels, keeping AUDIO lowered while
 * SPEAK plays. The lowered level is always perCent times originVolume and is recomputed whenever
 * either value changes.
 */
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.framework.DeviceModuleProvider.Channel;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 调整AUDIO的音量策略。
 * 即当SPEAK活动时，调整AUDIO为低音量，SPEAK停止时恢复正常音量。
 */
@KeepClassAll
public class AdjustVolumeStrategyMultiChannel implements IMultiChannelStrategy {
    private static final String TAG = "AdjustVolumeStrategy";
    // 当其他Channel活动时音量减小为当前音量的倍数
    private float perCent = 0.5f;
    // 当其他Channel不活动时音量恢复为该值
    private float originVolume = 0.8f;
    // 当其他Channel活动时的音量
    private float lowVolume = perCent * originVolume;

    public AdjustVolumeStrategyMultiChannel(){
    }
    /**
     * Only the weight changes here; originVolume stays 0.8, so passing 0.25 gives a lowered level
     * of 0.2.
     */
    public AdjustVolumeStrategyMultiChannel(float perCent) {
        this.perCent=perCent;
        this.lowVolume = perCent * originVolume;
    }
    @Override
    public void activateChannel(Channel activeChannel, LinkedList<Channel> activeChannels) {
        //找到需要暂停的
        for (Channel channel : activeChannels) {
            // Only active channels of equal or lower priority than the activating one are
            // affected.
            if (channel == activeChannel||!channel.isActive()||channel.priority >activeChannel.priority) {
                continue;
            }
            //精确匹配（区分大小写）
            if (channel.channelName.equals(MediaChannel.SPEAK.channelName)||channel.channelName.equals(MediaChannel.ALERT.channelName)) {
                channel.stop();
            }else if (activeChannel.channelName.equals(MediaChannel.SPEAK.channelName)
            &&channel.channelName.equals(MediaChannel.AUDIO.channelName)){
                // AUDIO keeps playing under new SPEAK output, only turned down.
                channel.mediaPlayer.setVolume(lowVolume);
            }else{
                channel.pause();
            }
        }
    }

    @Override
    public void deactivateChannel(Channel deactiveChannel, LinkedList<Channel> activeChannels) {
        findToPlay(activeChannels);
    }

    protected void findToPlay(LinkedList<Channel> activeChannels) {
        ArrayList<Channel> playChannels = new ArrayList<>();
        // Starting at 0 means channels with negative priority are never chosen.
        int maxPriority = 0;
        // origin Channel which may be paused
        Channel audioChannel = null;
        boolean hasSpeak=false;
        for (Channel channel : activeChannels) {
            if (channel.isActive()) {
                if (MediaChannel.AUDIO.channelName.equals(channel.channelName)) {
                    audioChannel = channel;
                }
                //找出priority最大的，如果priority相同则都选择
                if (channel.priority > maxPriority) {
                    // A strictly higher priority discards earlier picks, while an equal one is
                    // added alongside; priorities 1, 3, 3 leave both 3s.
                    playChannels.clear();
                    maxPriority = channel.priority;
                }else if(channel.priority!=maxPriority){
                    continue;
                }
                playChannels.add(channel);
            }
        }
        LogUtil.dc(TAG, "playChannels size:" + playChannels.size());
        for (Channel channel : playChannels) {
            LogUtil.dc(TAG, "playChannel play :" + channel.channelName);

            if (MediaChannel.SPEAK.channelName.equals(channel.channelName)) {
                hasSpeak=true;
            }else if (MediaChannel.AUDIO.channelName.equals(channel.channelName)) {
                channel.mediaPlayer.setVolume(originVolume);
            }
            channel.play();
        }
        //出现过SPEAK直接将AUDIO设置为lowVolume
        if (hasSpeak && audioChannel != null) {
            // active origin of which need to be adjust
            audioChannel.mediaPlayer.setVolume(lowVolume);
            // Runs after the loop, so when AUDIO ties with SPEAK this lowVolume overrides the
            // originVolume set above. A lower-priority AUDIO is also played here.
            audioChannel.play();
        }
    }

    @Override
    public void onVolumeChanged(Channel channel, float originVolume) {
        // Only AUDIO volume changes are tracked; AUDIO set to 0.6 with weight 0.5 gives a lowered
        // level of 0.3.
        if (MediaChannel.AUDIO.channelName.equals(channel.channelName)) {
            this.originVolume = originVolume;
            this.lowVolume = perCent * this.originVolume;
        }
    }

    public void setAudioVolumeWeight(float perCent) {
        this.perCent = perCent;
        // An AUDIO channel that is already lowered keeps its old level until the next
        // activateChannel or findToPlay.
        this.lowVolume = perCent * originVolume;
    }
}
