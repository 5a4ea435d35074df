package com.baidu.navisdk.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds a network connection change (connected, disconnected, switched) as the network monitor reports it. */
@Retention(RetentionPolicy.SOURCE)
public @interface NetWorkConnectChangeType {
}
