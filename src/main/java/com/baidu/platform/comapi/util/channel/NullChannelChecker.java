/*
 * Fallback checker that always answers false and has no side effects.
 */
package com.baidu.platform.comapi.util.channel;

public class NullChannelChecker implements ChannelChecker {

    @Override
    public boolean matches() {
        return false;
    }
}
