/*
 * Contract for the activities that ActivityRegistry indexes: one method returns a View, the other
 * returns nothing.
 */
package com.baidu.galdera.support;

import android.view.View;

public interface Renderable {
    View renderToRemote();
    void renderToLocal();
}
