/*
 * Single-method contract: implementations return true only when their check succeeds.
 */
package com.baidu.platform.comapi.util.channel;

public interface ChannelChecker {
    boolean matches();
}
