package com.baidu.iov.faceos.client;

/**
 * Base of the receivers of one service group: FaceOSClient hands each reply of the group to
 * receive(code, data, sync), which answers the service.
 */
public abstract class AbsServiceReceiver {

    protected abstract String receive(int code, String data, boolean sync);
}
