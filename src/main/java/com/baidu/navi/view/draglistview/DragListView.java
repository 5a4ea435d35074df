package com.baidu.navi.view.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows can be swapped by dragging: a long press picks a row up, releasing it over another row swaps
 * the two through the adapter ({@link OnDragAdapterListener}). While a row is held the list is occupied.
 */
public class DragListView extends ListView {
    private int mDragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                mDragPosition = position;
                return true;
            }
        });
    }

    /** True while a row is being dragged. */
    public boolean checkDragListIsOccpuy() {
        return mDragPosition != INVALID_POSITION;
    }

    public void stopDrag() {
        mDragPosition = INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            int target = pointToPosition((int) ev.getX(), (int) ev.getY());
            ListAdapter adapter = getAdapter();
            if (target != INVALID_POSITION && target != mDragPosition && adapter instanceof OnDragAdapterListener) {
                ((OnDragAdapterListener) adapter).onExchange(mDragPosition, target);
                invalidateViews();
            }
            stopDrag();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            stopDrag();
        }
        return true;
    }
}
