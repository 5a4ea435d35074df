/*
 * Reference counter that reports background and foreground transitions to a listener. A release
 * that brings the count to zero fires onBackground and marks the counter suspended, and the next
 * acquire that brings it back to one fires onForeground.
 */
package com.baidu.baidumaps.common.a;

public class ForegroundCounter {

    private int refCount = 0;
    private boolean suspended = false;
    com.baidu.mapframework.app.AppStateListener listener;

    public ForegroundCounter(com.baidu.mapframework.app.AppStateListener listener){
         this.listener = listener;
    }

    public void acquire(){
        refCount++;
        // The first acquire after construction fires nothing, because suspended starts false.
        if (refCount == 1 && suspended) {
            listener.onForeground();
            suspended = false;
        }
    }

    public void release(){
        refCount--;
        if (refCount == 0){
            listener.onBackground();
            suspended = true;
        }
    }
}
