/*
 * A ViewPager that turns a horizontal swipe of more than 45 px, measured from touch-down to lift,
 * into a step of one page, clamped to the first and last pages. setNoAnim turns off the smooth
 * scroll. Every event still goes on to ViewPager's own handling afterwards.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SensitiveViewPage extends ViewPager {

    private float mDownX = 0;
    private float mSensitivity = 45;

    private int pageStep = 1;

    private boolean noAnim = false;

    public SensitiveViewPage(Context context) {
        super(context);
    }

    public SensitiveViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoAnim(boolean noAnim) {
        this.noAnim = noAnim;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if(event.getAction() == MotionEvent.ACTION_MOVE){
            // A down position of exactly 0 counts as not recorded, so a MOVE with no DOWN takes
            // the first move as its start.
            if(mDownX == 0){
                mDownX = event.getX();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float upX = event.getX();
            float delta = upX - mDownX;

            // Example: down at 100 and up at 160 gives a delta of 60, which is over 45, so the
            // pager goes to the previous page; the reverse swipe goes to the next page. A delta
            // within ±45 is left to ViewPager.
            if (delta > mSensitivity) {
                int position = getCurrentItem() - 1;
                if (position < 0) {
                    position = 0;
                }
                setCurrentItem(position, !noAnim);
            } else if (delta < -mSensitivity) {
                int position = getCurrentItem() + 1;
                // Requires a non-null adapter.
                if (position >= getAdapter().getCount()) {
                    position = getAdapter().getCount() - 1;
                }
                setCurrentItem(position, !noAnim);
            }
        }
        return super.onTouchEvent(event);
    }
}
