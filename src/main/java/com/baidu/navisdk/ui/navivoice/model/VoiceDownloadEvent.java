package com.baidu.navisdk.ui.navivoice.model;

/**
 * A voice pack's download or switch state change, posted on BNEventCenter: status 0 removed, 1 downloading,
 * 2 paused, 3 failed, 4 done, 6/7 switch succeeded/failed, 8 waiting, 9 no pack info, 16 switching.
 */
public class VoiceDownloadEvent {
    public final String taskId;
    public final int status;
    /** Percent done, or the pause cause for status 2. */
    public final int progress;

    public VoiceDownloadEvent(String taskId, int status, int progress) {
        this.taskId = taskId;
        this.status = status;
        this.progress = progress;
    }
}
