package com.baidu.navisdk.widget.photoview;

/**
 * Interface definition for a callback to be invoked when the Photo is
 * experiencing a drag, fling or scale event
 */
interface OnGestureListener {
    /**
     * Same drag signature as OnViewDragListener.onDrag; this interface is package-private.
     */
    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);
}
