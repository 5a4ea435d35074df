/*
 * Frame that forwards animation start and finish events to registered IViewCycle listeners. The
 * overridden one-argument addView and removeView register or drop any child that implements
 * IViewCycle. onAnimationBegin and onAnimationFinish call the same method on each registered
 * entry, in the order it was added. The list is created in every constructor before any child can
 * be added, and addAnimationListener can also register listeners that are not children.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class ContentView extends FrameLayout implements IViewCycle {

    public static final String TAG = "ContentView";

    private List<IViewCycle> mViewCycles;

    public ContentView(@NonNull Context context) {
        super(context);
        createView();
    }

    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    private void createView() {
        initView();
        initData();
    }

    @Override
    public void addView(View child) {
        // A view that already has a parent is skipped silently instead of added; FrameLayout would
        // otherwise throw for a child with a parent, and the view is not registered a second time.
        if(child.getParent() != null){
            return;
        }
        if(child instanceof IViewCycle){
            addAnimationListener((IViewCycle)child);
        }
        // Only this one-argument overload registers listeners; the other addView overloads go
        // straight to FrameLayout without registering anything.
        super.addView(child);
    }

    @Override
    public void removeView(View view) {
        if(view instanceof IViewCycle){
            removeAnimationListener((IViewCycle) view);
        }
        super.removeView(view);
    }

    private void initView() {
    }

    private void initData(){
        mViewCycles = new ArrayList<>();
    }

    public void addAnimationListener(IViewCycle viewCycle) {
        if (viewCycle == null) {
            LogUtil2.e(TAG, "listener is null");
            return;
        }

        // Duplicates are not checked, so a listener added twice gets every event twice; each
        // remove call drops one occurrence.
        mViewCycles.add(viewCycle);
    }

    public void removeAnimationListener(IViewCycle viewCycle) {
        if (viewCycle == null) {
            LogUtil2.e(TAG, "listener is null");
            return;
        }
        mViewCycles.remove(viewCycle);
    }


    @Override
    public boolean needAnimation() {
        return false;
    }

    @Override
    public void onViewLoaded() {
    }

    @Override
    public void onViewUnload() {

    }

    @Override
    public void onAnimationBegin() {
        // Listeners are called in the order they were added to the list.
        for (IViewCycle viewCycle : mViewCycles) {
            viewCycle.onAnimationBegin();
        }
    }

    @Override
    public void onAnimationFinish() {
        for (IViewCycle viewCycle : mViewCycles) {
            viewCycle.onAnimationFinish();
        }
    }
}
