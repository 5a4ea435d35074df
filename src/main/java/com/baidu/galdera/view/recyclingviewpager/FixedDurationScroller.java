/*
 * Scroller that ignores any duration passed to either startScroll overload and uses its own stored
 * duration instead, so every scroll takes the same time; setDuration changes that time for later
 * scrolls.
 */
package com.baidu.galdera.view.recyclingviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller{

	/**
	 * Milliseconds; stays 1500 until setDuration is called.
	 */
	private int mDuration = 1500;

	public FixedDurationScroller(Context context) {
		super(context);
	}
	
	public FixedDurationScroller(Context context,
                                 Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
	                        int duration) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

}
