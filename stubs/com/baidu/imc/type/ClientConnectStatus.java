// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// the IM client's connection state.
package com.baidu.imc.type;

public enum ClientConnectStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
