/*
 * Wraps an activity so that, on API 15 and below, layout inflation goes through a cloned inflater
 * carrying BNInflaterFactory, while every other system-service request goes to the wrapped
 * activity.
 */
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.baidu.navisdk.util.jar.style.BNInflaterFactory;

/**
 * API 15 及以下为布局加载器设置 BNInflaterFactory
 */

public class StyleProxyActivity extends ProxyActivity {

    private static final String TAG = "ProxyActivity";

    public StyleProxyActivity(Activity activity) {
        super(activity);
    }

    @Override
    public Object getSystemService(String name) {
        Object service = null;
        if (TextUtils.equals(name, Context.LAYOUT_INFLATER_SERVICE) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // Built once and kept in the inherited mInflater; cloning binds it to this proxy and
            // leaves the system inflater without the factory.
            if (mInflater == null) {
                LayoutInflater systemService = (LayoutInflater) super.getSystemService(name);
                mInflater = systemService.cloneInContext(this);
                mInflater.setFactory(BNInflaterFactory.getInstance());
            }
            service = mInflater;
        } else {
            service = getOriginalActivity().getSystemService(name);
        }
        return service;
    }

}
