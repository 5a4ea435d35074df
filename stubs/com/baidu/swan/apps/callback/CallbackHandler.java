package com.baidu.swan.apps.callback;

/**
 * Stand-in for the mini-app runtime's JS callback channel (the runtime is not here): no page listens.
 */
public interface CallbackHandler {
}
