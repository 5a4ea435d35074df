/*
 * A ViewPager whose swiping stays off until setScrollOperationFlag(true) is called. While the flag
 * is false, touch handling and interception both return false, so the pager neither pages by touch
 * nor takes touches from its children. Paging from code still works.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UserGuideViewPager extends ViewPager {
    private boolean scrollOperationFlag;

    public UserGuideViewPager(Context context) {
        super(context);
    }

    public UserGuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollOperationFlag(boolean flag) {
        scrollOperationFlag = flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollOperationFlag) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollOperationFlag) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }
}
