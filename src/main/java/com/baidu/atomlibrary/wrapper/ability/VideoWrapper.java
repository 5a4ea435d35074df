/*
 * Wraps a VideoPlayerView as a script-visible view: injected methods drive its PlayerController,
 * attributes configure it, and the wrapper registers itself as the controller's PlayerCallback so
 * playback callbacks come back as named events. Several callbacks also update a playback snapshot
 * (offset, resource, activity), which, unless play-stat-report is "false", is serialised to JSON
 * and forwarded through the page host as a client context event. renderOn can move rendering into
 * a TextureRenderView placed inside another view group, swapping out and destroying any earlier
 * one. onDestroy releases the player, detaches the render provider and removes that external
 * texture.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.customview.video.PlayerCallback;
import com.baidu.atomlibrary.customview.video.PlayerController;
import com.baidu.atomlibrary.customview.video.VideoPlayerView;
import com.baidu.atomlibrary.customview.video.ijk.TextureRenderView;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.image.GifDrawable2;
import com.baidu.atomlibrary.image.AtomImageLoader;
import com.baidu.atomlibrary.image.ImageLoadListener;
import com.baidu.atomlibrary.image.ImageRequest2;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.wrapper.ViewGroupWrapper;
import com.baidu.atomlibrary.wrapper.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放器控件
 *
 */
public class VideoWrapper extends ViewWrapper implements PlayerCallback {

    public static final String TAG = "VideoView";
    private static final String CLIENT_CONTEXT_NAMESPACE = "ai.dueros.device_interface.swan_event.video_player";
    private static final String CLIENT_CONTEXT_NAME = "PlaybackState";

    /**
     * @field
     * 控件的视频位置
     */
    private int mPosition = -1;

    /**
     * @field
     * 视频的总时长
     */
    private int mDuration = -1;

    /**
     * @field
     * 视频播放上下文状态是否需要上传
     */
    private boolean mPlayStatReport = true;

    /**
     * @field
     * 视频播放的偏移时间 单位ms
     */
    private long mOffsetInMilliseconds = 0;

    /**
     * @field
     * 视频是否为全屏状态
     */
    private boolean mPlayerFullScreen = false;

    /**
     * @field
     * 视频url地址
     */
    private String mResourceId = "";

    /**
     * @field
     * 视频播放状态
     */
    private ContextPlayerActivity mPlayerActivity = ContextPlayerActivity.STOPPED;

    /**
     * Texture hosted in another wrapper by renderOn; null while the video renders in its own view.
     */
    private VideoTextureWrapper lastTextureWrapper = null;

    public VideoWrapper(Context context) {
        super(context);
        VideoPlayerView videoView = new VideoPlayerView(context);
        // The callback is set before wrapping so playback callbacks reach this wrapper from the
        // start.
        videoView.getManager().setCallback(this);
        wrap(videoView);
        videoView.setClickable(true);
        setStyleBackgroundColor("black");
        unwrap().setTitle("视频");
    }

    public VideoWrapper(Context context, VideoPlayerView videoView) {
        super(context);
        videoView.getManager().setCallback(this);
        wrap(videoView);
        videoView.setClickable(true);
        setStyleBackgroundColor("black");
        unwrap().setTitle("视频");
    }

    @MethodInject(value = "getDuration")
    public void getDuration(com.baidu.atomlibrary.boost.util.callback.Callback2 callback) {
        // The three getters pass the controller's current values straight to the callback.
        callback.call(unwrap().getManager().getDuration());
    }

    @MethodInject(value = "getPosition")
    public void getPosition(com.baidu.atomlibrary.boost.util.callback.Callback2 callback) {
        callback.call(unwrap().getManager().getCurrentPosition());
    }

    @MethodInject(value = "isPlaying")
    public void isPlaying(com.baidu.atomlibrary.boost.util.callback.Callback2 callback) {
        callback.call(unwrap().getManager().isPlaying());
    }

    @MethodInject(value = "play")
    public void play() {
        getVideoManager().playOrResume();
    }

    @MethodInject(value = "pause")
    public void pause() {
        unwrap().syncPauseStatus();
    }

    @MethodInject(value = "setMute")
    public void setMute(boolean mute) {
        unwrap().videoView.setMute(mute);
    }

    @MethodInject(value = "seekTo")
    public void seekTo(int pos) {
        getVideoManager().seekTo(pos);
    }

    @MethodInject(value = "seekForward")
    public void seekForward(int pos, boolean retainLastPosition, com.baidu.atomlibrary.boost.util.callback.Callback2 callback) {
        // Non-positive steps return without calling the callback.
        if (pos <= 0) {
            return;
        }
        // With position 50, duration 60 and step 15, the target 65 passes the end, so the callback
        // gets true and the seek to 60 happens only when retainLastPosition is set; a step of 5
        // gets false and seeks to 55.
        if (mPosition + pos > mDuration) {
            callback.call(true);
            if (retainLastPosition) {
                getVideoManager().seekTo(mDuration);
            }
        } else {
            callback.call(false);
            getVideoManager().seekTo(mPosition + pos);
        }
    }

    @MethodInject(value = "seekBack")
    public void seekBack(int pos, boolean retainLastPosition, com.baidu.atomlibrary.boost.util.callback.Callback2 callback) {
        if (pos <= 0) {
            return;
        }
        // With position 10 and step 15 the target is below 0, so the callback gets true and the
        // seek to 0 happens only when retainLastPosition is set; a step of 5 gets false and seeks
        // to 5.
        if (mPosition - pos < 0) {
            callback.call(true);
            if (retainLastPosition) {
                getVideoManager().seekTo(0.0f);
            }
        } else {
            callback.call(false);
            getVideoManager().seekTo(mPosition - pos);
        }
    }

    @MethodInject(value = "renderOn")
    public void renderOn(int id) {
        // Id 0 or this wrapper's own id means render in the player's own view again: the provider
        // is cleared and any external texture is removed and destroyed.
        if (id == 0 || getId() == id) {
            if (lastTextureWrapper != null) {
                getVideoManager().setRenderProvider(null, true);
                lastTextureWrapper.removeView();
                lastTextureWrapper.destroy();
                lastTextureWrapper = null;
            }
        } else {
            try {
                // Looks up another wrapper by id; a target that is not a ViewGroupWrapper does
                // nothing.
                ViewWrapper wrapper = (ViewWrapper) getObject(id);
                if (wrapper != null && wrapper instanceof ViewGroupWrapper) {
                    VideoTextureWrapper oldTextureWrapper = lastTextureWrapper;
                    VideoTextureWrapper textureViewWrapper = new VideoTextureWrapper(mContext);
                    // The new texture fills its host group through Yoga percentage sizes.
                    textureViewWrapper.getYogaNode().setWidthPercent(100.0f);
                    textureViewWrapper.getYogaNode().setHeightPercent(100.0f);
                    ((ViewGroupWrapper) wrapper).addView(textureViewWrapper);
                    lastTextureWrapper = textureViewWrapper;
                    // The new provider is installed before the old texture is destroyed, so the
                    // player is handed the new surface first.
                    getVideoManager().setRenderProvider(lastTextureWrapper, true);
                    if (oldTextureWrapper != null) {
                        oldTextureWrapper.removeView();
                        oldTextureWrapper.destroy();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @MethodInject(value = "release")
    public void release() {
        unwrap().release();
    }

    @Override
    public void onEnded() {
        sendEvent(VideoEvent.ON_ENDED);
        // Callbacks move the reported activity: ended to FINISHED, error to STOPPED, pause to
        // PAUSED and play to PLAYING, each followed by a context upload.
        mPlayerActivity = ContextPlayerActivity.FINISHED;
        updateClientContext();
    }

    @Override
    public void onError(int what, int extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("what", what);
        map.put("extra", extra);
        sendEvent(VideoEvent.ON_ERROR, map);
        mPlayerActivity = ContextPlayerActivity.STOPPED;
        updateClientContext();
    }

    @Override
    public void onLoaded(int width, int height) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", width);
        map.put("duration", height);
        sendEvent(VideoEvent.ON_LOADED, map);
    }

    @Override
    public void onPause() {
        sendEvent(VideoEvent.ON_PAUSE);
        mPlayerActivity = ContextPlayerActivity.PAUSED;
        updateClientContext();
    }

    @Override
    public void onPlay() {
        sendEvent(VideoEvent.ON_PLAY);
        mPlayerActivity = ContextPlayerActivity.PLAYING;
        updateClientContext();
    }

    @Override
    public void onProgress(int percent) {
        sendEvent(VideoEvent.ON_PROGRESS, String.valueOf(percent));
    }

    @Override
    public void onTimeUpdate(int position, int duration) {
        // Events and uploads happen only when position or duration changed, so repeated identical
        // updates send nothing.
        if (position != mPosition || duration != mDuration) {
            mDuration = duration;
            mPosition = position;
            Map<String, Object> map = new HashMap<>();
            map.put("position", position);
            map.put("duration", duration);
            sendEvent(VideoEvent.ON_TIMEUPDATE, map);
            // A time update does not override PAUSED, but turns STOPPED or FINISHED into PLAYING.
            if (mPlayerActivity != ContextPlayerActivity.PAUSED) {
                mPlayerActivity = ContextPlayerActivity.PLAYING;
            }
            mOffsetInMilliseconds = position;
            updateClientContext();
        }
    }

    @Override
    public void onNext() {
        sendEvent(VideoEvent.ON_NEXT);
    }

    @Override
    public void onPrev() {
        sendEvent(VideoEvent.ON_PREV);
    }

    @Override
    public void onBack() {
        sendEvent(VideoEvent.ON_BACK);
    }

    @Override
    public void onDestroy() {
        VideoPlayerView videoPlayerView = unwrap();
        if (videoPlayerView != null) {
            try {
                videoPlayerView.release();
            } catch (Exception e) {
                LogUtils.e(TAG, "release exception--", e);
            }
        }
        // Detached even when the view was null so the controller keeps no reference to a texture
        // destroyed just after.
        getVideoManager().setRenderProvider(null, false);
        if (lastTextureWrapper != null) {
            lastTextureWrapper.removeView();
            lastTextureWrapper.destroy();
            lastTextureWrapper = null;
        }
        super.onDestroy();
    }

    @Override
    public void removeAttribute(String qualifiedName) {
        // Re-running the boolean handlers with null turns those flags off, except
        // play-stat-report, where null is not "false" and so reporting turns back on.
        super.removeAttribute(qualifiedName);
        updateBoolAttr(qualifiedName, null);
    }

    @Override
    public void setAttribute(String qualifiedName, String value) throws AttributeValueException {
        // The raw value is stored first; boolean attributes and the handled cases return before
        // the base class sees them, while renderOn and unknown names fall through to
        // super.setAttribute.
        storeAttribute(qualifiedName, value);
        if (updateBoolAttr(qualifiedName, value)) return;
        switch (qualifiedName) {
            case "src":
                getVideoManager().setVideoUrl(value);
                mResourceId = value;
                updateClientContext();
                return;
            case "scale-type":
            case "scaleType":
                getVideoManager().setAspectRatio(value);
                return;
            case "title":
                unwrap().setTitle(value);
                return;
            case "slogan":
                unwrap().setSlogan(value);
                return;
            case "poster":
                updateThumbImage(value);
                return;
            case "renderOn":
                try {
                    // A value that is not an integer is caught and printed, and the render target
                    // stays as it was.
                    renderOn(Integer.parseInt(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        super.setAttribute(qualifiedName, value);
    }

    /**
     * boolean 属性update方法
     */
    private boolean updateBoolAttr(String name, String value) {
        switch (name) {
            case "autoplay":
                getVideoManager().setAutoPlay(isHTMLTrue(name, value));
                return true;
            case "play-stat-report":
                // Only the literal "false" disables reporting; any other value, including empty,
                // keeps it on.
                mPlayStatReport = !"false".equals(value);
                return true;
            case "loop":
                getVideoManager().setLoopPlay(isHTMLTrue(name, value));
                return true;
            case "preload":
                getVideoManager().setPreload(isHTMLTrue(name, value));
                return true;
            case "controls":
                // The attribute enables controls, so its value is inverted into a force-hide flag.
                unwrap().setForceHideControllerLayout(!isHTMLTrue(name, value));
                return true;
            case "nextEnable":
                unwrap().setNextBtnEnable(isHTMLTrue(name, value));
                return true;
            case "prevEnable":
                unwrap().setPrevBtnEnable(isHTMLTrue(name, value));
                return true;
            case "nextVisible":
                unwrap().setNextBtnVisible(isHTMLTrue(name, value));
                return true;
            case "prevVisible":
                unwrap().setPrevBtnVisible(isHTMLTrue(name, value));
                return true;
            case "backVisible":
                unwrap().setBackButtonVisible(isHTMLTrue(name, value));
                return true;
            case "hideControlBarFirst":
                unwrap().setHideControlBarFirstTime(isHTMLTrue(name, value));
                return true;
            case "usingAndroidPlayer":
                unwrap().setUsingAndroidPlayer(isHTMLTrue(name, value));
                return true;
        }
        return false;
    }

    /**
     * Follows the HTML boolean style: true only when the value equals the attribute name or is
     * "true", so autoplay="autoplay" is true while "", "1" and null are false.
     */
    private boolean isHTMLTrue(String name, String value) {
        if (name == null || value == null) return false;
        return (name.equals(value) || "true".equals(value));
    }

    /**
     * 更新视频封面图
     *
     * @param url 地址
     */
    private void updateThumbImage(final String url) {
        // The image is not loaded here; the view calls load with its ImageView, and the request
        // targets that view while the listener ignores both outcomes.
        unwrap().setThumbImage(new VideoPlayerView.ThumbImageLoader() {
            @Override
            public void load(ImageView imageView) {
                ImageRequest2 request = new ImageRequest2();
                request.setUrl(url).setImageView(imageView).setContext(mContext);
                AtomImageLoader.loadImage(request, new ImageLoadListener() {
                    @Override
                    public void onSuccess(Drawable drawable, GifDrawable2 gifDrawable) {
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        });
    }

    @Override
    public void onControlVisible(boolean visible) {
        // 显示或者隐藏
        sendEvent(VideoEvent.ON_CONTROL_VISIBLE, visible);
    }

    @Override
    public void onSeekEnd(int pos) {
        sendEvent(VideoEvent.ON_SEEK_END, pos);
    }

    private void updateClientContext() {
        // With reporting off, state fields still change but nothing is forwarded.
        if (mPlayStatReport) {
            PageHost host = (PageHost) getRuntime();
            try {
                JSONObject status = new JSONObject();
                status.put("offsetInMilliseconds", mOffsetInMilliseconds);
                status.put("playerFullScreen", mPlayerFullScreen);
                status.put("resourceId", mResourceId);
                // The enum's toString returns its stored string, which matches the constant name.
                status.put("playerActivity", mPlayerActivity.toString());
                host.forwardDuerEvent(CLIENT_CONTEXT_NAMESPACE, CLIENT_CONTEXT_NAME, status.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendEvent(VideoEvent event) {
        triggerEvent(event.eventName, null);
    }

    private void sendEvent(VideoEvent event, Object data) {
        triggerEvent(event.eventName, data);
    }

    @Override
    public VideoPlayerView unwrap() {
        return (VideoPlayerView) super.unwrap();
    }

    private PlayerController getVideoManager() {
        return unwrap().getManager();
    }

    /**
     * @Enum
     * 视频播放事件的事件名
     */
    enum VideoEvent {
        ON_ENDED("ended"),
        ON_ERROR("error"),
        ON_LOADED("loaded"),
        ON_PAUSE("pause"),
        ON_PLAY("play"),
        ON_PROGRESS("progress"),
        ON_TIMEUPDATE("timeupdate"),
        ON_BACK("back"),
        ON_NEXT("next"),
        ON_PREV("prev"),
        ON_SEEK_END("seekEnd"),
        ON_CONTROL_VISIBLE("controlvisible");

        VideoEvent(String event) {
            eventName = event;
        }

        private String eventName;
    }

    /**
     * @Enum
     * 视频播放状态
     */
    enum ContextPlayerActivity {
        STOPPED("STOPPED"),
        PLAYING("PLAYING"),
        PAUSED("PAUSED"),
        BUFFER_UNDERRUN("BUFFER_UNDERRUN"),
        FINISHED("FINISHED");

        ContextPlayerActivity(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        private String value;
    }

    /**
     * Render target created by renderOn and handed to the controller as its RenderViewProvider.
     */
    public static class VideoTextureWrapper extends ViewWrapper implements PlayerController.RenderViewProvider {

        public VideoTextureWrapper(Context context) {
            super(context);
            wrap(new TextureRenderView(context));
        }

        @Override
        public TextureRenderView createRenderView(boolean addToParent) {
            // With addToParent set, a fresh TextureRenderView takes the old one's place at the
            // same child index and becomes the wrapped view; otherwise the current view is
            // returned. This branch needs the current view to already sit in a ViewGroup.
            if (addToParent) {
                View textureView = unwrap();
                ViewGroup parent = (ViewGroup) textureView.getParent();
                int index = parent.indexOfChild(textureView);
                TextureRenderView renderView = new TextureRenderView(mContext);
                // Inserting before removing keeps the index valid, so the new view lands exactly
                // where the old one was.
                parent.addView(renderView, index);
                parent.removeView(textureView);
                wrap(renderView);
            }
            return (TextureRenderView) unwrap();
        }
    }
}
