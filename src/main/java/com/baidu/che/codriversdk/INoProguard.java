package com.baidu.che.codriversdk;

/**
 * Marks the SDK's public types whose names must survive shrinking (managers, listeners, tools).
 */
public interface INoProguard {
}
