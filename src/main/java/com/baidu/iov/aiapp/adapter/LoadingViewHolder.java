/*
 * Lazily creates a single ILoadingViewImp and returns it on every call.
 */
package com.baidu.iov.aiapp.adapter;

public class LoadingViewHolder {


    private static volatile ILoadingViewImp instance;

    private LoadingViewHolder(){

    }

    /**
     * The class-level lock makes concurrent first calls share one instance.
     */
    public static synchronized ILoadingViewImp getLoadingView() {
        if (null == instance) {
            instance = new ILoadingViewImp();
        }
        return instance;
    }

}
