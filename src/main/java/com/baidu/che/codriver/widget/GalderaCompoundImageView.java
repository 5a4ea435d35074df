/*
 * An ImageView that adds Android's state_checked to its drawable state while its flag is set, so
 * state-list drawables keyed on state_checked switch image.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with a checked drawable state.
 */
public class GalderaCompoundImageView extends ImageView{

	private boolean isChecked;
	
	public GalderaCompoundImageView(Context context) {
		super(context);
	}
	
	public GalderaCompoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
    public int[] onCreateDrawableState(int extraSpace) {
	    // One extra slot is requested so state_checked fits when it is merged in.
	    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
	    if (isChecked()) {
	        mergeDrawableStates(drawableState, new int[]{
	            android.R.attr.state_checked
	        });
	    }
	    return drawableState;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Does nothing if the value is unchanged; otherwise refreshDrawableState reruns
	 * onCreateDrawableState to apply the new state.
	 */
	public void setChecked(boolean isChecked) {
		if (this.isChecked() == isChecked) {
            return;
        }
        this.isChecked = isChecked;
        refreshDrawableState();
	}

}
