package com.baidu.navisdk.ui.navivoice.model;

/**
 * Download state of one voice pack as the voice square shows it: progress in percent and the engine's status
 * (e.g. 1 = downloading, 4 = complete; the built-in Mandarin pack is always 100 / 4).
 */
public class VoiceDownloadBean {
    private int progress;
    private int status;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
