/*
 * Wraps screen capture and presentation behind one shared object. Most calls go to the
 * CaptureConfig instance that is fetched once, when the single VideoManager is built. Presentation
 * control goes to the PresentationManager singleton instead. getState and getFormat read static
 * CaptureConfig methods rather than the held instance. stop shuts down capture and then the
 * presentation. startPresentation also initialises CoreSession with the given activity.
 */
package com.baidu.carlife.config;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.carlife.core.CoreSession;
import com.baidu.carlife.core.screen.ScreenListener;
import com.baidu.carlife.core.screen.presentation.PresentationController;
import com.baidu.carlife.core.screen.presentation.manager.PresentationManager;
import com.baidu.carlife.core.screen.video.CaptureConfig;

public class VideoManager {
    private static final String TAG = "GalderaCoreVideo";

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    public static final int REQUEST_CODE = 0x1101;

    private static VideoManager instance;

    /**
     * Fetched once in the constructor and reused by every forwarding method in this class.
     */
    private CaptureConfig videoController;

    private VideoManager() {
        videoController = CaptureConfig.getInstance();
    }

    public static VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    public int getState() {
        return CaptureConfig.getState();
    }

    public int getFormat() {
        return CaptureConfig.getFormat();
    }

    /**
     * Reads the screenshot field directly, so the result is whatever bitmap the controller holds
     * at the moment of the call.
     */
    public Bitmap getScreenshot() {
        return videoController.screenshot;
    }

    public boolean isActive() {
        return videoController.isActive();
    }

    public void setVisible(final boolean value) {
        videoController.setVisible(value);
    }

    public void prepare() {
        videoController.prepare();
    }

    public void release() {
        videoController.release();
    }

    public boolean isRunning() {
        return videoController.isRunning();
    }

    public void setMuted(final boolean value) {
        videoController.setMuted(value);
    }

    public void setFullScreen(final boolean value) {
        videoController.setFullScreen(value);
    }

    public boolean isPlaying() {
        return videoController.isPlaying();
    }

    public boolean isPaused() {
        return videoController.isPaused();
    }

    public void setAudioEnabled(final boolean value) {
        videoController.setAudioEnabled(value);
    }

    public void start() {
        videoController.start();
    }

    /**
     * Stops capture first and then the presentation, so one call ends both.
     */
    public void stop() {
        videoController.stop();
        PresentationManager.getInstance().stop();
    }

    /**
     * Passes the activity result on unchanged. requestCode is not compared with REQUEST_CODE here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        videoController.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isPresenting() {
        return videoController.isPresenting();
    }

    public PresentationController getPresentation() {
        return PresentationManager.getInstance().getPresentation();
    }

    /**
     * The presentation is started first, then its icon and display id are set. CoreSession is
     * initialised last with the same activity. The color argument is the value passed to
     * setDisplayId.
     */
    public void startPresentation(Activity activity, Class presentationClass, ScreenListener listener, Drawable icon, int color) {
        PresentationManager.getInstance().startPresentation(activity, presentationClass, listener);
        PresentationManager.getInstance().setIcon(icon);
        PresentationManager.getInstance().setDisplayId(color);

        CoreSession.getInstance().init(activity);
    }

    public int getDisplayId() {
        return videoController.getDisplayId();
    }

}
