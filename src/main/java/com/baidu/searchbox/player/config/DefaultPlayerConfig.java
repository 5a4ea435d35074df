package com.baidu.searchbox.player.config;

/**
 * The player settings used when none were set.
 */
public class DefaultPlayerConfig implements PlayerConfig {
}
