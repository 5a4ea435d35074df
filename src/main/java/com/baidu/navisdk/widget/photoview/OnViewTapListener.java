package com.baidu.navisdk.widget.photoview;

import android.view.View;

/**
 * Callback when the user tapped on a view
 */
public interface OnViewTapListener {

	/**
	 * Callback for when the user tapped on a view
	 * 
	 * @param view
	 *            View the user tapped.
	 * @param x
	 *            where the user tapped from the left of the Drawable, as percentage
	 *            of the Drawable width.
	 * @param y
	 *            where the user tapped from the top of the Drawable, as
	 *            percentage of the Drawable height.
	 */
	void onViewTap(View view, float x, float y);
}
