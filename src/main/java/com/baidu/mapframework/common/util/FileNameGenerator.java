package com.baidu.mapframework.common.util;

/**
 * Makes the cache file name of a key.
 */
public interface FileNameGenerator {
    String generate(String key);
}
