/*
 * Declares a view controller contract with onCreate and onStart callbacks.
 */
package com.baidu.navisdk.module.routeresult.view.interfaces;

public interface IBNRRViewController {
    public abstract void onCreate();

    public abstract void onStart();
}
