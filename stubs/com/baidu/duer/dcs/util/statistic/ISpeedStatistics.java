package com.baidu.duer.dcs.util.statistic;

/**
 * Stand-in for the DuerOS SDK's response-time statistics interface.
 */
public interface ISpeedStatistics {
    void reportDCS();

    void setDuerResultEnqueT();

    void setDuerResultInfo(String name, long parsingTime, long resultTime);

    void setDuerResultThrowT();

    void setSpeakEnqueT();

    void setSpeakParseEndT();

    void setSpeakPopT();

    void setVoiceObjectAsrFinalResultT(String finalResult);

    void setVoiceObjectButtonReleaseT(long buttonReleaseTime);

    void setVoiceObjectRequestEndT();

    void setVoiceObjectStopListenT();

    void setVoiceObjectTtsDataT(long ttsDataTimeDelta);

    void setVoiceObjectTtsVoiceT(long ttsVoiceTimeDelta);

    void setVoiceObjectVadEndT();
}
