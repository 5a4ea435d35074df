package com.baidu.trace.api.track;

/** What the phone holds of one entity's cached track. */
public class CacheTrackInfo {
}
