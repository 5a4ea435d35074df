package com.baidu.navisdk.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that is a long-link connection type (-1 when unknown). */
@Retention(RetentionPolicy.SOURCE)
public @interface ConnectType {
}
