// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// a conversation with one addressee. No server is reached: sent messages go nowhere and no
// message arrives.
package com.baidu.imc.b;

import com.baidu.imc.c.b_2;
import com.baidu.imc.data.AdEventLogger;

public class c {
    private b_2 listener;
    private boolean started;

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void auq() {
    }

    public void aSJ() {
        listener = null;
    }

    public void close() {
        started = false;
    }

    public void sendMessage(AdEventLogger message) {
    }
}
