/*
 * Hosts one body view supplied by an adapter, animating additions through a shared
 * LayoutTransition that is switched off before any removal. setAdapter clears existing children at
 * once and adds the adapter's view. Removal can instead be delayed by 200 ms, with a completion
 * callback.
 */
package com.baidu.che.codriver.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VoiceBodyView extends FrameLayout {

    private BodyAdapter mAdapter;
    /**
     * The same instance is reinstalled on every addView.
     */
    private LayoutTransition mTransition = new LayoutTransition();

    public VoiceBodyView(@NonNull Context context) {
        super(context);
    }

    public VoiceBodyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceBodyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setAdapter(BodyAdapter adapter) {
        mAdapter = adapter;
        // Removed without animation, so the old body is gone before the new one is added.
        removeAllViews(false);
        addView(mAdapter.getView());
    }

    public void removeAllViews(boolean withAnimation) {
        removeAllViews(withAnimation, null);
    }

    /**
     * 移除所有子view
     * @param withAnimation 是否需要动画移除
     */
    public void removeAllViews(boolean withAnimation, final RemoveCompletedListener completionListener) {
        // Only the delayed path, taken with existing children and animation requested, calls
        // completionListener. The immediate paths return without calling it.
        if(getChildCount()>0) {
            if (withAnimation) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLayoutTransition(null);
                        removeAllViews();
                        if (completionListener != null) {
                            completionListener.onRemoveCompleted();
                        }
                    }
                }, 200);
            } else {
                setLayoutTransition(null);
                removeAllViews();
            }
        }else {
            setLayoutTransition(null);
            removeAllViews();
        }

    }

    /**
     * The other addView overloads route through this one, so every add re-enables the transition
     * that removal turned off.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        setLayoutTransition(mTransition);
        super.addView(child, index, params);
    }

    public interface BodyAdapter {
        View getView();
    }

    public interface RemoveCompletedListener {
        void onRemoveCompleted();
    }
}
