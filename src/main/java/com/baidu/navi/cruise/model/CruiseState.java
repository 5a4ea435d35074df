/*
 * Lists the five states a cruise session can report.
 */
package com.baidu.navi.cruise.model;

public enum CruiseState {

    NORMAL,
    SHOWING_CAMERA,
    GPS_WEAK,
    GPS_DISABLED,
    DISCONNECTED
}
