/*
 * Wraps an Android AnimatorSet so that callers can build and control it through the string method
 * names given in MethodInject, referring to other animations by integer object id. The play
 * methods resolve ids with getObject and accept only ValueAnimationWrapper or AnimatorSetWrapper
 * objects. They record each accepted wrapper in childs and register its underlying Animator with
 * the set. The childs list drives validation before start and target propagation, so nested sets
 * form a tree that both walk recursively. start attaches a listener that reports lifecycle changes
 * through triggerEvent, and onDestroy cancels the set and detaches listeners before the base
 * teardown.
 */
package com.baidu.atomlibrary.wrapper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Build;
import android.view.animation.Interpolator;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimatorSetWrapper extends NodeWrapper {
    /**
     * Event names passed to triggerEvent. The listener installed by start maps onAnimationStart,
     * onAnimationEnd and onAnimationCancel to these.
     */
    private final static String EVENT_START = "start";
    private final static String EVENT_COMPLETE = "complete";
    private final static String EVENT_CANCEL= "cancel";
    private static final String TAG = "AnimatorSetWrapper";
    @Override
    public Object unwrap() {
        // Callers receive the raw AnimatorSet rather than this wrapper, so nesting one set inside
        // another hands the platform set to AnimatorSet.play or playTogether.
        return getAnimatorSet();
    }

    public AnimatorSetWrapper() {
        // The set must be wrapped here because every other method reaches it through
        // getAnimatorSet, which casts the wrapped object.
        wrap(new AnimatorSet());
        childs = new ArrayList<NodeWrapper>(4);//default 4
    }

    public AnimatorSet getAnimatorSet() {
        return (AnimatorSet)super.unwrap();
    }

    @MethodInject("start")
    public void start() {

        // An empty set is rejected here and not in allChildrenValid, which treats an empty list as
        // valid so that nested empty sets do not fail the recursive check.
        if (childs.size()==0) {
            LogUtils.error("You can not start an AnimSet with no anim inside.");
            return;
        }

        if (!allChildrenValid()) {
            LogUtils.error("One or more Anim inside this AnimSet has no attribute, maybe you write wrong value.");
            return;
        }

        // Clearing listeners first means repeated start calls leave exactly one listener attached,
        // so each event is triggered once rather than once per earlier start.
        getAnimatorSet().removeAllListeners();
        getAnimatorSet().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                triggerEvent(EVENT_START, null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                triggerEvent(EVENT_COMPLETE, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                triggerEvent(EVENT_CANCEL, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        getAnimatorSet().start();
    }

    @MethodInject("cancel")
    public void cancel() {
        getAnimatorSet().cancel();
    }

    @MethodInject("pause")
    public void pause() {
        // AnimatorSet.pause and resume only exist from API 19 (KITKAT), so older devices just log
        // and the set keeps running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getAnimatorSet().pause();
        } else {
            LogUtils.error("AnimSet pause is Supported after API 19, Current is API " + Build.VERSION.SDK_INT);
        }
    }

    @MethodInject("resume")
    public void resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getAnimatorSet().resume();
        } else {
            LogUtils.error("AnimSet resume is Supported after API 19, Current is API " + Build.VERSION.SDK_INT);
        }
    }

    @MethodInject("duration")
    public void applyDuration(String duration) {
        // Long.decode accepts decimal, hex with 0x or # and octal with a leading 0, so "300" gives
        // 300 ms, "0x12C" also gives 300 and "010" gives 8. A non-numeric string throws
        // NumberFormatException, which is not caught here.
        getAnimatorSet().setDuration(Long.decode(duration));
    }

    @MethodInject("delay")
    public void applyDelay(String delay) {
        // Parsed the same way as duration, so "0x64" delays the start by 100 ms.
        getAnimatorSet().setStartDelay(Long.decode(delay));

    }

    @MethodInject("timingFunction")
    public void applyTimingFunction(String timingFunction) {
        Interpolator interpolator = ParserUtils.attrValueToInterpolator(timingFunction);
        //if is null, system will use default
        if (interpolator != null) {
            getAnimatorSet().setInterpolator(interpolator);
        }
    }

    @MethodInject("target")
    public void setTargetById(int objectID) {
        // The id is looked up and cast to ObjectWrapper before the null check, so an unknown id
        // only logs. An id that maps to a non-ObjectWrapper would throw ClassCastException
        // instead.
        ObjectWrapper object = (ObjectWrapper) getObject(objectID);
        if (object == null) {
            LogUtils.error(TAG, "Object id " + objectID + " is not exist::from AnimatorSetWrapper");
            return;
        }

        applyTarget(object);
    }

    public void applyTarget(ObjectWrapper object) {
        // The wrapper object itself, not its unwrapped value, is handed to the platform set. The
        // loop then pushes the same target into every child, recursing through nested sets. Child
        // types other than the two animation wrappers are skipped.
        getAnimatorSet().setTarget(object);

        //这里其实是有问题的，如果用户的target setting在各个anim里是不同的，就会被后一个覆盖掉，所以得语法加强
        //写anim的时候强制需要写上target,
        for (NodeWrapper child : childs) {
            if (child instanceof AnimatorSetWrapper) {
                ((AnimatorSetWrapper)child).applyTarget(object);
            } else if (child instanceof ValueAnimationWrapper) {
                ((ValueAnimationWrapper) child).applyTarget(object);
            }
        }
    }

    /**
     * Walks the child tree depth first and fails as soon as any ValueAnimationWrapper lacks
     * attributes. Nested sets are checked recursively, and other child types are ignored. For
     * childs [A with attributes, set S containing B without attributes], the check returns false
     * at B.
     */
    boolean allChildrenValid() {
        if (childs.size() == 0){
            return true;
        }
        for (NodeWrapper child : childs) {
            if (child instanceof ValueAnimationWrapper) {
                if (!((ValueAnimationWrapper)child).hasAttributes()) {
                    return false;
                }
            } else if (child instanceof AnimatorSetWrapper){
                if (!((AnimatorSetWrapper)child).allChildrenValid()) {
                    return false;
                }
            }
        }

        return true;
    }

    @MethodInject("play")
    public void play(int objectId){
        ObjectWrapper object = (ObjectWrapper) getObject(objectId);
        if (object == null) {
            LogUtils.error(TAG, "Object id " + objectId + " is not exist::from AnimatorSetWrapper");
            return;
        }

        // A type mismatch only logs and does not return early, but since the else branch holds all
        // the work, nothing is added to childs or to the set.
        if (!(object instanceof ValueAnimationWrapper) && !(object instanceof  AnimatorSetWrapper)) {
            LogUtils.error(TAG, "Object id " + objectId + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
        } else {
            addChild((NodeWrapper) object);
            //play方法直接返回一个animBuilder
            getAnimatorSet().play(((Animator) object.unwrap()));
        }
    }

    @MethodInject("playwith")
    public void playWith(int firstId, int secondId) {
        // Both ids are resolved before either null check. The checks run in order, so only the
        // first missing or wrongly typed id is reported, and the set and childs stay unchanged on
        // any failure.
        ObjectWrapper firstObject = (ObjectWrapper) getObject(firstId);
        ObjectWrapper secondObject = (ObjectWrapper) getObject(secondId);
        if (firstObject == null) {
            LogUtils.error(TAG, "Object id " + firstId + " is not exist::from AnimatorSetWrapper");
            return;
        }

        if (secondObject == null) {
            LogUtils.error(TAG, "Object id " + secondId + " is not exist::from AnimatorSetWrapper");
            return;
        }

        if (!(firstObject instanceof ValueAnimationWrapper) && !(firstObject instanceof  AnimatorSetWrapper)) {
            LogUtils.error(TAG, "Object id " + firstId + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
        } else if (!(secondObject instanceof ValueAnimationWrapper) && !(secondObject instanceof AnimatorSetWrapper)){
            LogUtils.error(TAG, "Object id " + secondId + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
        }else{
            addChild((NodeWrapper) firstObject);
            addChild((NodeWrapper) secondObject);

            // with makes the second animation start at the same time as the first.
            getAnimatorSet().play( ((Animator) firstObject.unwrap())).with( ( (Animator) secondObject.unwrap()));
        }
    }

    @MethodInject("playbefore")
    public void playBefore(int firstId, int secondId) {
        ObjectWrapper firstObject = (ObjectWrapper) getObject(firstId);
        ObjectWrapper secondObject = (ObjectWrapper) getObject(secondId);
        if (firstObject == null) {
            LogUtils.error(TAG, "Object id " + firstId + " is not exist::from AnimatorSetWrapper");
            return;
        }

        if (secondObject == null) {
            LogUtils.error(TAG, "Object id " + secondId + " is not exist::from AnimatorSetWrapper");
            return;
        }

        if (!(firstObject instanceof ValueAnimationWrapper) && !(firstObject instanceof  AnimatorSetWrapper)) {
            LogUtils.error(TAG, "Object id " + firstId + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
        } else if (!(secondObject instanceof ValueAnimationWrapper) && !(secondObject instanceof AnimatorSetWrapper)){
            LogUtils.error(TAG, "Object id " + secondId + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
        }else{
            addChild((NodeWrapper) firstObject);
            addChild((NodeWrapper) secondObject);

            // before makes the second animation start when the first one ends.
            getAnimatorSet().play( ((Animator) firstObject.unwrap())).before( ((Animator) secondObject.unwrap()));
        }
    }

    @MethodInject("playafter")
    public void playAfter(int firstId, int secondId) {
        ObjectWrapper firstObject = (ObjectWrapper) getObject(firstId);
        ObjectWrapper secondObject = (ObjectWrapper) getObject(secondId);
        if (firstObject == null) {
            LogUtils.error(TAG, "Object id " + firstId + " is not exist::from AnimatorSetWrapper");
            return;
        }

        if (secondObject == null) {
            LogUtils.error(TAG, "Object id " + secondId + " is not exist::from AnimatorSetWrapper");
            return;
        }

        if (!(firstObject instanceof ValueAnimationWrapper) && !(firstObject instanceof  AnimatorSetWrapper)) {
            LogUtils.error(TAG, "Object id " + firstId + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
        } else if (!(secondObject instanceof ValueAnimationWrapper) && !(secondObject instanceof AnimatorSetWrapper)){
            LogUtils.error(TAG, "Object id " + secondId + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
        }else{
            addChild((NodeWrapper) firstObject);
            addChild((NodeWrapper) secondObject);

            // after makes the first animation start when the second one ends, the reverse of
            // playBefore.
            getAnimatorSet().play( ((Animator) firstObject.unwrap())).after( ((Animator) secondObject.unwrap()));
        }
    }

    @MethodInject("playtogether")
    public void playTogether(JsonArrayView ids) {
        //实际这个方法也可以用playWith方法代替
        List<Animator> items = new ArrayList<>();

        // Bad ids are logged and skipped instead of aborting, so ids [3, 99, 5] with 99 unknown
        // yields a set playing 3 and 5 together.
        for (int i = 0; i < ids.size(); ++i) {
            int anim_id = ids.getIntValue(i);

            ObjectWrapper object = (ObjectWrapper) getObject(anim_id);
            if (object == null) {
                LogUtils.error(TAG, "Object id " + anim_id + " is not exist::from AnimatorSetWrapper");
                continue;
            }

            if (object instanceof ValueAnimationWrapper) {
                addChild((NodeWrapper) object);
                items.add( ((ValueAnimationWrapper) object).getAnimator());
            } else if(object instanceof AnimatorSetWrapper) {
                addChild((NodeWrapper) object);
                items.add( ((AnimatorSetWrapper) object).getAnimatorSet());
            } else {
                LogUtils.error(TAG, "Object id " + anim_id + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
            }
        }

        // Runs even when items is empty, for example when every id was skipped or the array was
        // empty.
        getAnimatorSet().playTogether(items);
    }

    @MethodInject("playsequentially")
    public void playSequentially(JsonArrayView ids) {

        List<Animator> items = new ArrayList<>();

        // Skipping works as in playTogether: ids [3, 99, 5] with 99 unknown plays 3, then 5, with
        // no gap left for 99.
        for (int i = 0; i < ids.size(); ++i) {
            int anim_id = ids.getIntValue(i);

            ObjectWrapper object = (ObjectWrapper) getObject(anim_id);
            if (object == null) {
                LogUtils.error(TAG, "Object id " + anim_id + " is not exist::from AnimatorSetWrapper");
                continue;
            }

            if (object instanceof ValueAnimationWrapper) {
                addChild((NodeWrapper) object);
                items.add( ((ValueAnimationWrapper) object).getAnimator());
            } else if(object instanceof AnimatorSetWrapper) {
                addChild((NodeWrapper) object);
                items.add( ((AnimatorSetWrapper) object).getAnimatorSet());
            } else {
                LogUtils.error(TAG, "Object id " + anim_id + " is not a ValueAnimationWrapper or AnimatorSetWrapper ::from AnimatorSetWrapper");
            }
        }

        // Each item starts when the previous one ends, in array order.
        getAnimatorSet().playSequentially(items);
    }
    @Override
    public void onDestroy() {
        // A null mObj means there is no set to cancel, so teardown is skipped entirely, including
        // the base onDestroy.
        if (mObj == null) {
            return;
        }
        getAnimatorSet().cancel();//cancel一下，避免有些animset没完成就结束了该animset
        // Listeners are removed only after cancel, so a running set can still deliver its cancel
        // and complete events through the listener added in start before teardown continues.
        getAnimatorSet().removeAllListeners();
        super.onDestroy();
    }
}
