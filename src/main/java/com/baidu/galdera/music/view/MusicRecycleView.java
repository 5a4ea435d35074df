/*
 * Turns custom key codes 301 and 300 into up and down moves between the list's items. At either
 * end of the list, it hands focus to another area through FocusManager. For an item that is not at
 * the end, it sets a one-shot pass flag and injects a DPAD key through TouchManager. When that
 * DPAD key reaches dispatchKeyEvent, the flag sends it once to normal RecyclerView handling. Other
 * DPAD presses go to the registered key listener when there is one. The list needs a
 * LinearLayoutManager and an adapter.
 */
package com.baidu.galdera.music.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.navi.teamtrip.utils.LogUtil;

import org.jetbrains.annotations.NotNull;

public class MusicRecycleView extends RecyclerView {
    public final static String TAG = "MusicRecycleView";

    /**
     * Copy of the listener so that dispatchKeyEvent can call it before the default key handling.
     */
    private View.OnKeyListener mOnKeyListener;

    /**
     * Set when key 301 or 300 injects a DPAD key. Cleared by the next matching DPAD_UP or
     * DPAD_DOWN that reaches this view.
     */
    boolean passUpKey = false;
    boolean passDownKey = false;

    public MusicRecycleView(@NonNull @NotNull Context context) {
        super(context);
    }

    public MusicRecycleView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicRecycleView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "onKeyDown keyCode=" + keyCode+" , event="+event.toString());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        LogUtil.d(TAG, "setOnKeyListener ");
        super.setOnKeyListener(l);
        mOnKeyListener = l;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent "+event.toString());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // Inside the list, focus moves by an injected up key. On the first item, focus goes to
            // the previous focus area, or to the fallback item when there is none. Failures are
            // swallowed. Neither branch returns, so the 301 event still ends in
            // super.dispatchKeyEvent.
            if(keyCode == 301){ // 自定义后退键
                /*
                    焦点控制在子item内部,不向外处理焦点
                    特殊处理，当RecycleView的第一个view获取焦点后，再按up，会把焦点丢出去
                */
                if (!isFirstItemOnFocus()) {
                    passUpKey = true;
                    TouchManager.getInstance().sendUpKeyEvent();
                }else{
                    try {
                        FocusItem fItem = FocusManager.getInstance().getCurrentFocusItem();
                        FocusItem f =  FocusManager.getInstance().findPreviousFocusArea(fItem);
                        if(f == null){
                            f = FocusManager.getInstance().getFallbackFocusItem(fItem);
                        }
                        FocusManager.getInstance().requestFocus(f);
                    } catch (Throwable t) {
                    }
                }
            }
            // Mirror of 301 for the last item, except that no fallback item is looked up when
            // there is no next area.
            if (keyCode == 300){ // 自定义前进键
                if (!isLastItemOnFocus()) {
                    passDownKey = true;
                    TouchManager.getInstance().sendDownKeyEvent();
                }else{
                    try {
                        FocusItem fItem = FocusManager.getInstance().getCurrentFocusItem();
                        FocusItem f =  FocusManager.getInstance().findNextFocusArea(fItem);
                        FocusManager.getInstance().requestFocus(f);
                    } catch (Throwable t) {
                    }
                }
            }

            // Without the pass flag, the listener's answer decides whether the key is consumed.
            // Without a listener, the key falls through to the default handling at the end.
            if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
                if(passUpKey) {
                    passUpKey = false;
                    return super.dispatchKeyEvent(event);
                }
                if(mOnKeyListener!=null){
                    return mOnKeyListener.onKey(this, event.getKeyCode(), event);
                }
            }
            if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                if(passDownKey) {
                    passDownKey = false;
                    return super.dispatchKeyEvent(event);
                }
                if(mOnKeyListener!=null){
                    return mOnKeyListener.onKey(this, event.getKeyCode(), event);
                }
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                if(mOnKeyListener!=null){
                    return mOnKeyListener.onKey(this, event.getKeyCode(), event);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true only when adapter position 0 is the first visible item and that item's own view
     * holds focus, not one of its children. An empty list reports -1 and returns false.
     */
    public boolean isFirstItemOnFocus() {
        // Throws ClassCastException with any other layout manager.
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int firstPosition = manager.findFirstVisibleItemPosition();
        LogUtil.d(TAG, "firstPosition " + firstPosition);
        if (firstPosition != 0) {
            return false;
        }
        View firstView = manager.findViewByPosition(firstPosition);
        boolean isViewOnFocus = firstView.isFocused();
        LogUtil.d(TAG, "isFirstItemOnFocus isViewOnFocus " + isViewOnFocus);
        return isViewOnFocus;
    }

    public boolean isLastItemOnFocus() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int lastPosition = manager.findLastVisibleItemPosition();
        LogUtil.d(TAG, "lastPosition " + lastPosition);
        LogUtil.d(TAG, "itemCount " + getAdapter().getItemCount());
        // -1 means nothing is visible. Example: 10 items with position 9 visible goes on to check
        // whether that view has focus.
        if (lastPosition < 0 || lastPosition != getAdapter().getItemCount()-1) {
            return false;
        }
        View lastView = manager.findViewByPosition(lastPosition);
        boolean isViewOnFocus = lastView.isFocused();
        LogUtil.d(TAG, "isLastItemOnFocus isViewOnFocus " + isViewOnFocus);
        return isViewOnFocus;
    }
}
