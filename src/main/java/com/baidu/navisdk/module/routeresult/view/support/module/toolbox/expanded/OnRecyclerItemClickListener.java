/*
 * Turns raw touches on a RecyclerView into item taps and long presses using a gesture detector.
 * Every intercepted and touch event goes to the detector, but interception is never claimed, so
 * the recycler and other touch handlers such as a drag helper still get the events. A tap reports
 * the String tag of the item view under the finger. A long press hands that item's view holder to
 * an overridable hook that does nothing by default.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.expanded;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false keeps this listener watching only, never taking the gesture away from
        // scrolling or dragging.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    public abstract void onItemClick(String mark);

    public void onLongClick(RecyclerView.ViewHolder viewHolder) {

    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                // Taps on items whose view tag is not a String, or on empty space, produce no
                // callback.
                if (vh.itemView.getTag() instanceof String) {
                    onItemClick((String) vh.itemView.getTag());
                }
            }
            // Returns true even when no item was hit.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onLongClick(vh);
            }
        }
    }
}
