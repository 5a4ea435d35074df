package com.baidu.searchbox.player.config;

/**
 * Settings of the player, set through PlayerEnvironment.
 */
public interface PlayerConfig {
}
