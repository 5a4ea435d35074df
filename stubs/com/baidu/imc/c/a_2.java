// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// the client's connection/login listener.
package com.baidu.imc.c;

import com.baidu.imc.type.ClientConnectStatus;
import com.baidu.imc.type.UserStatus;

public interface a_2 {
    void th(String message);

    void R(int code, String message);

    void S(int code, String message);

    void a(ClientConnectStatus status);

    void onUserStatusChanged(UserStatus status);
}
