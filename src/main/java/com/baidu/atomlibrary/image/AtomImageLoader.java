/*
 * Holds one process-wide ImageLoader2 in a static field and forwards calls to it. Before setLoader
 * is called, or after release, loadImage reports failure through the listener and the other calls
 * do nothing.
 */
package com.baidu.atomlibrary.image;

import android.content.Context;
import android.view.View;

/**
 * Static access to the installed {@link ImageLoader2}
 */

public class AtomImageLoader {

    private static ImageLoader2 loader;

    public static void setLoader(ImageLoader2 il){
        loader = il;
    }

    public static boolean isInitialized(){
        return loader != null;
    }

    public static void loadImage(ImageRequest2 request, ImageLoadListener listener){
        if(isInitialized()){
            loader.loadImage(request,listener);
        }else{
            // Fails on the caller's thread, so the listener runs before loadImage returns.
            listener.onFail("AtomImageLoaderImpl not init correctly!");
        }
    }

    public static void destroy(Context ctx){
        if(isInitialized()){
            loader.destroy(ctx);
        }
    }

    public static void clearMemory(){
        if(isInitialized()){
            loader.clearMemory();
        }
    }

    public static void clearMemory(View view){
        if(isInitialized()){
            loader.clearMemory(view);
        }
    }

    /**
     * Only clears the reference; destroy is not called on the loader.
     */
    public static void release(){
        if(isInitialized()){
            loader = null;
        }
    }
}
