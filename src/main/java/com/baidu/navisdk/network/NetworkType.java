package com.baidu.navisdk.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds a network type (0 = none, 1 = mobile, 2 = Wi-Fi, 3 = hotspot) as the network monitor reports it. */
@Retention(RetentionPolicy.SOURCE)
public @interface NetworkType {
}
