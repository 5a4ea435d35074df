package com.baidu.navi.view;

/** What a list of route nodes hears from its rows: a row dragged to another place, a row's delete button. */
public interface DragSortListener {
    void onDrop(int from, int to);

    void onDeleteNode(int position);
}
