package com.baidu.platform.comapi.map;

/**
 * Receiver of the map engine's own messages (the controller keeps one, e.g. the indoor map's). No caller in the
 * code names one of its callbacks, so it has none here.
 */
public interface EngineMsgListener {
}
