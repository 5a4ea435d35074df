/*
 * Decides whether each PCM audio packet is written through ConnectManager2.writeMedia, returning
 * -1 whenever a packet is dropped. One lazily created instance holds a playing flag: INIT and
 * RESUME packets set it, PAUSE and STOP clear it, and NORMAL packets go out only while it is set.
 * Both send methods are synchronized on that instance and share the flag, so a control packet sent
 * through one affects the other. sendMusicPackage also drops every non-NORMAL packet while mix
 * mode is connected.
 */
package com.baidu.galdera.core.audio;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.mix.MixModeChecker;

/**
 * 音频发送类
 */
public class AudioSender {

    private static AudioSender instance = null;
    /**
     * Shared by both send methods and false until an INIT or RESUME packet arrives.
     */
    private boolean playing = false;

    public static AudioSender getInstance() {
        if (instance == null) {
            instance = new AudioSender();
        }
        return instance;
    }

    private AudioSender() {
    }

    /**
     * 根据音乐播放状态决定是否发送音频数据
     *
     * @param packageData pcm 数据
     * @param length      数据长度
     * @param packageType 是否需要发的以及发送的类型
     * @return 发送结果，未发送时返回 -1
     */
    public synchronized int sendMusicPackage(byte[] packageData, int length, AudioUtil.EMusicPackageType packageType) {

         // 当前处于蓝牙模式时，不支持车载音乐
        if (AudioUtil.getInstance().isBluetoothMode()) {
            return -1;
        }

        /* 1. 当前处于混连模式
         * 2. 发送的消息类型不是 NORMAL
         * 则直接返回
         */
        if (MixModeChecker.getInstance().isMixConnected() && packageType != AudioUtil.EMusicPackageType.NORMAL) {
            LogUtil2.debug("CarLink_Audio", "galdera music do not send type : " + packageType);
            // This return comes before the flag update, so in mix mode control packets sent
            // through this method leave the playing flag unchanged.
            return -1;
        }

        // 如果是初始化或者重新开始播放，把 playing 标记为 true，暂停或停止时标记为 false

        if (packageType == AudioUtil.EMusicPackageType.INIT || packageType == AudioUtil.EMusicPackageType.RESUME) {
            setPlaying(true);
        } else if (packageType == AudioUtil.EMusicPackageType.PAUSE || packageType == AudioUtil.EMusicPackageType.STOP) {
            // Control packets are not consumed here: after changing the flag they go on and are
            // written themselves, e.g. a STOP packet clears the flag and is still sent when
            // connected.
            setPlaying(false);
        }

        // 未处于播放状态时丢弃正常的音乐包
        if (packageType == AudioUtil.EMusicPackageType.NORMAL && !isPlaying()) {
            return -1;
        }

        // 未连接, 不发送
        if (!AudioUtil.isConnected()) {
            return -1;
        }
        // 数据不合法
        if (length < 0)
            return -1;
        // 发送音频数据
        return ConnectManager2.getInstance().writeMedia(packageData, length);
    }


    /**
     * 与 sendMusicPackage 相同，但不检查混连模式
     */
    public synchronized int sendAudioPackage(byte[] packageData, int length, AudioUtil.EMusicPackageType packageType) {

        if (AudioUtil.getInstance().isBluetoothMode()) {
            return -1;
        }

        if (packageType == AudioUtil.EMusicPackageType.INIT || packageType == AudioUtil.EMusicPackageType.RESUME) {
            setPlaying(true);
        } else if (packageType == AudioUtil.EMusicPackageType.PAUSE || packageType == AudioUtil.EMusicPackageType.STOP) {
            setPlaying(false);
        }

        if (packageType == AudioUtil.EMusicPackageType.NORMAL && !isPlaying()) {
            return -1;
        }

        if (!AudioUtil.isConnected()) {
            return -1;
        }

        // Only negative lengths are rejected; a length of zero still reaches writeMedia.
        if (length < 0)
            return -1;

        return ConnectManager2.getInstance().writeMedia(packageData, length);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
    }

    private boolean isPlaying() {
        return playing;
    }
}
