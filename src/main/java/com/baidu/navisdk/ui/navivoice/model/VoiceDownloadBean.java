package com.baidu.navisdk.ui.navivoice.model;

/** Download state of one voice pack: its status (see VoiceDataStatus) and progress in percent. */
public class VoiceDownloadBean {
    private int status;
    private int progress;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
