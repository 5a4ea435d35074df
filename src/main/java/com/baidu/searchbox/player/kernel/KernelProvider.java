package com.baidu.searchbox.player.kernel;

/**
 * Supplies the player's playback kernel, set through PlayerEnvironment.
 */
public interface KernelProvider {
}
