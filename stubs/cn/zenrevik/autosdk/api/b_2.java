package cn.zenrevik.autosdk.api;

import android.content.Context;

/**
 * Stand-in for the Kuwo car SDK's API entry (obfuscated name b_2; outside code, the SDK jar is not
 * here). Only the calls the co-driver's Kuwo manager makes; it talks to no Kuwo app.
 */
public class b_2 {
    public static b_2 p(Context context, String key) {
        return new b_2();
    }

    public void a(Context context, ExitListener listener) {
    }

    public void a(Context context, EnterListener listener) {
    }

    public void a(Context context, PlayerStatusListener listener) {
    }

    public void a(Context context, PlayState state) {
    }

    public void a(Context context, PlayMode mode) {
    }

    public void c(Context context, String name, String artist, String album) {
    }

    public void f(Context context, boolean autoPlay) {
    }

    public void N(Context context) {
    }
}
