package com.baidu.iov.voice.impl;

/**
 * Stands in for the mini-app runtime's launcher (the engine that opens a mini app, or the
 * host's mini-app home, from a deep link). No mini-app runtime runs here: nothing is opened.
 */
public class SwanLauncher {

    public static void launch(String deepLink) {
    }
}
