/*
 * Wraps an SvgImageView as an image element whose size, source and loading options arrive as
 * styles and attributes. Setters only record values and queue this object as a batch callback
 * once. run then calls loadSrc, which needs a non-empty src and both width and height set;
 * onAddView fills in missing ones with auto. A source starting with http goes through
 * AtomImageLoader on one reused ImageRequest2, a leading # sets a background color, and a
 * data:image/ URI is decoded from base64. Load results fire load or error events, and a loaded gif
 * is kept so the gif methods can control it.
 */
package com.baidu.atomlibrary.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.baidu.atomlibrary.R;
import com.baidu.atomlibrary.customview.SvgImageView;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.image.AtomImageLoader;
import com.baidu.atomlibrary.image.GifDrawable2;
import com.baidu.atomlibrary.image.GifEndListener;
import com.baidu.atomlibrary.image.ImageLoadListener;
import com.baidu.atomlibrary.image.ImageRequest2;
import com.baidu.atomlibrary.boost.page.CommandVm;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;

/**
 * Wrapper of Image
 */
public class ImageViewWrapper extends ViewWrapper implements CommandVm.BatchCallback {
    /**
     * True when the height style is auto. If either auto flag is set, loadSrc gives the loader a
     * context instead of the view and installs the drawable itself on success.
     */
    private boolean heightAuto = false;
    private boolean widthAuto = false;
    /**
     * Null until a height is set; loadSrc does nothing while this or styleWidth is null.
     */
    private String styleHeight = null;
    private String styleWidth = null;
    private String mSrc = null;
    private ImageRequest2 request;
    /**
     * True while this wrapper is queued as a batch callback, so many setters in one batch lead to
     * a single load.
     */
    private boolean scheduled = false;
    private GifDrawable2 gifDrawable;
    /**
     * Stays null until gifLoopCount is set, and is then given to each gif that loads.
     */
    private Integer gifLoopCount = null;


    private static final String EVENT_GIF_START = "gifStart";
    private static final String EVENT_GIF_END = "gifEnd";

    private static final String EVENT_LOAD = "load";
    private static final String EVENT_ERROR = "error";
    /**
     * Last event fired for the current src; notifyEvent uses it to drop a repeated load or error.
     */
    private String lastEvent = null;

    private static final String TIMESTAMP_LOAD = "loadTimestamp";
    private static final String TIMESTAMP_ERROR = "errorTimestamp";
    private boolean pendingFlag = false;
    private boolean autoPlay = true;
    /**
     * Passed to the request as its timeout; stays -1 until trans-duration is set.
     */
    private int transDuration = -1;
    /**
     * Passed to the request as its tag.
     */
    private String mask = null;

    static String TAG = "ImageViewWrapper";

    /**
     * Created lazily and reused, so values set before the first load (placeholder, gifLoopCount)
     * build up on the same request that loadSrc sends.
     */
    private ImageRequest2 getRequest() {
        if (request == null) {
            request = new ImageRequest2();
        }
        return request;
    }

    public ImageViewWrapper(Context context, View view) {
        super(context, view);
    }

    @Override
    @MethodInject("height")
    public void setStyleHeight(String value) throws AttributeValueException {
        // An empty value means auto. An unchanged value returns before another load is scheduled.
        value = checkIfDefault(value, "auto");
        if (value.equals(styleHeight)) {
            return;
        }

        // adjustViewBounds lets the view keep the drawable's aspect ratio. NaN clears any fixed
        // height on the yoga node so the layout can size it from the image.
        if (value.equals("auto")) {
            ((SvgImageView) unwrap()).setAdjustViewBounds(true);
            heightAuto = true;
            mYogaNode.setHeight(Float.NaN);
        } else {
            heightAuto = false;
            super.setStyleHeight(value);
        }

        styleHeight = value;
        scheduleRender();
    }

    @Override
    @MethodInject("width")
    public void setStyleWidth(String value) throws AttributeValueException {
        value = checkIfDefault(value, "auto");
        if (value.equals(styleWidth)) {
            return;
        }

        if (value.equals("auto")) {
            ((SvgImageView) unwrap()).setAdjustViewBounds(true);
            widthAuto = true;
            mYogaNode.setWidth(Float.NaN);
        } else {
            widthAuto = false;
            super.setStyleWidth(value);
        }

        styleWidth = value;
        scheduleRender();
    }

    @Override
    protected void onAddView() {
        // Fills in only the missing dimensions with auto, so a src set before attachment can pass
        // loadSrc's size check.
        if (styleWidth == null || styleHeight == null) {
            if (styleWidth == null) {
                setStyleWidth("auto");
            }
            if (styleHeight == null) {
                setStyleHeight("auto");
            }
        }
    }

    @MethodInject("src")
    public void setSrc(String src) {
        // An empty src is ignored and the previous source stays.
        if (TextUtils.isEmpty(src)) {
            return;
        }

        mSrc = src;
        scheduleRender();
    }

    private void scheduleRender() {
        // addBatchCallback queues run. The flag is cleared in run after loadSrc, so calls made in
        // between do nothing.
        if (!scheduled) {
            getRuntime().addBatchCallback(this);
            scheduled = true;
        }
    }


    private void loadSrc(final String src) {
        if (TextUtils.isEmpty(src)) {
            return;
        }

        if (styleWidth == null || styleHeight == null) {
            return;
        }

        if (isContextInvalid()) {
            return;
        }

        final SvgImageView image = (SvgImageView) unwrap();

        if (src.startsWith("http")) {
            final ImageRequest2 request = getRequest();
            // With an auto dimension the view is not given to the loader. onSuccess then attaches
            // it, sets the drawable directly and requests layout, so the auto side is recomputed
            // from the image.
            if (heightAuto || widthAuto) {
                request.setContext(mContext);
            } else {
                request.setImageView(image);
            }
            request.setUrl(src);
            request.setTimeout(transDuration);
            request.setTag(mask);
            AtomImageLoader.loadImage(request, new ImageLoadListener() {
                @Override
                public void onFail(String error) {
                    // The error event fires and the gif is dropped, so the gif methods become
                    // no-ops.
                    notifyEvent(src, EVENT_ERROR, TIMESTAMP_ERROR);

                    gifDrawable = null;
                }

                @Override
                public void onSuccess(Drawable currentDrawable, GifDrawable2 gifDrawable2) {
                    notifyEvent(src, EVENT_LOAD, TIMESTAMP_LOAD);

                    // A non-gif result yields null here, which also makes the gif methods no-ops.
                    gifDrawable = gifDrawable2;
                    if (gifDrawable != null) {
                        gifDrawable.registerGifEndListener(gifEndListener);

                        // Loop count and autoplay are applied to each loaded gif, so values set
                        // later affect only the next load.
                        if (gifLoopCount != null) {
                            gifDrawable.setLoopCount(gifLoopCount);
                        }
                        gifDrawable.setAutoPlay(autoPlay);
                    }

                    if (heightAuto || widthAuto) {
                        request.setImageView(image);
                        image.setImageDrawable(currentDrawable);
                        image.requestLayout();
                        invalidate();
                    }
                }
            });
        } else if (src.startsWith("#")) {
            // parseColor takes forms such as #RRGGBB or #AARRGGBB; "#FF0000" gives opaque red. The
            // color is set as the background, not as image content.
            image.setBackgroundColor(Color.parseColor(src));
            gifDrawable = null;
        } else if (src.startsWith("data:image/")) {
            byte[] decodedString;
            try {
                // The payload is the text after the first comma, up to any second comma. No comma
                // throws ArrayIndexOutOfBoundsException and bad base64 throws
                // IllegalArgumentException; both are logged and leave the image unchanged.
                decodedString = Base64.decode(src.split(",")[1], Base64.DEFAULT);
            } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
                LogUtils.error(TAG, "Src of Image has no valid base64 payload.");
                return;
            }
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            image.setImageBitmap(decodedByte);
            gifDrawable = null;
        } else {
            LogUtils.error(TAG, "Src of Image should start with \"http\" or \"#\", current is \"" + src + "\".");
        }
    }

    private void notifyEvent(String src, String event, String tsKey) {
        // For the current src an event fires only when it differs from the last one, so a second
        // load for the same src is dropped. A callback for an older src (mSrc has changed since)
        // always fires and resets lastEvent, so the next event for the current src also fires.
        if (src.equals(mSrc)) {
            if (!event.equals(lastEvent)) {
                lastEvent = event;
                triggerEvent(event, tsKey, System.currentTimeMillis());
            }
        } else {
            lastEvent = null;
            triggerEvent(event, tsKey, System.currentTimeMillis());
        }
    }

    @MethodInject("gifLoopCount")
    public void setGifLoopCount(String value) {
        final ImageRequest2 request = getRequest();
        request.setAllowGif(true);
        // Integer.parseInt throws NumberFormatException on non-integer text. In that case gif
        // stays allowed on the request but the count is unchanged.
        gifLoopCount = Integer.parseInt(value);
    }

    @MethodInject("scale-type")
    public void setScaleType2(String value) {
        // An empty value resets to FIT_CENTER and, unlike the named cases, does not queue a load.
        if (valueIsEmpty(value)) {
            ((ImageView) unwrap()).setScaleType(ImageView.ScaleType.FIT_CENTER);

            return;
        }

        ImageView.ScaleType scaleType;

        switch (value) {
            case "fitXY":
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
            case "fitStart":
                scaleType = ImageView.ScaleType.FIT_START;
                break;
            case "fitCenter":
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case "fitEnd":
                scaleType = ImageView.ScaleType.FIT_END;
                break;
            case "center":
                scaleType = ImageView.ScaleType.CENTER;
                break;
            case "centerCrop":
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case "centerInside":
                scaleType = ImageView.ScaleType.CENTER_INSIDE;
                break;
            case "matrix":
                scaleType = ImageView.ScaleType.MATRIX;
                break;
            // Unknown names fall back to FIT_CENTER, the same as an empty value.
            default:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
        }

        ((ImageView) unwrap()).setScaleType(scaleType);

        scheduleRender();
    }

    @Override
    @MethodInject("setAttribute")
    public void setAttribute(String name, String value) throws AttributeValueException {
        // Handled names fall through to storeAttribute. Unknown names go to the superclass and
        // return, so they are not stored here.
        switch (name) {
            case "src":
                setSrc(value);
                break;
            case "gifLoopCount":
            case "gif-loop-count":
                setGifLoopCount(value);
                break;
            case "placeholder":
                // Any value other than "" or "placeholder" is used as the request's cache key;
                // those two select the bundled placeholder drawable.
                if (!"".equals(value) && !"placeholder".equals(value)) {
                    getRequest().setCacheKey(value);
                } else {
                    getRequest().setPlaceholderResId(R.drawable.image_placeholder);
                }

                break;
            case "auto-stop":
                // Any value, even an empty one, turns autoplay off; removeAttribute turns it back
                // on.
                autoPlay = false;
                break;
            case "trans-duration":
                try {
                    // A non-integer value is logged and the previous duration is kept.
                    transDuration = Integer.parseInt(value);
                } catch (Exception e) {
                    LogUtils.error(TAG, "trans-duration needs a int value, but value is : '" + value + "'");
                }
                break;
            case "rounded-corners":
                if (!TextUtils.isEmpty(value)) {
                    setRoundedCorners(value);
                }

                break;
            case "mask":
                mask = value;
                break;
            default:
                super.setAttribute(name, value);
                return;
        }

        // Records the raw value; an empty value removes the attribute instead.
        storeAttribute(name, value);
    }

    @Override
    public void removeAttribute(String name) {
        super.removeAttribute(name);

        switch (name) {
            case "auto-stop":
                autoPlay = true;
                break;
            default:
                break;
        }
    }

    @MethodInject("blur")
    public void setStyleBlurRadius(String value) throws AttributeValueException {
        // An empty value means 0. attrValueToSize converts the value using the screen density.
        value = checkIfDefault(value, "0");
        int blurRadius = ParserUtils.attrValueToSize(getDensity(), value);
        ((SvgImageView) unwrap()).setBlurRadius(blurRadius);
    }


    @MethodInject("roundedCorners")
    public void setRoundedCorners(String value) throws AttributeValueException {
        // The size rounds the four corners of the view's border, which the image is clipped to.
        // Scheduling a render loads the image again into the rounded view.
        setStyleBorderAllRadius(value);
        scheduleRender();
    }

    @MethodInject("stopGif")
    public void stopGif() {
        // Without a loaded gif (not yet loaded, failed, or a non-gif source) these gif calls do
        // nothing.
        if (gifDrawable == null || unwrap() == null) {
            return;
        }

        gifDrawable.stop();
    }

    @MethodInject("startGif")
    public void startGif() {
        if (gifDrawable == null || unwrap() == null) {
            return;
        }

        // if image already start and set autoPlay = false, user call startGif.
        // always need make autoPlay = true
        if (!autoPlay) {
            gifDrawable.setAutoPlay(true);
        }

        gifDrawable.start();
    }

    @MethodInject("restartGif")
    public void restartGif() {
        if (gifDrawable == null || unwrap() == null) {
            return;
        }

        gifDrawable.restart();
    }

    /**
     * Forwards each end of a gif loop to the runtime as a gifEnd event for this element. It is
     * skipped when the runtime or the view is gone.
     */
    private GifEndListener gifEndListener = new GifEndListener() {
        @Override
        public void onGifLoopEnd() {
            if (getRuntime() == null || unwrap() == null) {
                return;
            }

            getRuntime().dispatchCall(getId(), EVENT_GIF_END, null);
        }

        @Override
        public void onGifEnd() {
        }
    };

    /**
     * Only an Activity context can count as invalid: when it is finishing, or when it is destroyed
     * on API 17 and later, where isDestroyed exists. A null context is invalid; any other kind of
     * context is valid.
     */
    public boolean isContextInvalid() {
        if (mContext == null) {
            return true;
        }

        boolean contextInvalid = false;

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                contextInvalid = activity.isFinishing() || activity.isDestroyed();
            } else {
                contextInvalid = activity.isFinishing();
            }
        }

        return contextInvalid;
    }

    @Override
    public void onDestroy() {
        // Clearing image memory, marking the view recycled and removing the listener happen only
        // while the context is valid; super.onDestroy runs either way.
        if (!isContextInvalid()) {
            AtomImageLoader.clearMemory(unwrap());

            ((SvgImageView) unwrap()).setHasBeenRecycle();

            if (gifDrawable != null) {
                gifDrawable.unregisterGifEndListener(gifEndListener);
            }

            gifDrawable = null;
        }

        super.onDestroy();
    }

    @Override
    public void run() {
        // Loads whatever src is current when the batch ends, so several src changes in one batch
        // load only the last.
        loadSrc(mSrc);

        // Cleared after loading so the next setter can queue a new pass.
        scheduled = false;
    }
}
