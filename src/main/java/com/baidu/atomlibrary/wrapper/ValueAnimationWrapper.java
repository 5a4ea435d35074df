/*
 * Drives a property animation that scripts configure through string attributes. Those settings go
 * onto a ValueAnimator, and on each frame the animated values are written to a target object by
 * invoking its setStyle through the runtime. At least one attribute and a target must be set
 * before start; otherwise start only logs an error. Each from/to pair is parsed either as an
 * integer with a unit (dp, rpx, px, sp, %) and interpolated by AnimatedValueEvaluator, or as plain
 * floats. Animator lifecycle callbacks are forwarded to the runtime as start, complete, cancel and
 * repeat events.
 */
package com.baidu.atomlibrary.wrapper;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;

import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;

import java.util.ArrayList;

public class ValueAnimationWrapper extends NodeWrapper {
    
    /**
     * Callers that unwrap this wrapper get the TargetAnimator itself.
     */
    @Override
    public Object unwrap() {
        return getAnimator();
    }
    
    private final static String TAG = "ValueAnimationWrapper";
    private final static String EVENT_START = "start";
    private final static String EVENT_COMPLETE = "complete";
    private final static String EVENT_CANCEL = "cancel";
    private final static String EVENT_REPEAT = "repeat";
    
    Context mContext;
    private ArrayList<PropertyValuesHolder> propertyHolders;
    
    public ValueAnimationWrapper(Context context) {
        propertyHolders = new ArrayList<PropertyValuesHolder>();
        // The animator is wrapped first, so getAnimator works from the very first configuration
        // call.
        wrap(new TargetAnimator());
        mContext = context;
    }
    
    @MethodInject("start")
    public void start() {
        if (propertyHolders.size() == 0) {
            LogUtils.error("You can not start an Animation with no attribute.");
            return;
        }
        if (getAnimator().getTarget() == null) {
            LogUtils.error("You can not start an Animation with no target.");
            return;
        }
        
        // Clears lifecycle listeners left by earlier starts, so each event fires once per start.
        // Update listeners are kept in a separate list and are not touched.
        getAnimator().removeAllListeners();
        getAnimator().addListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                // Events go to the runtime under this wrapper's id. Once the wrapper is destroyed
                // it has no runtime, and the events are dropped.
                triggerEvent(EVENT_START);
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                triggerEvent(EVENT_COMPLETE);
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                triggerEvent(EVENT_CANCEL);
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
                triggerEvent(EVENT_REPEAT);
            }
        });
        getAnimator().start();
    }
    
    @MethodInject("cancel")
    public void cancel() {
        getAnimator().cancel();
    }
    
    @MethodInject("pause")
    public void pause() {
        // Animator pause and resume exist only from API 19, so older devices just log an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getAnimator().pause();
        } else {
            LogUtils.error("Anim pause is Supported after API 19, Current is API " + Build.VERSION.SDK_INT);            
        }
    }
    
    @MethodInject("resume")
    public void resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getAnimator().resume();
        } else {
            LogUtils.error("Anim resume is Supported after API 19, Current is API " + Build.VERSION.SDK_INT);
        }
    }
    
    @MethodInject("duration")
    public void applyDuration(String durationTxt) {
        // Long.decode also accepts hex (0x or #) and leading-zero octal forms. So "500" gives 500
        // ms and "0x10" gives 16 ms, while invalid text throws NumberFormatException.
        long duration = Long.decode(durationTxt);
        getAnimator().setDuration(duration);
    }
    
    @MethodInject("delay")
    public void applyDelay(String delayTxt) {
        // Parsed the same way as duration; the value is the delay in milliseconds before the first
        // frame.
        long delay = Long.decode(delayTxt);
        getAnimator().setStartDelay(delay);
    }
    
    @MethodInject("timingFunction")
    public void applyTimingFunction(String timeFuncTxt) {
        Interpolator interpolator = ParserUtils.attrValueToInterpolator(timeFuncTxt);
        // If ParserUtils cannot map the text, the current interpolator stays unchanged.
        if (interpolator != null) getAnimator().setInterpolator(interpolator);
    }
    
    @MethodInject("repeatCount")
    public void applyRepeatCount(String repeatCountTxt) {
        if ("infinite".equals(repeatCountTxt)) {
            getAnimator().setRepeatCount(ValueAnimator.INFINITE);
            return;
        }
        // Anything other than "infinite" must be an integer string, or parseInt throws. For
        // example, "2" plays the animation three times in total.
        getAnimator().setRepeatCount(Integer.parseInt(repeatCountTxt));
    }
    
    @MethodInject("repeatMode")
    public void applyRepeatMode(String repeatModeTxt) {
        int repeatMode;
        switch (repeatModeTxt) {
            case "restart":
                repeatMode = ValueAnimator.RESTART;
                break;
            case "reverse":
                repeatMode = ValueAnimator.REVERSE;
                break;
            // Unrecognised mode text falls back to restart.
            default:
                repeatMode = ValueAnimator.RESTART;
        }
        getAnimator().setRepeatMode(repeatMode);
    }
    
    public TargetAnimator getAnimator() {
        return (TargetAnimator) super.unwrap();
    }
    
    @MethodInject("attribute")
    public void addAttribute(String attrName, String fromValue, String toValue) {
        AnimatedValue fromAnimValue = null;
        AnimatedValue toAnimValue = null;
        try {
            // A parse exception is printed and leaves the value null, which sends the pair down
            // the float path.
            fromAnimValue = parseAttributeValue(fromValue);
        } catch (AttributeValueException e) {
            e.printStackTrace();
        }
        try {
            toAnimValue = parseAttributeValue(toValue);
        } catch (AttributeValueException e) {
            e.printStackTrace();
        }
        
        if (fromAnimValue != null && toAnimValue != null) {
            PropertyValuesHolder propertyHolder = PropertyValuesHolder.ofObject(attrName,
                    new AnimatedValueEvaluator(), fromAnimValue, toAnimValue);
            propertyHolders.add(propertyHolder);
        } else {
            try {
                PropertyValuesHolder propertyHolder = PropertyValuesHolder.ofFloat(attrName,
                        Float.parseFloat(fromValue), Float.parseFloat(toValue));
                propertyHolders.add(propertyHolder);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(TAG, "UnSupport animator attribute value : " + fromValue + ' ' + toValue);
                LogUtils.error(TAG, e);
            }
        }
        
        if (propertyHolders != null && propertyHolders.size() > 0) {
            // Every call replaces the animator's values with all holders collected so far, so
            // attributes accumulate across calls.
            getAnimator().setValues(propertyHolders.toArray(new PropertyValuesHolder[1]));
            getAnimator().addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Frames are skipped while no target is set.
                    if (getAnimator().getTarget() == null) {
                        LogUtils.error("Animation in AnimationSet run with no Target.");
                        return;
                    }
                    
                    for (PropertyValuesHolder holder : animation.getValues()) {
                        try {
                            Object animValue = animation.getAnimatedValue(holder.getPropertyName());
                            if (animValue instanceof AnimatedValue) {
                                // Unit values are sent as value plus unit, so 15 with px becomes
                                // "15px". Float values are sent through toString, e.g. "0.5".
                                getRuntime().getMethodInvoker().invoke2(getAnimator().getTarget(), "setStyle",
                                        holder.getPropertyName(),
                                        ((AnimatedValue) animValue).value + ((AnimatedValue) animValue).unit);
                            } else {
                                getRuntime().getMethodInvoker().invoke2(getAnimator().getTarget(), "setStyle",
                                        holder.getPropertyName(), animValue.toString());
                            }
                            // Only view targets are redrawn after a style change.
                            if (getAnimator().getTarget() instanceof ViewWrapper) {
                                ((ViewWrapper) getAnimator().getTarget()).invalidate();
                            }
                        } catch (Exception e) {
                            LogUtils.error(TAG, e);
                        }
                    }
                }
            });
        }
    }
    
    boolean hasAttributes() {
        return propertyHolders.size() > 0;
    }
    
    @MethodInject("target")
    public void setTargetById(int nodeId) {
        // getObject returns null both for an unknown id and before the wrapper is bound to a
        // runtime.
        ObjectWrapper target = getObject(nodeId);
        if (target == null) {
            LogUtils.error(TAG, "Object id " + nodeId + " is not exist::from ValueAnimationWrapper");
            return;
        }
        applyTarget(target);
    }
    
    public void applyTarget(ObjectWrapper target) {
        getAnimator().setTarget(target);
    }
    
    private AnimatedValue parseAttributeValue(String attributeValue) throws AttributeValueException {
        AnimatedValue animatedValue = null;
        // The dp/rpx test must come before the px test, because "rpx" also ends with "px". Both
        // are converted to pixels using getDensity(), so the stored unit is px.
        if (attributeValue.endsWith("dp") || attributeValue.endsWith("rpx")) {
            animatedValue = new AnimatedValue();
            animatedValue.unit = "px";
            animatedValue.value = ParserUtils.attrValueToSize(getDensity(), attributeValue);
            return animatedValue;
        } else if (attributeValue.endsWith("px")) {
            animatedValue = new AnimatedValue();
            animatedValue.unit = "px";
            animatedValue.value = ParserUtils.attrValueToSize(getDensity(),
                    attributeValue);
        } else if (attributeValue.endsWith("sp")) {
            animatedValue = new AnimatedValue();
            animatedValue.unit = "sp";
            // sp and % keep their own unit and only strip the suffix, so "50%" gives value 50 with
            // unit %. A non-integer number throws NumberFormatException, which addAttribute does
            // not catch.
            animatedValue.value = Integer.valueOf(attributeValue.substring(0,
                    attributeValue.length() - 2));
        } else if (attributeValue.endsWith("%")) {
            animatedValue = new AnimatedValue();
            animatedValue.unit = "%";
            animatedValue.value = Integer.parseInt(attributeValue.substring(0,
                    attributeValue.length() - 1));
        }
        // Text with none of these suffixes yields null, which routes the attribute to the float
        // path.
        return animatedValue;
    }
    
    /**
     * Keeps its own reference to the target, because start and the update listener read it back
     * through getTarget.
     */
    public class TargetAnimator extends ValueAnimator {
        Object target;
        
        @Override
        public void setTarget(Object target) {
            this.target = target;
            super.setTarget(target);
        }
        
        public Object getTarget() {
            return target;
        }
        
    }
    
    private class AnimatedValue {
        /**
         * Integer magnitude in the given unit; interpolation truncates it toward zero.
         */
        int value;
        String unit;
    }
    
    private class AnimatedValueEvaluator implements TypeEvaluator {
        
        @Override
        public Object evaluate(float fraction, Object fromValue, Object toValue) {
            return interpolate(fraction, (AnimatedValue) fromValue, (AnimatedValue) toValue);
        }
        
        /**
         * 按比例线性插值数值，单位沿用起始值的单位
         */
        public AnimatedValue interpolate(float fraction, AnimatedValue fromValue, AnimatedValue toValue) {
            AnimatedValue animValue = new AnimatedValue();
            // Example: from 10px to 30px at fraction 0.33 gives 10 + 6.6, which the int cast
            // truncates to 16px.
            animValue.value = (int) (fromValue.value + fraction * (toValue.value - fromValue.value));
            animValue.unit = fromValue.unit;
            return animValue;
        }
        
    }
    
    @Override
    public void onDestroy() {
        // Cancels the animation and drops all listeners, so no further setStyle calls or events
        // reach the runtime. ObjectWrapper.destroy calls this before it clears the runtime.
        if (getAnimator() != null) {
            getAnimator().cancel();
            getAnimator().removeAllUpdateListeners();
            getAnimator().removeAllListeners();
        }
        super.onDestroy();
    }
    
}
