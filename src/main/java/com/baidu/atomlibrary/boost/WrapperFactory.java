package com.baidu.atomlibrary.boost;

import android.content.Context;

/**
 * the wrapper factory to supply wrapper object for creating node.
 */

public interface WrapperFactory<T> {

    /**
     * Creates a wrapper for the given android context.
     */
    T createWrapper(Context ctx);
}
