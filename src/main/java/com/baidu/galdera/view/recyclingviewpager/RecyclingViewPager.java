/*
 * ViewPager that picks the target page itself when a touch is released. The down and up x
 * positions, in the parent's coordinates, are each sorted into a bucket of page offsets around the
 * pager's bounds. A drag between buckets or a tap on a side bucket chooses the new item, which is
 * set directly. A tap in the centre bucket notifies the item click listener. Construction installs
 * ScalePageTransformer, a 300 ms scroller and a drawing order that draws the current child last.
 */
package com.baidu.galdera.view.recyclingviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.core.DisplayUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class RecyclingViewPager extends ViewPager {

    private float mDownX;
    private float dragDistance;
    /**
     * LinkedHashMap, so lookups scan views in first-insertion order; re-registering a view only
     * updates its position.
     */
    private HashMap<View,Integer> childrenViewMap = new LinkedHashMap<View,Integer>();
    public void setChildrenView(int postion, View childrenView) {
    	childrenViewMap.put(childrenView, postion);
    }
    /**
     * Linear scan returning the earliest registered view whose stored position equals postion, or
     * null when none does.
     */
    public View getChildrenView(int postion) {
    	View view;
    	for (Iterator iterator = childrenViewMap.keySet().iterator(); iterator.hasNext();) {
    		view = (View)iterator.next();
			if (childrenViewMap.get(view) == postion) {
				return view;
			}
		}
    	return null;
    }
    public HashMap<View,Integer> getChildrenViews() {
    	return childrenViewMap;
    }
    
    public RecyclingViewPager(Context context) {
        super(context);
        init();
    }

    public RecyclingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private boolean selectEnable = true;
    public boolean isSelectEnable() {
		return selectEnable;
	}
    
    public boolean isTouch() {
		return touch;
	}
    
    
    public void setTouch(boolean touch) {
		this.touch = touch;
	}
    
    public void setSelectEnable(boolean selectEnable) {
		this.selectEnable = selectEnable;
	}
    
    private boolean touch = false;
    
    /**
     * 标志该事件是来自手动触发的，不是有手势触发的
	 * 点击第一个item，消息传到中间position  3：2
     * 点击最后一个interval，消息传到中间position 0：-1
     */
    private boolean fromWrapper = false;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            // getX is relative to this view, so adding getLeft() moves it into the parent's
            // coordinates; wrapper events are taken as already in those coordinates.
            if (!fromWrapper) {
                mDownX += getLeft();
            }
            fromWrapper = false;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float upX = ev.getX();
            if (!fromWrapper) {
                upX += getLeft();
            }
            fromWrapper = false;
            
            // resolveTargetPage also stores dragDistance, which the check below reads, and may
            // fire the click listener.
            int newPage = resolveTargetPage(upX);
            if (newPage >= 0) {
            		// ViewPager does nothing when asked for the current item, so after a drag that
            		// lands back on it, stepping to a neighbouring item first makes the next call
            		// really scroll. selectEnable stays false until setSelectEnable is called.
            		if(newPage == getCurrentItem() && dragDistance != 0 ) {
            			selectEnable = false;
            			setCurrentItem(newPage > 0 ? newPage-1 : newPage+1);
            		}
            		touch = true;
                setCurrentItem(newPage);
                // The UP is not passed to super, so ViewPager never sees the release of this
                // gesture.
                return true;
            } 
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击第一个item，消息传到中间position  3：2
     * 点击最后一个interval，消息传到中间position 0：-1
     */
    public boolean dispatchTouchEventWrapper(MotionEvent ev) {
        this.fromWrapper = true;
        return dispatchTouchEvent(ev);
    }

    /**
     * 确定点击后要跳转目标page
     */
    private int resolveTargetPage(float upX) {
        // Example with left 300 and right 500 (box 200): a tap at x 200 is below 300 - 0.3*200 =
        // 240 but not below 300 - 1.15*200 = 70, so both buckets are -1 and the target is
        // getCurrentItem() - 1.
        int downPosition = getPositionBucket(mDownX);
        int upPosition = getPositionBucket(upX);
        dragDistance = upX - mDownX;
        if (downPosition != upPosition) {
            // Moves against the finger: down in bucket 0 and up in bucket 1 gives getCurrentItem()
            // - 1.
            return getCurrentItem() + (downPosition - upPosition);
        } else {
            // A move over 10 pixels within one bucket counts as a drag and returns the current
            // item, which dispatchTouchEvent then re-selects.
            if (Math.abs(dragDistance) > 10) { // 通过滑动来滚动
                return getCurrentItem();
            } else { //点击事件
                // Only a tap in the pager's own bucket reports a click, with the current item, and
                // the target stays the current item.
                if (upPosition == 0) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(this, getCurrentItem());
                    }
                }
                return getCurrentItem() + downPosition;
            }
        }
    }

    /**
     * 按落点位置分桶,偏移量范围为[-3,+3]
     */
    private int getPositionBucket(float xD) {
    		if (DisplayUtil.isWideScreen()) {
				return getWidePositionBucket(xD);
			}
        float pLeft = getLeft();
        float pRight = getRight();
        float boxWidth = pRight - pLeft;
        // Bucket 0 spans from 0.3 box widths outside the left edge to 0.3 outside the right edge;
        // each further bucket ends 0.85 widths later, and the outermost are open-ended.
        if (xD < (pLeft - 2 * boxWidth)) return -3;
        if (xD < (pLeft - 1.15 * boxWidth)) return -2;
        if (xD < (pLeft - 0.3 * boxWidth)) return -1;

        if (xD < (pRight + 0.3 * boxWidth)) return 0;
        if (xD < (pRight + 1.15 * boxWidth)) return 1;
        if (xD < (pRight + 2 * boxWidth)) return 2;
        return 3;
    }
    
    /**
     * Same scheme with 0.9-width steps, giving buckets -4 to 4.
     */
    private int getWidePositionBucket(float xD) {
	    	float pLeft = getLeft();
		    float pRight = getRight();
		    float boxWidth = pRight - pLeft;
		    if (xD < (pLeft - 3 * boxWidth)) return -4;
		    if (xD < (pLeft - 2.1 * boxWidth)) return -3;
		    if (xD < (pLeft - 1.2 * boxWidth)) return -2;
		    if (xD < (pLeft - 0.3 * boxWidth)) return -1;
		    
		    if (xD < (pRight + 0.3 * boxWidth)) return 0;
		    if (xD < (pRight + 1.2 * boxWidth)) return 1;
		    if (xD < (pRight + 2.1 * boxWidth)) return 2;
		    if (xD < (pRight + 3 * boxWidth)) return 3;
		    return 4;
    }

    private void init() {
        setPageTransformer(false, new ScalePageTransformer());
        setSpeedScroller(300); //弹问动画时间, 单位ms
        setChildrenDrawingOrderEnabled(true);
        touch = false;
    }

    /**
     * Swaps the child whose index equals getCurrentItem() with the last slot so it draws on top:
     * for 5 children and current item 2, slot 4 draws child 2 and slot 2 draws child 4. A current
     * item at or beyond childCount leaves the order unchanged.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int currentItem = getCurrentItem();
        if (currentItem < 0) {
            return i;
        }
        int newDrawingPosition;
        if (i == childCount - 1) {
            if (currentItem > i) {
                newDrawingPosition = i;
            } else {
                newDrawingPosition = currentItem;
            }
        } else if (i == currentItem) {
            newDrawingPosition = childCount - 1;
        } else {
            newDrawingPosition = i;
        }
        return newDrawingPosition;
    }

    // 通过反射替换ViewPager的滚动器，固定滚动时长
    private void setSpeedScroller(int duration) {
        try {
            // Replaces ViewPager's private mScroller field; if the field is missing or
            // inaccessible, the stack trace is printed and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedDurationScroller mScroller = new FixedDurationScroller(
                    getContext(), new AccelerateInterpolator());
            mField.set(this, mScroller);
            mScroller.setDuration(duration);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private OnItemClickListener2 onItemClickListener;


    public interface OnItemClickListener2 {
        void onItemClick(RecyclingViewPager viewPager, int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener2) {
        this.onItemClickListener = listener2;
    }
}
