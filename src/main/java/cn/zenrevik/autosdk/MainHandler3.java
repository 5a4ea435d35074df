/*
 * Handler bound to the given looper, with default message handling. OnlineLoader creates it on the
 * main looper, so posted results run there.
 */
package cn.zenrevik.autosdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler3 extends Handler {
    public MainHandler3(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
