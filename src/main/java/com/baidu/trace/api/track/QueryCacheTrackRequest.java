package com.baidu.trace.api.track;

/** A request for the track points cached on the phone and not yet uploaded. */
public class QueryCacheTrackRequest {
}
