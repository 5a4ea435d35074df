/*
 * Wraps an inner image view in a RelativeLayout and loads pictures into it through
 * GlideImgManager, by URL, resource, drawable or bitmap, optionally rewriting a URL into a
 * thumbnail-service request first. The constructor reads styled attributes into the placeholder,
 * scale, compression and cache settings, adds the image view, and may schedule a hidden progress
 * bar. Most URL loads end in the private loadStringUrl. It reuses the held bitmap when the URL
 * matches and otherwise hands mySaveBitmapListener to GlideImgManager. That listener records the
 * bitmap and URL, fills a shared bitmap cache, swaps in placeholders on failure and toggles the
 * progress bar. dispatchDraw reloads the last URL if the held bitmap was recycled.
 */
package com.baidu.mapframework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.mapframework.common.util.BitmapProviderTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.util.cache.Cache;
import com.baidu.mapframework.util.cache.CacheFactory;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.net.URLEncoder;

/**
 * 图片加载使用的是GlideImgManager类，可以查看GlideImgManager类，统一使用GlideImgManager类来加载图片
 */
public class AsyncImageView extends RelativeLayout implements BitmapProviderTask.BitmapReadyListener {
    protected ImageView mImageView;
    /**
     * Align values chosen by setCompressType; index 0 means compressPic adds no align parameter.
     */
    protected final static String[] compressTypeARR = {"default", "middle,middle"};
    /**
     * Holds -1 for "no quality parameter"; only a positive value is appended to the thumbnail URL.
     */
    private int compressQuality = -1;

    /**
     * setScaleType uses the scaleType attribute's integer as an index here, so valid values run
     * from 0 to 7.
     */
    protected final static ImageView.ScaleType[] sScaleTypeArray = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };
    protected BitmapProviderTask mAsyncTask;
    protected String comPressTypeAlign;
    /**
     * Thumbnail size in pixels sent to the thumbnail service; both stay 0 until setWidthHeight,
     * and imgAdd 0 also uses them as the image view's layout size.
     */
    protected int width;
    protected int height;
    /**
     * 待展现列表的图片，是否显示loading状态，默认显示
     */
    protected boolean mLoading;
    /**
     * 圆角、环形图片的参数，默认不是
     */
    protected boolean mIsCircle;
    /**
     * Drawable resource applied as the image view's background and passed to GlideImgManager as
     * the loading placeholder; -1 means none.
     */
    protected int mPlaceHolderId;

    /**
     * Resource set as the image view's content before any load and preferred over mPlaceHolderId
     * when a load fails; -1 means none.
     */
    protected int mPlaceHolderSrcId;
    /**
     * 错误的placeholder图片componentId, 默认为-1，可以不设置
     */
    protected int mErrPlaceHolderId;
    protected boolean mIsCompressed;
    protected boolean mIsMemoryCache;
    protected boolean mIsFileCache;
    /**
     * When true, compressPic adds the current time to the source URL, so two calls never produce
     * the same request URL.
     */
    protected boolean mTimeStamp;
    /**
     * Becomes true only through setOnLoading(true); showLoadingProgressbar and
     * hideLodingProgressbar do nothing while it is false.
     */
    protected boolean mLoadingFlag;
    /**
     * Set by setSkinDrawable so that setPlaceHolder, finding no placeholder id, keeps that
     * drawable instead of clearing the image.
     */
    protected boolean hasImageRes;
    protected ProgressBar mProgressBar;
    /*
     * 图片在控件中的样式，-2:wrap_content，0:使用设置的宽高，其他:充满
     */
    private int imgAdd;

    protected Context mContext;
    protected long animationDuration = 800;
    /**
     * Read only by onPreLoad and imgUsing; successful loads store into
     * CacheFactory.getComBitmapCache, not into this cache.
     */
    private Cache<String, Bitmap> caches = CacheFactory.getBitmapCache();


    private boolean showAlphaAnim = true;

    /**
     * Built in the constructor as a fade from transparent to opaque over animationDuration
     * milliseconds.
     */
    protected AnimationSet animationSet;

    private boolean mIsScaled;

    public ImageView getmImageView() {
        return mImageView;
    }

    /**
     * Only replaces the field; the given view is not added to this layout and the view added by
     * the constructor stays a child.
     */
    public void setmImageView(BMImageView mImageView) {
        this.mImageView = mImageView;
    }

    /**
     * 当前依赖的bitmap
     */
    protected Bitmap mBitmap;
    /**
     * Compared against URLs that compressPic has already rewritten, so with compression on it
     * holds the thumbnail-service URL, not the caller's URL.
     */
    protected String mImageUrl;
    /**
     * Starts true, is set again after each request is issued, and is cleared by the listener on
     * success or failure; setReusedImageUrl ignores a repeated URL while it is true.
     */
    private boolean mIsDownloading = true;

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: mImageView must exist before the placeholder and scale-type setters
     * touch it, and setWidthHeight must run before setImgLayoutParams reads width and height for
     * imgAdd 0.
     */
    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(animationDuration);
        animationSet.addAnimation(alphaAnimation);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AsyncImageView, defStyle, 0);
        mImageView = new BMImageView(context);
        mIsCircle = arr.getBoolean(R.styleable.AsyncImageView_circle, false);
        mPlaceHolderId = arr.getResourceId(R.styleable.AsyncImageView_placeholder, -1);
        mPlaceHolderSrcId = arr.getResourceId(R.styleable.AsyncImageView_placeholderSrc, -1);
        setPlaceHolderSrcImage();
        mErrPlaceHolderId = arr.getResourceId(R.styleable.AsyncImageView_errholder, -1);
        setPlaceHolderImage(mPlaceHolderId);
        setScaleType(arr.getInt(R.styleable.AsyncImageView_scaleType, -1));
        // The default 1 selects "middle,middle"; zero or less selects "default".
        setCompressType(arr.getInt(R.styleable.AsyncImageView_compressTypeAlign, 1));
        compressQuality = arr.getInt(R.styleable.AsyncImageView_compressQuality, -1);
        setCompressQuality(compressQuality);

        int width = arr.getDimensionPixelSize(R.styleable.AsyncImageView_imageWidth, -1);
        int height = arr.getDimensionPixelSize(R.styleable.AsyncImageView_imageHeight, -1);
        // A size is stored only when both are positive; otherwise the fields stay 0 and
        // compressPic later substitutes 103 by 88.
        if (width > 0 && height > 0) {
            setWidthHeight(width, height);
        }

        mIsCompressed = arr.getBoolean(R.styleable.AsyncImageView_compress, true);
        mIsScaled = arr.getBoolean(R.styleable.AsyncImageView_scaled, true);
        mIsMemoryCache = arr.getBoolean(R.styleable.AsyncImageView_filecache, true);
        mIsFileCache = arr.getBoolean(R.styleable.AsyncImageView_filecache, true);
        mTimeStamp = arr.getBoolean(R.styleable.AsyncImageView_timestamp, false);
        // The default -1 falls into the match-parent branch of setImgLayoutParams.
        imgAdd = arr.getInt(R.styleable.AsyncImageView_img_add, -1);
        setImgLayoutParams();
        mLoading = arr.getBoolean(R.styleable.AsyncImageView_loading, true);
        // The bar is added later by a LooperManager task, which passes whatever mLoading holds
        // when it runs; until then mLoadingFlag is false and the show and hide calls are no-ops.
        if (mLoading) {
            final AsyncImageView self = this;
            LooperManager.executeTask(Module.COMMON_WIDGET_MODULE, new LooperTask() {
                @Override
                public void run() {
                    self.setOnLoading(self.mLoading);
                }
            }, ScheduleConfig.forData());
        }
        arr.recycle();
    }

    /**
     * 压缩成 thumbnails
     */
    private String compressPic(boolean isCompressed, String url) {
        if (!isCompressed) {
            return url;
        }
        if (mTimeStamp) {
            url += "?time=" + System.currentTimeMillis();
        }
        // The defaults are written back into the fields, so they remain for every later call.
        if (width == 0) {
            width = 103;
        }
        if (height == 0) {
            height = 88;
        }

        // The one-argument URLEncoder.encode uses the platform default charset.
        String thumbnailUrl = "https://img.example/client/services/thumbnails?width=" + width + "&height=" + height + "&phoneinfo=" + URLEncoder.encode(SysOSAPIv2.getInstance().getOSVersion());
        // The align value is appended without encoding, comma included.
        if (!"default".equals(comPressTypeAlign)) {
            thumbnailUrl += "&align=" + comPressTypeAlign;
        }
        if (compressQuality > 0) {
            thumbnailUrl += "&quality=" + compressQuality;
        }
        // src comes last and is fully encoded, so any query on the source URL, including the
        // timestamp, stays inside this one parameter.
        thumbnailUrl += "&src=" + URLEncoder.encode(url);
        return thumbnailUrl;
    }

    /**
     * Maps imgAdd to the image view's size: -2 wraps content, 0 uses width and height, any other
     * value fills the parent. It runs once from the constructor, so the image view is added before
     * any progress bar and draws beneath it.
     */
    private void setImgLayoutParams() {
        LayoutParams layoutParams = null;
        if (imgAdd == -2) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (imgAdd == 0) {
            layoutParams = new LayoutParams(width, height);
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addView(mImageView, layoutParams);
    }


    /**
     * Normalises zero or negative input to -1, so compressPic needs only its "> 0" check.
     */
    private void setCompressQuality(int compressQuality) {
        if (compressQuality <= 0) {
            this.compressQuality = -1;
        } else {
            this.compressQuality = compressQuality;
        }
    }

    /**
     * Stores the id even when it is -1 but applies only a real one, as the background rather than
     * the content; below API 16 setBackground is unavailable, so the resource-id call is used.
     */
    public void setPlaceHolderImage(int compomentId) {
        mPlaceHolderId = compomentId;
        if (mPlaceHolderId != -1) {
            Drawable drawable = getResources().getDrawable(mPlaceHolderId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mImageView.setBackground(drawable);
            } else {
                mImageView.setBackgroundResource(mPlaceHolderId);
            }
        }
    }

    public void setPlaceHolderSrcImage() {
        if (mPlaceHolderSrcId != -1) {
            mImageView.setImageResource(mPlaceHolderSrcId);
        }
    }


    /**
     * 新图片是否缓存
     *
     * @param isFileCache
     */
    public void setIsFileCache(boolean isFileCache) {
        mIsFileCache = isFileCache;
    }

    /**
     * Each call with true builds and adds a new centred ProgressBar, hidden until a load starts;
     * false only clears the flag, so a bar already added stays in the layout, hidden or not.
     */
    public void setOnLoading(boolean loading) {
        mLoading = loading;
        if (mLoading) {
            LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mProgressBar = new ProgressBar(mContext);
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            mProgressBar.setVisibility(View.INVISIBLE);
            addView(mProgressBar, loadingParams);
            mLoadingFlag = true;
        } else {
            mLoadingFlag = false;
        }
    }

    /**
     * Negative input falls back to FIT_XY; any other type must be below 8 to index
     * sScaleTypeArray.
     */
    public void setScaleType(int type) {
        if (type < 0) {
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            mImageView.setScaleType(sScaleTypeArray[type]);
        }
    }

    /**
     * A positive type indexes compressTypeARR, so only 1 lies inside it.
     */
    public void setCompressType(int type) {
        if (type <= 0) {
            comPressTypeAlign = "default";
        } else {
            comPressTypeAlign = compressTypeARR[type];
        }
    }

    public void setCompressed(boolean isCompressed) {
        mIsCompressed = isCompressed;
    }

    /**
     * Called from onPreLoad. It shows the background placeholder, or, when there is none and
     * setSkinDrawable was never called, clears the image content.
     */
    protected void setPlaceHolder() {
        if (mPlaceHolderId != -1) {
            Drawable drawable = getResources().getDrawable(mPlaceHolderId);
            if (drawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mImageView.setBackground(drawable);
                } else {
                    mImageView.setBackgroundResource(mPlaceHolderId);
                }
            }
        } else if (hasImageRes == false) {
            mImageView.setImageBitmap(null);
        }
    }

    /**
     * 图片是否缓存到内存
     *
     * @param isMemoryCache true --缓存到内存，false--不缓存到内存
     */
    public void setIsMemoryCache(boolean isMemoryCache) {
        mIsMemoryCache = isMemoryCache;
    }

    /**
     * 仅加载本地图片
     *
     * @param url
     */
    public void setLocalImageUrl(String url) {
        // Goes straight to loadStringUrl, so compressPic never rewrites the path.
        loadStringUrl(url);
    }

    /**
     * 加载本地图片
     *
     * @param url
     */
    public void loadLocalImage(String url) {
        loadStringUrl(url);
    }


    /**
     * Kept in a field, so after setImageUrl(url, listener) it also receives the results of every
     * later load by this view until replaced.
     */
    public interface ShowStateListener {
        void onSuccess();

        void onFail();
    }

    private ShowStateListener showStateListener;

    public void setImageUrl(String url) {
        setImageUrl(url, GlideImgManager.LoadPriority.NORMAL);
    }

    /**
     * The URL is rewritten first, so mImageUrl and the reuse check in loadStringUrl compare
     * rewritten URLs.
     */
    public void setImageUrl(String url, GlideImgManager.LoadPriority prioirty) {
        url = compressPic(mIsCompressed, url);
        loadStringUrl(mContext.getApplicationContext(), url, prioirty);
    }

    /**
     * Always loads at NORMAL priority.
     */
    public void setImageUrl(String url, ShowStateListener showStateListener) {
        this.showStateListener = showStateListener;
        url = compressPic(mIsCompressed, url);
        loadStringUrl(url);
    }


    /**
     * 复用组件，避免重复请求
     *
     * @param url      服务器图片的参数
     * @param prioirty 图片加载时优先级
     */
    public void setReusedImageUrl(String url, GlideImgManager.LoadPriority prioirty) {
        // Trace: the same rewritten URL while a request is in flight returns at once, so no
        // duplicate request is made. After a success mIsDownloading is false and the URL is found
        // in the shared cache, so the cached bitmap is shown directly. Otherwise loadStringUrl
        // issues the request.
        url = compressPic(mIsCompressed, url);
        boolean isSameUrl = url.equals(mImageUrl);
        if (isSameUrl && mIsDownloading) {
            return;
        }
        if (CacheFactory.getComBitmapCache().contain(url)) {
            mIsDownloading = false;
            mImageUrl = url;
            mBitmap = CacheFactory.getComBitmapCache().get(url);
            mImageView.setImageBitmap(mBitmap);
            // Removes the background placeholder so it no longer shows behind the cached bitmap.
            mImageView.setBackgroundResource(0);
            return;
        }

        loadStringUrl(mContext.getApplicationContext(), url, prioirty);
    }

    /**
     * 加载原图
     *
     * @param url 图片url
     */
    public void loadImageUrl(String url) {
        // Bypasses compressPic, placeholders, cache flags and the listener, so mBitmap and
        // mImageUrl keep describing the previous URL load.
        GlideImgManager.loadImage(mContext.getApplicationContext(), url, mImageView);
    }

    /**
     * 加载圆角图片
     *
     * @param url    图片url
     * @param radius 圆角半径
     */
    public void loadRoundImageUrl(String url, int radius) {
        GlideImgManager.loadRoundCornerImage(mContext.getApplicationContext(), url, radius, mImageView);
    }

    /**
     * 加载圆角图片，且带占位图片
     *
     * @param url    图片url
     * @param radius 圆角半径
     */
    public void loadRoundImageUrlwithPH(String url, int radius) {
        // Like loadRoundImageUrl but also passes both placeholder ids; it still bypasses the
        // listener and the held-bitmap state.
        GlideImgManager.loadRoundCornerImage(mContext.getApplicationContext(), url, mPlaceHolderId, mErrPlaceHolderId, radius, mImageView);
    }

    /**
     * 加载com图片
     *
     * @param context 上下文
     * @param url     Com图片url
     */
    public void loadComStringUrl(Context context, String url) {
        // Uses the caller's context rather than the application context used elsewhere.
        loadStringUrl(context, url, GlideImgManager.LoadPriority.NORMAL);
    }

    public void loadStringUrl(String url) {
        loadStringUrl(mContext.getApplicationContext(), url, GlideImgManager.LoadPriority.NORMAL);
    }

    /**
     * 加载图片，当前已显示同一url的未回收图片时直接复用
     *
     * @param context  上下文
     * @param url      图片url
     * @param priority 图片加载的优先级
     */
    private void loadStringUrl(Context context, String url, GlideImgManager.LoadPriority priority) {
        // When the same URL's bitmap is still live it is shown synchronously and the listener
        // succeeds at once, without a request and without showing the progress bar.
        if (mBitmap != null) {
            if (url.equals(mImageUrl) && !mBitmap.isRecycled()) {
                mImageView.setImageBitmap(mBitmap);
                if (showStateListener != null) {
                    showStateListener.onSuccess();
                }
                return;
            }
        }

        // mIsCircle only selects the overload without a priority argument, so the given priority
        // is not passed in that case.
        if (mIsCircle) {
            GlideImgManager.loadImage(context, url, mImageView, mIsFileCache, mIsMemoryCache
                    , mySaveBitmapListener, mPlaceHolderId, mErrPlaceHolderId);
        } else {
            GlideImgManager.loadImage(context, url, mImageView, mIsFileCache, mIsMemoryCache
                    , mySaveBitmapListener, mPlaceHolderId, mErrPlaceHolderId, priority);
        }
        // Marks a request in flight, which is what setReusedImageUrl checks.
        mIsDownloading = true;
    }

    /**
     * One listener instance per view serves every request made through loadStringUrl.
     */
    public GlideDownloadListener mySaveBitmapListener = new GlideDownloadListener() {

        @Override
        public void onSuc(Bitmap bitmap, String url) {
            hideLodingProgressbar();
            mIsDownloading = false;
            mBitmap = bitmap;
            mImageUrl = url;
            // An IllegalStateException from the shared cache is swallowed; the bitmap is still
            // kept in mBitmap. The contain check leaves an existing entry for the URL in place.
            try {
                if (!CacheFactory.getComBitmapCache().contain(url)) {
                    CacheFactory.getComBitmapCache().put(url, bitmap);
                }
            } catch (IllegalStateException e) {
            }
            if (showStateListener != null) {
                showStateListener.onSuccess();
            }
        }

        @Override
        public void onFail() {
            hideLodingProgressbar();
            mIsDownloading = false;
            // Clearing both means the next loadStringUrl always issues a request, and dispatchDraw
            // has nothing to reload.
            mBitmap = null;
            mImageUrl = null;
            //设置占位图片
            if (mPlaceHolderSrcId > 0) {
                GlideImgManager.loadImage(mContext.getApplicationContext(), mPlaceHolderSrcId, mImageView);
            } else {
                GlideImgManager.loadImage(mContext.getApplicationContext(), mPlaceHolderId, mImageView);
            }
            // The error placeholder is requested after the placeholder, so it is the last image
            // requested for the view.
            if (mErrPlaceHolderId > 0) {
                GlideImgManager.loadImage(mContext.getApplicationContext(), mErrPlaceHolderId, mImageView);
            }
            if (showStateListener != null) {
                showStateListener.onFail();
            }
        }

        @Override
        public void onStart() {
            showLoadingProgressbar();
        }

    };

    /**
     * Crops to a circle when mIsCircle. mBitmap and mImageUrl are left alone, so reuse and
     * dispatchDraw still refer to the last URL load.
     */
    public void setImage(int resId){
        if(mIsCircle) {
            GlideImgManager.loadCircleImage(mContext.getApplicationContext(), resId, mImageView);
        }else{
            GlideImgManager.loadImage(mContext.getApplicationContext(), resId, mImageView);
        }
    }

    public void setImage(Drawable drawable){
        if(mIsCircle) {
            GlideImgManager.loadCircleImage(mContext.getApplicationContext(), drawable, mImageView);
        }else{
            GlideImgManager.loadImage(mContext.getApplicationContext(), drawable, mImageView);
        }
    }

    /**
     * Behaves exactly like setImage(int).
     */
    public void setImageRes(int resId){
        if(mIsCircle) {
            GlideImgManager.loadCircleImage(mContext.getApplicationContext(), resId, mImageView);
        }else{
            GlideImgManager.loadImage(mContext.getApplicationContext(), resId, mImageView);
        }
    }

    /**
     * The bitmap is displayed but not stored in mBitmap, so it takes no part in reuse or recycle
     * checks.
     */
    public void setBitMap(Bitmap bitmap){
        if(mIsCircle) {
            GlideImgManager.loadCircleImage(mContext.getApplicationContext(), bitmap, mImageView);
        }else{
            GlideImgManager.loadImage(mContext.getApplicationContext(), bitmap, mImageView);
        }
    }

    /**
     * Only stores the values; compressPic uses them on later calls, and the layout size is fixed
     * only in the constructor.
     */
    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }


    protected void loadImage(String url) {
        loadStringUrl(url);
    }

    /**
     * Copies the source's alpha channel into a new ARGB_8888 bitmap of the same size, painted in
     * Color. For example, a pixel with alpha 128 drawn with opaque red comes out red at about half
     * opacity.
     */
    @Deprecated
    public static Bitmap getAlphaBitmap(Bitmap sourceImage, int Color) {
        Bitmap alphaBitmap = Bitmap.createBitmap(sourceImage.getWidth(), sourceImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint alphaPaint = new Paint();
        alphaPaint.setColor(Color);
        canvas.drawBitmap(sourceImage.extractAlpha(), 0, 0, alphaPaint);
        return alphaBitmap;
    }

    @Deprecated
    public void setShowAlphaAnim(boolean showAlphaAnim) {
        this.showAlphaAnim = showAlphaAnim;
    }

    protected void showLoadingProgressbar() {
        if (mLoadingFlag && mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLodingProgressbar() {
        if (mLoadingFlag && mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Left empty; loads here report through mySaveBitmapListener.
     */
    @Override
    public void bitmapReady(Bitmap bitmap) {
    }

    /**
     * Clears the background placeholder and sets the content directly; hasImageRes then stops
     * setPlaceHolder from clearing it. mBitmap is not changed.
     */
    public void setSkinDrawable(Drawable drawable) {
        if (null != mImageView) {
            hasImageRes = true;
            mImageView.setBackgroundDrawable(null);
            mImageView.setImageDrawable(drawable);
        }
    }

    @Deprecated
    public void setImageResNull() {
        mImageView.setImageBitmap(null);
    }

    /**
     * While false, requestLayout on this view does nothing, so changes made here trigger no layout
     * pass from this view.
     */
    public boolean enableRequest = true;

    @Override
    public void requestLayout() {
        if (enableRequest) {
            super.requestLayout();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            //AsyncImageView 里面有个Bitmap 表示的是当前显示的图片
            //如果当前图片 被内存管理 或者其他原因 已经被回收了，当前存储Bitmap 的 字段，
            // 不判断，直接使用，则会出现Canvas: trying to use a recycled bitmap错误
            //因此，这里要判断下 如果当前图片已经被回收，就清理当前图片，且重新设置新的图片
            if (mBitmap != null && mBitmap.isRecycled() && !TextUtils.isEmpty(mImageUrl)) {
                mBitmap = null;
                // mImageUrl already holds the rewritten URL, so the reload goes through
                // loadStringUrl without compressPic and is not rewritten twice.
                loadStringUrl(mImageUrl);
            }
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            MLog.d("AsyncImageView", "dispatchDraw Exception " + e.getMessage());
        }
    }

    /**
     * @deprecated 此方法已经废弃，请勿使用
     */
    @Deprecated
    public boolean onPreLoad(String url) {
        if (!mIsMemoryCache) {
            return true;
        }
        // 给placeholderSrc图片赋值  placeholder赋值但内存缓存来决定
        if (mPlaceHolderSrcId > 0) {
            setPlaceHolderSrcImage();
        } else {
            setPlaceHolder();
        }
        hideLodingProgressbar();
        if (TextUtils.isEmpty(url)) {
            mBitmap = null;
            mImageUrl = null;
            cancelImageRequest();
            return false;
        }
        Bitmap bitmap = caches.get(url);
        if (bitmap != null && !bitmap.isRecycled()) {
            mImageView.setImageBitmap(bitmap);
            cancelImageRequest();
            mBitmap = bitmap;
            mImageUrl = url;
            return false;
        }
        if (mBitmap != null && url.equals(this.mImageUrl) && !mBitmap.isRecycled()) {
            mImageView.setImageBitmap(mBitmap);
            return false;
        }
        return true;
    }

    /**
     * @deprecated 此方法已经废弃，请勿使用
     */
    @Deprecated
    public boolean imgUsing(String url) {
        // Like onPreLoad but displays nothing: true means the cache or the held bitmap can serve
        // the URL.
        if (TextUtils.isEmpty(url)) {
            mBitmap = null;
            mImageUrl = null;
            cancelImageRequest();
            return false;
        }

        Bitmap bitmap = caches.get(url);
        if (bitmap != null && !bitmap.isRecycled()) {
            cancelImageRequest();
            mBitmap = bitmap;
            mImageUrl = url;
            return true;
        }
        return mBitmap != null && url.equals(this.mImageUrl) && !mBitmap.isRecycled();
    }

    /**
     * @deprecated 此方法已经废弃，请勿使用
     */
    @Deprecated
    public void cancelImageRequest() {
        // Clears the state only when a task exists, which is why the empty-URL branches in
        // onPreLoad and imgUsing clear mBitmap and mImageUrl themselves first.
        if (mAsyncTask != null) {
            mAsyncTask.removeDataListioner();
            mAsyncTask.cancel(true);
            mAsyncTask = null;
            mImageUrl = null;
            mBitmap = null;
        }
    }
}
