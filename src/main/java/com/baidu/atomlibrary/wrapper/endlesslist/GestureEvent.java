package com.baidu.atomlibrary.wrapper.endlesslist;

import java.util.Locale;

/**
 * A gesture on a list row (or one of its touchable parts), named by the gesture ("tap",
 * "double_tap", "long_press").
 */
public class GestureEvent extends EndlessListEvent {
    public GestureEvent(TouchHandler.GestureType type) {
        super(type.name().toLowerCase(Locale.US));
    }
}
