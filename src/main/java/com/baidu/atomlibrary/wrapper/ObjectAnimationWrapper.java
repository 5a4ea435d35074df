/*
 * Wraps an Android ObjectAnimator so that commands bound by @MethodInject names can configure and
 * run it. The constructor creates the animator and passes it to wrap(), and every method reaches
 * it again through getAnimator(), which casts the wrapped object back. Duration and delay arrive
 * as strings and are decoded to longs. The animated property comes from one of two "attribute"
 * overloads, and the target is found by object id as another wrapper's unwrapped object.
 */
package com.baidu.atomlibrary.wrapper;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.Interpolator;

import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;

public class ObjectAnimationWrapper extends ObjectWrapper {

    private static final String TAG = "ObjectAnimationWrapper";

    public ObjectAnimationWrapper() {
        ObjectAnimator animator = new ObjectAnimator();
        wrap(animator);
    }

    @MethodInject("start")
    public void start() {
        getAnimator().start();
    }

    @MethodInject("cancel")
    public void cancel() {
        getAnimator().cancel();
    }

    @MethodInject("duration")
    public void setDuration(String duration) {
        // Long.decode accepts decimal, hex with 0x or #, and octal with a leading 0, so "010"
        // gives 8 ms. A non-numeric string throws NumberFormatException to the caller.
        getAnimator().setDuration(Long.decode(duration));
    }

    @MethodInject("delay")
    public void setDelay(String delay) {
        getAnimator().setStartDelay(Long.decode(delay));
    }

    @MethodInject("timingFunction")
    public void setTimingFunction(String timingFunc) {
        // A null result from the parser leaves the animator's current interpolator in place.
        Interpolator interpolator = ParserUtils.attrValueToInterpolator(timingFunc);
        if (interpolator != null) {
            getAnimator().setInterpolator(interpolator);
        }
    }

    @Override
    public Object unwrap() {
        return getAnimator();
    }

    public ObjectAnimator getAnimator() {
        return (ObjectAnimator)super.unwrap();
    }

    @MethodInject("attribute")
    public void setFloatAttribute(String attr, String value) {
        // With a single value, ObjectAnimator reads the start value from the target's getter, so a
        // target should be set before start().
        getAnimator().setPropertyName(attr);
        PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat(attr, Float.parseFloat(value));
        getAnimator().setValues(pvh);

    }

    @MethodInject("attribute")
    public void setFloatRangeAttribute(String attr, String start, String end) {
        getAnimator().setPropertyName(attr);
        PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat(attr, Float.parseFloat(start), Float.parseFloat(end));
        getAnimator().setValues(pvh);

    }

    @MethodInject("target")
    public void setTarget(int objectId) {
        // An unknown id is logged and the call returns, leaving any earlier target unchanged.
        ObjectWrapper wrapper = (ObjectWrapper) getObject(objectId);
        if (wrapper == null) {
            LogUtils.error(TAG, "Object id "+objectId +" is not exist::from ObjectAnimationWrapper");
            return;
        }
        getAnimator().setTarget(wrapper.unwrap());
    }
}
