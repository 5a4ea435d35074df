package com.baidu.im.frame;

/** One request of the IM protocol (login, heartbeat, send): started once, answered through ResponseHandler or TimeoutHandler. */
public interface LoginTask extends ResponseHandler, TimeoutHandler {
    GameInfo start();

    String getName();
}
