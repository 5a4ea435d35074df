package com.baidu.navisdk.widget.photoview;

/**
 * Callback when the user drags a photo view
 */
public interface OnViewDragListener {

	/**
	 * Callback for when the photo is experiencing a drag event. This cannot be
	 * used to determine the direction of the drag, as a user may pull the image
	 * in any direction.
	 * 
	 * @param dx
	 *            Change in the drag in the x direction
	 * @param dy
	 *            Change in the drag in the y direction
	 */
	void onDrag(float dx, float dy);
}
