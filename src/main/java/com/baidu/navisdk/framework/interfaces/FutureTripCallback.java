/*
 * Callbacks for a calculation's start, success and error, and for route index changes.
 */
package com.baidu.navisdk.framework.interfaces;

public interface FutureTripCallback {

    void onCalcStart();

    void onCalcSuccess();

    void onCalcError();

    void onRouteIndexChange(int index);

}
