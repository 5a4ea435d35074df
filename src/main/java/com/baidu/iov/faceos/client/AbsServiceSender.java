package com.baidu.iov.faceos.client;

/**
 * Base of the senders of one service group (account, payment); FaceOSClient keeps one per group
 * and each sends its requests through FaceOSClient.service.
 */
public abstract class AbsServiceSender {
}
