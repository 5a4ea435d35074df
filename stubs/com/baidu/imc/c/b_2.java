// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// a conversation's message listener.
package com.baidu.imc.c;

import com.baidu.imc.impl.im.message.BDHiIMMessage;

import java.util.List;

public interface b_2 {
    void a(BDHiIMMessage message, List<String> changed);

    void onNewMessageReceived(BDHiIMMessage message);
}
