// Stand-in for the map SDK's long-link (server push) channel, outside code (LongLinkClient: TCP to "longlink.server").
// A receiver of one channel's packets.
package com.baidu.platform.comapi.longlink;

public interface LongLinkDataCallback {
    boolean onReceiveData(ELongLinkStatus status, int requestId, byte[] content, boolean isPush);
}
