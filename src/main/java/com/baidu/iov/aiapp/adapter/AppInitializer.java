/*
 * A contract for setup code, which receives the running Application in init.
 */
package com.baidu.iov.aiapp.adapter;

import android.app.Application;

public interface AppInitializer {

    void init(Application application);
}
