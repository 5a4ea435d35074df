/*
 * Wraps a zoomable PhotoView and maps attribute strings onto its scale limits, zoom switch, scale
 * type, size and image source. Changes to src, width, height and scale type are not loaded at
 * once. scheduleUpdate registers this object once as a runtime batch callback, and run() later
 * calls loadSrc with the latest src and clears the flag. loadSrc waits until both lastWidth and
 * lastHeight are non-null, which happens after both size setters have run or after onAddView fills
 * them with empty strings. Sources may be http URLs loaded through AtomImageLoader, "#" colours,
 * or base64 data URIs, and only network loads fire load or error events.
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
import android.widget.ImageView;

import com.baidu.atomlibrary.boost.page.CommandVm;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.image.AtomImageLoader;
import com.baidu.atomlibrary.image.GifDrawable2;
import com.baidu.atomlibrary.image.ImageLoadListener;
import com.baidu.atomlibrary.image.ImageRequest2;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.facebook.yoga.YogaConstants;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewWrapper extends ViewWrapper implements CommandVm.BatchCallback {
    /**
     * True while the matching dimension is "auto". If either one is true, loadSrc gives the loader
     * only the context and applies the drawable itself on success.
     */
    private boolean autoHeight = false;
    private boolean autoWidth = false;
    /**
     * Null until setStyleHeight or onAddView runs. It is used both to skip repeated identical
     * values and as loadSrc's readiness check.
     */
    private String lastHeight = null;
    private String lastWidth = null;
    /**
     * Latest non-empty source. It is loaded by run() or by onAddView.
     */
    private String mSrc = null;
    static String TAG = "PhotoViewWrapper";
    /**
     * Keeps the wrapper from being added as a batch callback more than once before run() clears
     * it.
     */
    private boolean updateScheduled = false;

    /**
     * Created lazily on the first http load and reused for every later one.
     */
    private ImageRequest2 imageLoader;

    private static final String LOAD_EVENT = "load";
    private static final String ERROR_EVENT = "error";

    public PhotoViewWrapper(Context context) {
        super(context, new PhotoView(context));
    }

    @MethodInject("minimumScale")
    public void applyMinimumScale(String minimumScale) {
        ((PhotoView) unwrap()).setMinimumScale(parseFloat(minimumScale, 1f));
    }

    @MethodInject("mediumScale")
    public void applyMediumScale(String mediumScale) {
        ((PhotoView) unwrap()).setMediumScale(parseFloat(mediumScale, 1.75f));
    }

    @MethodInject("maximumScale")
    public void applyMaximumScale(String maximumScale) {
        ((PhotoView) unwrap()).setMaximumScale(parseFloat(maximumScale, 3f));
    }

    @MethodInject("zoomable")
    public void applyZoomable(String zoomable) {
        // Only the exact string "false" disables zooming, so null, "False" or "0" all leave it
        // enabled.
        boolean zoom = "false".equals(zoomable) ? false : true;
        ((PhotoView) unwrap()).setZoomable(zoom);

    }


    @Override
    @MethodInject("height")
    public void setStyleHeight(String height) throws AttributeValueException {
        height = checkIfDefault(height, "auto");

        // Setting "100" twice applies and schedules only once, because the second call returns
        // here.
        if (height.equals(lastHeight)) {
            return;
        }
        //default height auto
        if (height.equals("auto")) {
            ((PhotoView) unwrap()).setAdjustViewBounds(true);
            autoHeight = true;
            // An undefined Yoga height lets the node take its size from the measured image, while
            // adjustViewBounds keeps the image's aspect ratio.
            mYogaNode.setHeight(YogaConstants.UNDEFINED);
        } else {
            autoHeight = false;
            super.setStyleHeight(height);
        }
        // Recorded after it is applied, so the next identical value is skipped and loadSrc sees a
        // non-null height.
        lastHeight = height;

        scheduleUpdate();
    }

    @Override
    @MethodInject("width")
    public void setStyleWidth(String width) throws AttributeValueException {
        width = checkIfDefault(width, "auto");

        if (width.equals(lastWidth)) {
            return;
        }
        //default width auto
        if (width.equals("auto")) {
            ((PhotoView) unwrap()).setAdjustViewBounds(true);
            autoWidth = true;
            mYogaNode.setWidth(YogaConstants.UNDEFINED);
        } else {
            autoWidth = false;
            super.setStyleWidth(width);
        }
        lastWidth = width;

        scheduleUpdate();
    }

    @Override
    protected void onAddView() {
        // If the view is attached before a size setter has run, the missing sizes become "" so
        // loadSrc passes its null check and loads at once. When both sizes are already set,
        // loading is left to the scheduled batch.
        if (lastWidth == null || lastHeight == null) {
            if (lastWidth == null) {
                lastWidth = "";
            }

            if (lastHeight == null) {
                lastHeight = "";
            }
            loadSrc(mSrc);
        }
    }

    @MethodInject("src")
    public void setSrc(String src) {
        // Null or empty values are ignored and keep the previous mSrc.
        if (TextUtils.isEmpty(src)) {
            return;
        }
        mSrc = src;

        scheduleUpdate();
    }

    private void scheduleUpdate() {
        if (!updateScheduled) {
            getRuntime().addBatchCallback(this);
            updateScheduled = true;
        }
    }

    private void loadSrc(String src) {
        if (TextUtils.isEmpty(src)) {
            return;
        }

        if (lastWidth == null || lastHeight == null) {
            return;
        }

        // A null context or a finishing or destroyed activity skips all loading.
        if ( !isContextDestroyed() ) {
            final PhotoView photoView = (PhotoView)unwrap();
            if (src.startsWith("http")) {
                if ( this.imageLoader == null ) {
                    this.imageLoader = new ImageRequest2();
                }
                // With an auto dimension, the view is attached only in onSuccess, followed by
                // requestLayout so the auto size is measured again. With fixed sizes, the loader
                // gets the view directly.
                if (this.autoHeight || this.autoWidth) {
                    this.imageLoader.setContext(mContext);
                } else {
                    // if have fixed width and height, not need load custom view.
                    this.imageLoader.setImageView(photoView);
                }

                this.imageLoader.setUrl(src);

                AtomImageLoader.loadImage(this.imageLoader, new ImageLoadListener() {
                    @Override
                    public void onFail(String error) {
                        triggerEvent(ERROR_EVENT);
                    }

                    @Override
                    public void onSuccess(Drawable drawable, GifDrawable2 gifDrawable) {
                        // The load event fires before the drawable is applied in the auto-size
                        // case.
                        triggerEvent(LOAD_EVENT);
                        if (autoHeight || autoWidth) {
                            imageLoader.setImageView(photoView);
                            photoView.setImageDrawable(drawable);
                            photoView.requestLayout();
                            invalidate();
                        }
                    }
                });
            } else if(src.startsWith("#")) {
                // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for anything else.
                photoView.setBackgroundColor(Color.parseColor(src));
            } else if (src.startsWith("data:image/")) { // only support base64
                // "data:image/jpeg;base64,"
                String[] urls = src.split(",");
                // For "data:image/png;base64,AAAA", urls[1] is "AAAA". A source with no comma, or
                // one that ends right after the comma, splits into one element and is rejected.
                if (urls.length < 2) {
                    LogUtils.error(TAG, "Src of Image has no base64 payload.");
                    return;
                }
                String image = urls[1];
                byte[] decodeByte;
                try {
                    decodeByte = Base64.decode(image, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    LogUtils.error(TAG, "Src of Image has an invalid base64 payload.");
                    return;
                }
                // decodeByteArray returns null when the bytes are not an image format it supports.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodeByte, 0 ,decodeByte.length);

                photoView.setImageBitmap(bitmap);
            } else {
                LogUtils.error(TAG, "Src of Image should start with \"http\" or \"#\", current is \""+src+"\".");
            }
        }
    }

    @Override
    @MethodInject("setAttribute")
    public void setAttribute(String key, String value) throws AttributeValueException {
        // Only keys handled in this class are saved through storeAttribute. Other keys go to
        // super.setAttribute and are not stored here.
        boolean stored = true;

        switch (key) {
            case "src":
                setSrc(value);
                break;
            case "minimum-scale":
                applyMinimumScale(value);
                break;
            case "medium-scale":
                applyMediumScale(value);
                break;
            case "maximum-scale":
                applyMaximumScale(value);
                break;
            case "zoomable":
                applyZoomable(value);
                break;
            default:
                super.setAttribute(key, value);
                stored = false;
                break;
        }

        if (stored) {
            storeAttribute(key, value);
        }

    }

    @MethodInject("scale-type")
    public void applyScaleType(String scaleType) {
        // An empty value resets to FIT_CENTER and returns without scheduling an update. Unknown
        // names also fall back to FIT_CENTER but do schedule one.
        if (valueIsEmpty(scaleType)) {
            // default scale type
            ((ImageView)unwrap()).setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }
        ImageView.ScaleType type;
        switch (scaleType) {
            case "matrix":
                type = ImageView.ScaleType.MATRIX;
                break;
            case "fitStart":
                type = ImageView.ScaleType.FIT_START;
                break;
            case "fitCenter":
                type = ImageView.ScaleType.FIT_CENTER;
                break;
            case "fitEnd":
                type = ImageView.ScaleType.FIT_END;
                break;
            case "fitXY":
                type = ImageView.ScaleType.FIT_XY;
                break;
            case "centerCrop":
                type = ImageView.ScaleType.CENTER_CROP;
                break;
            case "centerInside":
                type = ImageView.ScaleType.CENTER_INSIDE;
                break;
            case "center":
                type = ImageView.ScaleType.CENTER;
                break;
            default:
                type = ImageView.ScaleType.FIT_CENTER;
        }
        ((ImageView)unwrap()).setScaleType(type);

        scheduleUpdate();
    }

    public boolean isContextDestroyed() {
        if ( this.mContext == null) {
            return true;
        }
        if ( this.mContext instanceof Activity ) {
            Activity activity = (Activity)this.mContext;
            // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
            // alone.
            return activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
        }
        // Contexts that are not activities are treated as alive.
        return false;
    }

    /**
     * Null or non-numeric input yields the default, so "abc" for maximumScale gives 3.
     */
    private float parseFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void run() {
        loadSrc(mSrc);
        updateScheduled = false;
    }
}
