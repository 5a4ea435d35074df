/*
 * Single callback RetryBindStrategy invokes whenever a scheduled attempt fires.
 */
package com.baidu.che.voice.control;

/**
 * 可重试的
 */
public interface Retryable {
    public void retry();
}
