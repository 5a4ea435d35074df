/*
 * Callback that receives an event code, two int arguments and a payload.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces;

public interface OnCalcEventListener {

    void onEvent(int what, int arg1, int arg2, Object obj);

}
