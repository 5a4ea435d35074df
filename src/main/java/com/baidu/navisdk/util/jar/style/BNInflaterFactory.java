package com.baidu.navisdk.util.jar.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Makes the SDK's own views (full class names in its layouts) through the SDK's class loader, which the host's
 * inflater does not know when the SDK is loaded as a jar. Framework views are left to the inflater (null).
 */
public class BNInflaterFactory implements LayoutInflater.Factory {

    private static final BNInflaterFactory INSTANCE = new BNInflaterFactory();

    public static BNInflaterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (name.indexOf('.') < 0) {
            return null;
        }
        try {
            Class<?> cls = BNInflaterFactory.class.getClassLoader().loadClass(name);
            return (View) cls.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (Exception e) {
            return null;
        }
    }
}
