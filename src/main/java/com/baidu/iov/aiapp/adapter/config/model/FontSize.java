/*
 * Lists four text sizes, each tied to an integer from 1 to 4 that getType returns.
 */
package com.baidu.iov.aiapp.adapter.config.model;

public enum FontSize {
    TEXT_SIZE_SMALL(1),
    TEXT_SIZE_MIDDLE(2),
    TEXT_SIZE_BIG(3),
    EXT_SIZE_VERY_BIG(4);

    private int size;

    private FontSize(int type) {
        this.size = type;
    }

    public int getType() {
        return this.size;
    }
}
