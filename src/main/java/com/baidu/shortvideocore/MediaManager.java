/*
 * Singleton that listens to a texture view's surface events and keeps its SurfaceTexture and a
 * Surface wrapping it across view teardown. The first available texture is stored and prepare
 * posts RELEASE then PREPARE to a handler on a private background thread, where PREPARE resets the
 * video size and rebuilds the Surface. Later availability reattaches the stored texture instead of
 * adopting the new one.
 */
package com.baidu.shortvideocore;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;

import com.baidu.shortvideocore.view.ResizeTextureView;
import com.baidu.xiaoduos.syncclient.log.Logger2;

public class MediaManager implements TextureView.SurfaceTextureListener{

    public static final String TAG = "MediaManager";

    private ResizeTextureView textureView;

    private HandlerThread handlerThread = new HandlerThread("MediaManager");
    private MediaHandler handler;
    private Handler mMainThreadHandler;

    public static final int MSG_PREPARE = 0;

    public static final int MSG_RELEASE = 2;

    private SurfaceTexture surfaceTexture;

    private Surface surface;

    private int videoWidth,videoHeight;

    /**
     * The thread must be started before getLooper, which waits until its looper exists; the
     * no-argument Handler binds to the looper of whichever thread first calls getInstance.
     */
    private MediaManager(){
        handlerThread.start();
        if(handlerThread.getLooper() != null){
            handler = new MediaHandler(handlerThread.getLooper());
        }
        mMainThreadHandler = new Handler();
    }

    public static MediaManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder once, on the first getInstance call, so the manager and its
     * thread are created lazily.
     */
    static class SingletonHolder{
        static MediaManager INSTANCE = new MediaManager();
    }

    public class MediaHandler extends Handler {

        public MediaHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what){
                case MSG_PREPARE:
                    // Runs on the background thread; the previous Surface is released before a new
                    // one wraps the stored texture, so at most one is held.
                    videoWidth = videoHeight = 0;
                    if(surface != null){
                        surface.release();
                    }
                    surface = new Surface(surfaceTexture);
                    break;

            }
        }
    }

    public void release(){
        Message msg = new Message();
        msg.what = MSG_RELEASE;
        handler.sendMessage(msg);
    }

    /**
     * Both messages go to the same looper, so RELEASE is handled before PREPARE.
     */
    public void prepare(){
        release();
        Message msg = new Message();
        msg.what = MSG_PREPARE;
        handler.sendMessage(msg);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger2.i(TAG, "onSurfaceTextureAvailable[] ");
        // Only the first texture is kept; later callbacks put the kept one back on the view, so
        // the same texture outlives view recreation.
        if(surfaceTexture == null){
            surfaceTexture = surface;
            prepare();
        }else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        // Returning false tells TextureView not to release the texture, which happens once one is
        // stored, keeping it usable for reattachment.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
