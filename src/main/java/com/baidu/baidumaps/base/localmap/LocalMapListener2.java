/*
 * Callback interface reporting an entry state flag and a percentage of progress.
 */
package com.baidu.baidumaps.base.localmap;

public interface LocalMapListener2 {
    public void onStateChanged(boolean entryState);

    public void onProgressChanged(int percent);

}
