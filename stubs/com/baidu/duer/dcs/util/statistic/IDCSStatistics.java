package com.baidu.duer.dcs.util.statistic;

/**
 * Stand-in for the DuerOS SDK's usage statistics interface.
 */
public interface IDCSStatistics {
    void addNewStatisticsForAudio(String messageId, String dialogRequestId, int speechActionId);

    void addNewStatisticsForView(String messageId, String dialogRequestId);

    void addNewStatisticsForClick(String messageId, String dialogRequestId, String action, String payload);

    void initAsrType(int asrType);

    void initLocation(String location, double lo, double la, String city);

    void init(String from, String clientId);

    boolean isAsrTypeTouch();

    void release();

    void reportUploadContactInfo(long lastInsertTime, int responseStatus, long beginTimeStamp, long endTimeStamp);

    void reportError(String messageId, String errorType, int errorCode, String errorMessage, int behaviorType, int eventId);

    void reportError(String id, String messageId, String errorType, int errorCode, String errorMessage, int behaviorType, int eventId);

    void reportError(String id, String messageId, String errorType, String behaviorValue, String errorMessage, int behaviorType, int eventId);

    void reportSuccess(String messageId, String eventType);

    void reportSuccess(String id, String messageId, String errorType, String behaviorValue, String errorMessage, int behaviorType, int eventId);

    void reportInstall();

    void reportWakeUp(String word, boolean isWakeUp, int behaviorType, long score);
}
