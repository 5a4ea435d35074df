package com.baidu.navisdk.module.routeresult.logic.net;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds the answer to "is the user a new energy car owner" (-1 while unknown).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewEnergyCarOwnnerState {
}
