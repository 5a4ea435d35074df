/*
 * Pairs a wrapper class, whose annotated methods the registry indexes, with the factory that
 * builds its instances; both are fixed at construction.
 */
package com.baidu.atomlibrary.boost;

import com.baidu.atomlibrary.wrapper.ObjectWrapper;

/**
 * wrapper entry
 */

public class WrapperEntry {

    private final Class<? extends ObjectWrapper> wrapperClass;
    private final WrapperFactory<? extends ObjectWrapper> factory;

    /**
     * The factory parameter is a raw type, so nothing checks that it builds instances of clazz.
     */
    public WrapperEntry(Class<? extends ObjectWrapper> clazz, WrapperFactory factory) {
        this.wrapperClass = clazz;
        this.factory = factory;
    }

    public Class<? extends ObjectWrapper> getWrapperClass() {
        return this.wrapperClass;
    }

    public WrapperFactory<? extends ObjectWrapper> getFactory() {
        return this.factory;
    }
}
