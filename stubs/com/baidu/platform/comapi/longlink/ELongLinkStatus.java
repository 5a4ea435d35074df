// Stand-in for the map SDK's long-link (server push) channel, outside code (LongLinkClient: TCP to "longlink.server").
// The status handed to a data callback with each received packet.
package com.baidu.platform.comapi.longlink;

public enum ELongLinkStatus {
    OK,
    SEND_FAILED,
    SERVER_ERROR
}
