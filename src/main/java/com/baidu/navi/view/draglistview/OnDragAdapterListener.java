package com.baidu.navi.view.draglistview;

/** The adapter of a {@link DragListView}: swaps the data of two rows when one is dropped on the other. */
public interface OnDragAdapterListener {
    void onExchange(int startPosition, int endPosition);
}
