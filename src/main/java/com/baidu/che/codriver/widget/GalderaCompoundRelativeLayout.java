/*
 * A RelativeLayout implementing Checkable whose drawable state includes state_checked while it is
 * checked, so selector backgrounds follow it. setChecked and toggle are the only ways to change
 * the private flag, and each real change refreshes the drawable state.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * RelativeLayout with a checked drawable state.
 */

public class GalderaCompoundRelativeLayout extends RelativeLayout implements Checkable {

	private  boolean isChecked; 
	public GalderaCompoundRelativeLayout(Context context) {
		super(context);
	}
	
	public GalderaCompoundRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Reserves one slot beyond what the caller asked for so state_checked can be merged in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1); 
        if (isChecked()) { 
            mergeDrawableStates(drawableState, new int[] { 
                android.R.attr.state_checked 
            }); 
        } 
        return drawableState; 
	}
	
	public boolean isChecked() { 
        return isChecked; 
    } 

	/**
	 * Skips the refresh when the value does not change.
	 */
	public void setChecked(boolean isChecked) {
		if (this.isChecked == isChecked) {
			return;
		}
		this.isChecked = isChecked;
		refreshDrawableState();
	}

	@Override
	public void toggle() {
		// Goes through setChecked so the drawable state updates along with the flag.
		setChecked(!isChecked);
	}
	
	/**
	 * This override and performClick only delegate to RelativeLayout and add no behaviour.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
	}
	
	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
