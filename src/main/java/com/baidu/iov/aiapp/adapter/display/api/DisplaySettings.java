/*
 * Changes display mode and style by string keys, each with a reserve argument, and offers a reset.
 */
package com.baidu.iov.aiapp.adapter.display.api;

import com.baidu.iov.aiapp.adapter.AppInitializer;

public interface DisplaySettings extends AppInitializer {
    void changeDisplayMode(String mode, String reserve);

    void changeDisplayStyle(String key, String reserve);

    void reset();
}
