/*
 * Extends RecyclerView focus handling for two extra key codes, 300 and 301. On 300, focus moves
 * right, or forward to the next item when nothing lies to the right. On 301, focus moves left,
 * then backward, and if neither target is a direct child it passes to the previous FocusManager
 * area. D-pad arrow key-downs go straight to the listener given to setOnKeyListener. Key-ups and
 * all other keys use the default RecyclerView dispatch.
 */
package com.baidu.mix.samsung.ui.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.navi.teamtrip.utils.LogUtil;
import com.baidu.platform.comapi.util.UiThreadUtil;

public class GridRecycleView extends androidx.recyclerview.widget.RecyclerView {

    public static final String TAG = "GridRecycleView";
    GridLayoutManager mLayoutManager;
    OnKeyListener mOnKeyListener;

    public GridRecycleView(@NonNull Context context) {
        super(context);
    }

    public GridRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Any layout manager that is not a GridLayoutManager fails this cast with a
        // ClassCastException.
        mLayoutManager = (GridLayoutManager) layout;
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        super.setOnKeyListener(l);
        // Kept so dispatchKeyEvent can pass D-pad presses to the listener directly; it must be set
        // before a D-pad key-down arrives.
        mOnKeyListener = l;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent " + event.toString());
        View focusedChild =  getFocusedChild();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case 300: // 继续向右找，如果找不到就去底部的第一个
                    nextFocusView = focusSearch(focusedChild, View.FOCUS_RIGHT);
                    // The parent check limits moves to this view's direct children; a target
                    // elsewhere counts as not found.
                    if (nextFocusView != null && nextFocusView.getParent() == this) {
                        nextFocusView.requestFocus();
                        return true;
                    } else {
                        nextFocusView = focusSearch(focusedChild, View.FOCUS_FORWARD);
                        if (nextFocusView != null && nextFocusView.getParent() == this) {
                            // The forward fallback focuses after 40 ms, and the runnable reads the
                            // nextFocusView field only when it fires. A key press in between that
                            // reassigns the field changes which view gets focus.
                            UiThreadUtil.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nextFocusView.requestFocus();
                                }
                            }, 40);
                            return true;
                        }
                    }
                    // When neither search finds a child, the 300 key falls through to the default
                    // dispatch instead of being consumed.
                    break;
                case 301: // 向左-> 向上-> 去其它区域
                    View leftView = focusSearch(focusedChild, View.FOCUS_LEFT);
                    if (leftView != null && leftView.getParent() == this) {
                        leftView.requestFocus();
                        return true;
                    } else {
                        View upView = focusSearch(focusedChild, View.FOCUS_BACKWARD);
                        if (upView != null && upView.getParent() == this) {
                            upView.requestFocus();
                            return true;
                        } else {
                            // A 301 key-down is always consumed, even when focus cannot leave this
                            // view.
                            handleFocusEscape();
                            return true;
                        }
                    }
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Returns the listener's own result, so any D-pad key-down the listener does
                    // not consume is not passed to the default dispatch.
                    return mOnKeyListener.onKey(this, event.getKeyCode(), event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void handleFocusEscape() {
        // Any Throwable from FocusManager is swallowed, leaving focus where it was.
        try {
            FocusItem focusArea = FocusManager.getInstance().getLastFocusAreaAlias();
            FocusItem nextArea = FocusManager.getInstance().findPreviousFocusArea(focusArea);
            FocusManager.getInstance().requestFocus(nextArea);
        } catch (Throwable e) {
        }
    }

    /**
     * Stored in a field and not a local, because the delayed runnable for key 300 reads it later.
     */
    View nextFocusView;

}
