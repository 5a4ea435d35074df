package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.base.BNObserver;

/**
 * Hears BNAutoDayNightHelper's day/night switches: type 1, event = the stage (even 2..12 day, odd 3..13 night).
 */
public interface BNDayNightChangedObserver extends BNObserver {
}
