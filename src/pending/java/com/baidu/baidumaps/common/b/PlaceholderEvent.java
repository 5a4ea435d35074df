/*
 * Plain class with no state that extends only Object, unlike the sibling event classes.
 */
package com.baidu.baidumaps.common.b;

public class PlaceholderEvent {

    public PlaceholderEvent() {
        super();
    }
}
