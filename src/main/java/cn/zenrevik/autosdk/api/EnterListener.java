/*
 * Single-method callback, onEnter, which takes no arguments and returns nothing.
 */
package cn.zenrevik.autosdk.api;

public interface EnterListener {
    void onEnter();
}
