/*
 * Lazily created singleton that passes multi-track audio setup, PCM data and control commands to
 * MultiAudioSender on the PCM_TYPE_THREE track. Each method first asks MixScreenManager whether
 * GaldeRa is shown and, if so, logs and refuses, returning false or -1. Setup is expected before
 * PCM is written, since the writer only writes when the track is active.
 */
package com.baidu.galdera.core.vivo;

import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.carlife.multi.audio.MultiAudioSender;

/**
 * 多音轨 - 向vivo发送字节码
 */

public class MultiAudioWriter {
    private MultiAudioWriter() {
    }

    private static MultiAudioWriter instance;

    /**
     * Created on first call; the constructor is private, so this is the only way to get an
     * instance.
     */
    public static MultiAudioWriter getInstance() {
        if (instance == null) {
            instance = new MultiAudioWriter();
        }
        return instance;
    }

    protected boolean multiWriteVideoData(int channels, int rate, int bit) {
        // Refused while GaldeRa is shown. Despite the name, this initialises the PCM_TYPE_THREE
        // audio track.
        if (MixScreenManager.getInstance().isShowGaldera()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "is not show phone app");
            return false;
        } else {
            MultiAudioSender.getInstance().initAudio(channels, rate, bit,
                    MultiAudioSender.PCM_TYPE_THREE);
            return true;
        }
    }

    protected int multiWriteAudioPcm(byte[] data, int offset, int size) {
        // Checked on every call, so a change in the shown state takes effect at the next write.
        if (MixScreenManager.getInstance().isShowGaldera()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "is not show phone app");
            return -1;
        } else {
            MultiAudioSender.getInstance()
                    .writeAudioIfActive(data, offset, size, MultiAudioSender.PCM_TYPE_THREE);
            // Returns size whenever GaldeRa is hidden, whether or not the sender wrote anything.
            // -1 means refused.
            return size;
        }
    }

    /**
     * Returns the id it sent or -1 when refused, so a control id of -1 cannot be told apart from a
     * refusal.
     */
    protected int multiWriteAudioControl(int controlId) {
        if (MixScreenManager.getInstance().isShowGaldera()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "is not show phone app");
            return -1;
        } else {
            MultiAudioSender.getInstance().sendCommand(controlId);
            return controlId;
        }
    }
}
