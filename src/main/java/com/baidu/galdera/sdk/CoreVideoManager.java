/*
 * Gives callers one shared instance for video and presentation control, so they need not hold
 * either underlying singleton. Video queries and flag setters forward to the VideoConfig instance
 * captured at construction, while width and height come from VideoConfig's static getters.
 * Presentation setup, activity release and presentation lookup forward to
 * GalderaPresentationManager's instance.
 */
package com.baidu.galdera.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.galdera.core.screen.presentation.FakePresentationConnection;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.galdera.core.screen.video.VideoConstants;

public class CoreVideoManager {
    private static final String TAG = "GalderaCoreVideo";
    public static final int VIDEO_PORT = 4353;
    private VideoConfig videoModule = null;

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;


    private static CoreVideoManager instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CoreVideoManager getInstance() {
        if (null == instance) {
            instance = new CoreVideoManager();
        }
        return instance;
    }

    /**
     * Captures VideoConfig's instance once; every forwarding method below uses this stored
     * reference rather than asking VideoConfig again.
     */
    private CoreVideoManager() {
        videoModule = VideoConfig.getInstance();
    }

    public int getVideoWidth() {
        // Read through VideoConfig's static getter, not through videoModule, as is the height
        // below.
        return VideoConfig.getWidth();
    }

    public int getVideoHeight() {
        return VideoConfig.getHeight();
    }

    public Bitmap getBitmap() {
        // Reads the module's mBitmap field directly; nothing is copied or checked here.
        return videoModule.mBitmap;
    }

    public boolean isVideoActive() {
        return videoModule.isActive();
    }

    public void setVideoFlagA(boolean flag) {
        videoModule.setFlagA(flag);
    }

    public Boolean getVideoFlag() {
        // Returns the module's boxed Boolean as is; flags A to D are set through their own
        // separate setters.
        return videoModule.getFlag();
    }

    public void startVideo() {
        videoModule.start();
    }

    public void stopVideo() {
        videoModule.stop();
    }

    public boolean isVideoPaused() {
        return videoModule.isPaused();
    }

    public void setVideoFlagB(boolean flag) {
        videoModule.setFlagB(flag);
    }

    public void setVideoFlagC(boolean flag) {
        videoModule.setFlagC(flag);
    }

    public boolean isVideoReady() {
        return videoModule.isReady();
    }

    public boolean isVideoMuted() {
        return videoModule.isMuted();
    }

    public void setVideoFlagD(boolean flag) {
        videoModule.setFlagD(flag);
    }

    public void releaseVideo() {
        videoModule.release();
    }

    public void onActivityDestroy() {
        // Releases the presentation manager's activity only; the video module is released
        // separately through releaseVideo.
        GalderaPresentationManager.getInstance().releaseActivity();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        videoModule.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isVideoEnabled() {
        return videoModule.isEnabled();
    }

    public FakePresentationConnection getPresentation() {
        return GalderaPresentationManager.getInstance().getFakePresentation();
    }

    public void initPresentation(Class<?> mainActivity, Drawable logo, int mode) {
        // init with the main activity class runs before setMode, so the mode is applied to a
        // manager that has already been given its activity.
        GalderaPresentationManager.getInstance().init(mainActivity);
        GalderaPresentationManager.getInstance().setMode(mode);
    }

    public String getVideoSavePath() {
        // Returns a constant from VideoConstants; nothing is created or checked on disk here.
        return VideoConstants.VIDEO_SAVE_PATH;
    }
}
