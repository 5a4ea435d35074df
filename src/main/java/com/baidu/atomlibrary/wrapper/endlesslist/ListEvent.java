package com.baidu.atomlibrary.wrapper.endlesslist;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list's own events: its scroll state changes and its request for more data.
 */
public class ListEvent extends EndlessListEvent {
    public static final String SCROLL_STATE_CHANGE = "scrollStateChange";
    public static final String FETCHING = "fetching";

    private ListEvent(String name) {
        super(name);
    }

    public static ListEvent fromScrollState(int state) {
        String value;
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                value = "dragging";
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                value = "settling";
                break;
            default:
                value = "idle";
                break;
        }
        ListEvent event = new ListEvent(SCROLL_STATE_CHANGE);
        event.put("state", value);
        return event;
    }

    public static ListEvent createFetchingEvent() {
        return new ListEvent(FETCHING);
    }
}
