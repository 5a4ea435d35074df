/*
 * Callback receiving an int play mode, with constants zero to three declared for it.
 */
package cn.zenrevik.autosdk.api;

public interface PlayModeListener {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;

    void onPlayModeChanged(int mode);
}
