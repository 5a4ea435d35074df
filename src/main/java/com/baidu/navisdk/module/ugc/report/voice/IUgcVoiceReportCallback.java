package com.baidu.navisdk.module.ugc.report.voice;

/** Whether a road event reported by voice arrived. */
public interface IUgcVoiceReportCallback {
    void uploadComplete();

    void uploadFailed();
}
