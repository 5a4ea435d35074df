// Stand-in for the map SDK's long-link (server push) channel, outside code: no push server is reached here.
// A receiver of one channel's packets.
package com.baidu.platform.comapi.longlink;

public interface LongLinkDataCallback {
    boolean onReceiveData(ELongLinkStatus status, int requestId, byte[] content, boolean isPush);
}
