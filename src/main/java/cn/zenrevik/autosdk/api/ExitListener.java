/*
 * Single-method callback, onExit, which takes no arguments and returns nothing.
 */
package cn.zenrevik.autosdk.api;

public interface ExitListener {
    void onExit();
}
