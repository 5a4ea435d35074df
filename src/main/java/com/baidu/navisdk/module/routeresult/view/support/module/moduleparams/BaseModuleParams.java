/*
 * Carries what a route-result module is given: a container view, a root view and an untyped data
 * object, which subclasses extend with their own fields.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.moduleparams;

import android.view.ViewGroup;

public class BaseModuleParams {
    public ViewGroup containerView;
    public ViewGroup rootView;
    public Object data;

    @Override
    public String toString() {
        return "BaseModuleParams{" +
                "containerView=" + containerView +
                ", rootView=" + rootView +
                ", data=" + data +
                '}';
    }
}
