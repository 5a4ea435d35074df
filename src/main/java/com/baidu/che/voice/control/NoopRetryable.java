package com.baidu.che.voice.control;

/**
 * 不需要重试
 */
public class NoopRetryable implements Retryable {
    @Override
    public void retry() {
        //nothing to do
    }
}
