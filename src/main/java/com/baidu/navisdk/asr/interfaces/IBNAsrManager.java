/*
 * Contract for a speech manager covering selection and confirmation through listeners, response
 * delivery, stopping, wake-up queries and listener release.
 */
package com.baidu.navisdk.asr.interfaces;

import com.baidu.navisdk.asr.BNAsrResponse;

public interface IBNAsrManager {
    void select(String sessionId, String key, BNAsrSelectListener listener);

    void confirm(String sessionId, String key, BNAsrConfirmListener listener);

    void response(BNAsrResponse response);

    void stop();

    boolean isWakeUp();

    boolean isWakeUpByClick();

    void uiFinish();

    void releaseListener();
}
