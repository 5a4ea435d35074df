/*
 * Reports each finger press and each tap release to an optional listener, without changing how
 * touches reach the layout and its children. dispatchTouchEvent records where the finger went
 * down. It marks the gesture as a drag once the finger moves more than 25 pixels on either axis,
 * and on release it calls onTouchUp only if no such move happened. The listener is called only
 * when it is set.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.baidu.navi.teamtrip.utils.LogUtil;

public class TouchableRelativeLayout extends RelativeLayout {

    private OnTouchableListener touchListener;

    //是否为点击事件
    boolean isClick = false;

    // 判断点击事件和滑动事件的锁
    boolean isFirst = false;

    //记录第一次按下的位置
    float startX;
    float startY;

    //移动最后的位置
    float endX;
    float endY;

    float deltaX = 0;

    public TouchableRelativeLayout(Context context) {
        super(context);
        init();
    }

    public TouchableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Being clickable makes the layout consume ACTION_DOWN when no child does, so the later
        // MOVE and UP events still reach dispatchTouchEvent.
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下
                isClick = false;
                // Each new gesture clears both flags, so a drag in the previous gesture cannot
                // suppress this tap.
                isFirst = false;
                startX = ev.getX();
                startY = ev.getY();
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                // 抬起
                if (isFirst) {
                    isClick = false;
                } else {
                    isClick = true;
                    if (touchListener != null) {
                        touchListener.onTouchUp();
                    }
                }
                // Resetting here leaves the flags clean even if no DOWN arrives before the next
                // UP.
                isFirst = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动
                //获取到距离差
                endX = ev.getX();
                endY = ev.getY();
                deltaX = endX - startX;
                //根据距离差判断 点击事件 还是 滑动事件
                if (Math.abs(deltaX) > 25 || Math.abs(endY - startY) > 25) {
                    isFirst = true;
                }
                if(isFirst) {
                    LogUtil.d("TAG", "move");
                }
                break;
        }
        // The event is always passed on, so children and the layout's own click handling still see
        // every event.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置触摸事件
     *
     */
    public void setOnTouchableListener(OnTouchableListener listener) {
        this.touchListener = listener;
    }

    /**
     * 按下与点击抬起的回调
     */
    public interface OnTouchableListener {

        public void onTouchDown();

        public void onTouchUp();
    }

}
