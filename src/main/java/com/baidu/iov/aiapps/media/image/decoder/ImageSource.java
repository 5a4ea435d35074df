package com.baidu.iov.aiapps.media.image.decoder;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.SwanAppConfig;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @Description: 图片绘制源
 */

public final class ImageSource {

    public static final String TAG = "ImageSource";

    private static final boolean DEBUG = SwanAppConfig.DEBUG;

    static final String FILE_PREFIX = "file:///";

    static final String ASSET_PREFIX = "file:///android_asset/";

    private final Uri uri;

    private final Bitmap bitmap;

    private final Integer resourceId;

    private boolean tilingEnabled;

    private int sWidth;
    private int sHeight;

    private Rect sRegion;

    private boolean cached;

    /**
     * Bitmap sources take their size from the bitmap and start with tiling off. cached is true
     * only through fromCachedBitmap.
     */
    private ImageSource(Bitmap bitmap, boolean cached) {
        this.bitmap = bitmap;
        this.uri = null;
        this.resourceId = null;
        this.tilingEnabled = false;
        this.sWidth = bitmap.getWidth();
        this.sHeight = bitmap.getHeight();
        this.cached = cached;
    }

    private ImageSource(Uri uri) {
        String uriString = uri.toString();
        if (uriString.startsWith(FILE_PREFIX)) {
            File uriFile = new File(uriString.substring(FILE_PREFIX.length() - 1));
            if (!uriFile.exists()) {
                // Might be escaped
                try {
                    // For a file that is not found, the URL-decoded form is used, for example
                    // "%20" becomes a space and "+" also becomes a space. It is used even if the
                    // decoded file does not exist either.
                    uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // keep the original uri
                }
            }
        }
        this.bitmap = null;
        this.uri = uri;
        this.resourceId = null;
        // URI and resource sources start with tiling on and size 0 until setDimensions or
        // setRegion.
        this.tilingEnabled = true;
    }

    private ImageSource(int resource) {
        this.bitmap = null;
        this.uri = null;
        this.resourceId = resource;
        this.tilingEnabled = true;
    }

    /**
     * Create an instance from a resource.
     *
     * @param resId resource ID.
     * @return an {@link ImageSource} instance.
     */
    public static ImageSource fromResource(int resId) {
        return new ImageSource(resId);
    }

    /**
     * Create an instance from an asset name.
     *
     * @param assetName asset name.
     * @return an {@link ImageSource} instance.
     */
    public static ImageSource fromAsset(String assetName) {
        // In debug builds a null argument throws. Otherwise it is logged and null is returned, so
        // callers of every factory must handle null.
        if (assetName == null) {
            if (DEBUG) {
                throw new NullPointerException("Asset name must not be null");
            }
            SwanConsole.e(TAG, "asset name is null");
            return null;
        }
        return fromUriString(ASSET_PREFIX + assetName);
    }

    /**
     * Create an instance from a URI string. If a partial URI without a scheme
     * is passed, {@code file:///} is assumed.
     *
     * @param uri image URI.
     * @return an {@link ImageSource} instance.
     */
    public static ImageSource fromUriString(String uri) {
        if (uri == null) {
            if (DEBUG) {
                throw new NullPointerException("Uri must not be null");
            }
            SwanConsole.e(TAG, "uri is null");
            return null;
        }
        if (!uri.contains("://")) {
            if (uri.startsWith("/")) {
                uri = uri.substring(1);
            }
            uri = FILE_PREFIX + uri;
        }
        return new ImageSource(Uri.parse(uri));
    }

    /**
     * Create an instance from a URI.
     *
     * @param uri image URI.
     * @return an {@link ImageSource} instance.
     */
    public static ImageSource fromUri(Uri uri) {
        if (uri == null) {
            if (DEBUG) {
                throw new NullPointerException("Uri must not be null");
            }
            SwanConsole.e(TAG, "uri is null");
            return null;
        }
        return new ImageSource(uri);
    }

    /**
     * Create an instance from a bitmap.
     *
     * @param bitmap bitmap.
     * @return an {@link ImageSource} instance.
     */
    public static ImageSource fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            if (DEBUG) {
                throw new NullPointerException("Bitmap must not be null");
            }
            SwanConsole.e(TAG, "bitmap is null");
            return null;
        }
        return new ImageSource(bitmap, false);
    }

    /**
     * Provide a loaded bitmap for display.
     *
     * @param bitmap bitmap to be displayed.
     * @return an {@link ImageSource} instance.
     */
    public static ImageSource fromCachedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            if (DEBUG) {
                throw new NullPointerException("Bitmap must not be null");
            }
            SwanConsole.e(TAG, "bitmap is null");
            return null;
        }
        return new ImageSource(bitmap, true);
    }

    /**
     * Enable tiling of the image.
     *
     * @return this instance for chaining.
     */
    public ImageSource enableTiling() {
        return setTiling(true);
    }

    /**
     * Disable tiling of the image.
     *
     * @return this instance for chaining.
     */
    public ImageSource disableTiling() {
        return setTiling(false);
    }

    /**
     * Enable or disable tiling of the image.
     *
     * @param tile whether tiling should be enabled.
     * @return this instance for chaining.
     */
    public ImageSource setTiling(boolean tile) {
        this.tilingEnabled = tile;
        return this;
    }

    /**
     * Use a region of the source image. Setting a region enables tiling and
     * takes its size as the source dimensions.
     *
     * @param sRegion Source image region.
     * @return this instance for chaining.
     */
    public ImageSource setRegion(Rect sRegion) {
        this.sRegion = sRegion;
        applyRegion();
        return this;
    }

    /**
     * Declare the dimensions of the image. Ignored for bitmap sources.
     *
     * @param sWidth  image source width.
     * @param sHeight image source height.
     * @return this instance for chaining.
     */
    public ImageSource setDimensions(int sWidth, int sHeight) {
        // Bitmap sources keep their bitmap's size. applyRegion runs afterwards, so a region set
        // earlier still overrides either size.
        if (bitmap == null) {
            this.sWidth = sWidth;
            this.sHeight = sHeight;
        }
        applyRegion();
        return this;
    }

    /**
     * A region forces tiling on and replaces the size, even for bitmap sources.
     */
    private void applyRegion() {
        if (sRegion != null) {
            this.tilingEnabled = true;
            this.sWidth = sRegion.width();
            this.sHeight = sRegion.height();
        }
    }

    protected final Uri getUri() {
        return uri;
    }

    protected final Bitmap getBitmap() {
        return bitmap;
    }

    protected final Integer getResourceId() {
        return resourceId;
    }

    protected final boolean isTiling() {
        return tilingEnabled;
    }

    protected final int getSWidth() {
        return sWidth;
    }

    protected final int getSHeight() {
        return sHeight;
    }

    protected final Rect getRegion() {
        return sRegion;
    }

    protected final boolean isCached() {
        return cached;
    }
}
