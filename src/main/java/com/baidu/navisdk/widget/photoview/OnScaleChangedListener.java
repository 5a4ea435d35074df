package com.baidu.navisdk.widget.photoview;

/**
 * Callback when the user scales the photo view with multiple gestures.
 */
public interface OnScaleChangedListener {

	/**
	 * Callback when the user scales the photo view with multiple gestures.
	 * 
	 * @param scaleFactor
	 *            the incremental scale factor since the last time it was called.
	 *            Factor > 1 means scale up, factor < 1 means scale down.
	 * @param focusX
	 *            focal point in the x axis
	 * @param focusY
	 *            focal point in the y axis
	 */

	void onScaleChange(float scaleFactor, float focusX, float focusY);
}
