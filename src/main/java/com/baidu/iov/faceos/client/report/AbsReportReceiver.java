/*
 * Routes report-service messages by code to two abstract handlers, passing the raw string
 * unparsed, ignoring other codes and always returning an empty string.
 */
package com.baidu.iov.faceos.client.report;

import com.baidu.iov.faceos.client.AbsServiceReceiver;

public abstract class AbsReportReceiver extends AbsServiceReceiver {

    @Override
    protected String receive(int code, String data, boolean sync) {
        // There is no default case; an unmatched code falls through to the empty return.
        switch (code) {
            // 通知消息推送数据
            case 13001:
                receivePushReport(data);
                break;
            // 通知是否允许上报
            case 13002:
                receiveGetReport(data);
                break;

        }
        return "";
    }

    /**
     * 消息推送数据上报的数据
     */
    public abstract void receivePushReport(String data);

    /**
     * 是否允许上报
     */
    public abstract void receiveGetReport(String data);
}
