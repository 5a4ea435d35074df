/*
 * Feeds a ViewPager with one page per media item: each page shows a zoomable image loaded through
 * Fresco and, for video items, a cover that starts inline playback when tapped. instantiateItem
 * reuses a cached page view for each position, then loadImage builds the image request and
 * bindVideo wires the play and stop taps. Once the decoded image arrives, the controller listener
 * chooses tiling and zoom behaviour. playingHolder remembers the page whose video was started
 * last, so pageScrollStateChanged and destroy can stop it. AlbumPreviewListener callbacks hide or
 * show the surrounding bars and report taps on image pages.
 */
package com.baidu.iov.aiapps.media.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.swan.apps.media.chooser.model.ImageModel;
import com.baidu.swan.apps.media.chooser.model.MediaModel;
import com.baidu.swan.apps.media.chooser.model.VideoModel;
import com.baidu.swan.apps.util.ScreenUtils2;
import com.baidu.iov.aiapps.common.util.ViewUtils;
import com.baidu.iov.aiapps.media.R;
import com.baidu.iov.aiapps.media.image.decoder.HugePhotoDraweeView;
import com.baidu.iov.aiapps.media.image.decoder.ImageSource;
import com.baidu.iov.aiapps.media.listener.AlbumPreviewListener;
import com.baidu.swan.apps.media.chooser.helper.MediaChooserConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * Preview Adapter
 *
 */
public class SwanAppAlbumPreviewAdapter extends PagerAdapter {
    /**
     * An image taller than this many display heights counts as long, and setInitialScale fits its
     * width to the screen; with a 1920-pixel-high display the threshold is 3072.
     */
    private static final float LONG_RATIO = 1.6f;
    /**
     * Passed as the third ResizeOptions argument, the largest bitmap dimension Fresco may decode
     * to, which here is 10240.
     */
    private static final float PIXEL_LIMIT = 2560.0f * 4;
    private ArrayList<MediaModel> mList;
    private Activity mContext;
    /**
     * Page views keyed by adapter position. instantiateItem fills this and only setData clears it.
     * destroyItem only detaches a view from the container, so a page that comes back into view
     * reuses its inflated view and holder.
     */
    private SparseArray<View> viewCache;

    private AlbumPreviewListener listener;
    /**
     * Replaced by ViewUtils.getMaxTextureSize() for each static image; only element 0 is read, as
     * the tiling threshold.
     */
    private int [] screenSize = new int [1];

    /**
     * Holder whose video was started last; set by the play tap handler and cleared only by
     * destroy.
     */
    private PreviewHolder playingHolder;

    /**
     * SwanAppAlbumPreviewAdapter
     *
     * @param context context
     * @param list    data list
     */
    public SwanAppAlbumPreviewAdapter(Activity context, ArrayList<MediaModel> list) {
        this.mContext = context;
        this.mList = list;
        this.viewCache = new SparseArray<>();
    }

    /**
     * setListener
     *
     * @param listener listener
     */
    public void setListener(AlbumPreviewListener listener) {
        this.listener = listener;
    }

    /**
     * setData
     *
     * @param list list
     */
    public void setData(ArrayList<MediaModel> list) {
        this.mList = list;
        // Cached views belong to old positions. Because getItemPosition returns POSITION_NONE,
        // notifyDataSetChanged then makes the pager rebuild every page from the new list.
        viewCache.clear();
        notifyDataSetChanged();
    }

    /**
     * setCurrentViewBackground
     *
     * @param position index
     * @param resId    colorId
     */
    public void setCurrentViewBackground(int position, int resId) {
        // Only positions that already have a cached view are recoloured; any other position is
        // ignored. resId must be a color resource.
        if (viewCache.get(position) != null) {
            viewCache.get(position).findViewById(R.id.album_preview_item_root)
                    .setBackgroundColor(mContext.getResources().getColor(resId));
        }
    }

    /**
     * pageScrollStateChanged
     */
    public void pageScrollStateChanged() {
        // Acts only while a video is actually playing; showBar false brings the cover back without
        // asking the listener to show the bars.
        if (playingHolder != null && playingHolder.videoView != null && playingHolder.videoView.isPlaying()) {
            playingHolder.videoView.stopPlayback();
            animateImageIn(playingHolder, false);
        }
    }

    /**
     * destroy
     */
    public void destroy() {
        if (playingHolder != null) {
            VideoView videoView = playingHolder.videoView;
            if (videoView != null && videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            // Detaching the holder makes later calls to pageScrollStateChanged and destroy do
            // nothing.
            playingHolder.videoView = null;
            playingHolder = null;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so each notifyDataSetChanged rebuilds all pages
        // through instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in viewCache and is re-added the next time this position is instantiated.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final MediaModel model = mList.get(position);
        View view;
        PreviewHolder holder;
        // On a cache hit the holder comes from the view's tag. Both paths run loadImage and
        // bindVideo again, which resets visibility and click listeners for the current model.
        if (viewCache.get(position) == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.swanapp_album_preview_item, container, false);
            holder = new PreviewHolder(view);
            view.setTag(holder);
            viewCache.put(position, view);
        } else {
            view = viewCache.get(position);
            holder = (PreviewHolder) view.getTag();
        }

        loadImage(holder, model);
        bindVideo(holder, model);

        container.addView(view);
        return view;
    }

    private void loadImage(PreviewHolder holder, final MediaModel model) {
        // A missing holder, model or path leaves the page's image as it was.
        if (holder == null || model == null || TextUtils.isEmpty(model.getPath())) {
            return;
        }

        ControllerListener controllerListener = createControllerListener(holder.imageView);
        String url = model.getPath();
        ImageRequestBuilder requestBuilder;
        // Any path beginning with "http", which includes https, is loaded as a network URI; every
        // other path is treated as a local file.
        if (url.startsWith("http")) {
            requestBuilder =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        } else {
            requestBuilder =
                    ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(model.getPath())));
        }
        // Caps the decoded size at the display dimensions, with PIXEL_LIMIT as the upper bound.
        requestBuilder.setResizeOptions(new ResizeOptions(ScreenUtils2.getDisplayWidth(mContext),
                ScreenUtils2.getDisplayHeight(mContext), PIXEL_LIMIT));
        requestBuilder.setLocalThumbnailPreviewsEnabled(true);

        // Passing the old controller lets Fresco reuse it when a cached page view is bound again.
        AbstractDraweeController draweeController =
                Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(
                        MediaChooserConfig.autoPlayAnimations)
                        .setImageRequest(requestBuilder.build())
                        .setControllerListener(controllerListener).setOldController(holder.imageView.getController()).build();

        holder.imageView.setVisibility(View.VISIBLE);
        holder.imageView.setController(draweeController);

        // Image pages hide the video layout and report taps through clickContainer. Video pages
        // get their tap handler from bindVideo instead.
        if (model instanceof ImageModel) {
            holder.videoLayout.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickContainer();
                    }
                }
            });
        }
    }

    private void bindVideo(final PreviewHolder holder, final MediaModel model) {
        // Non-video items, including a null model, only hide the play cover.
        if (!(model instanceof VideoModel)) {
            holder.videoPreview.setVisibility(View.GONE);
            return;
        }

        if (holder == null || TextUtils.isEmpty(model.getPath())) {
            return;
        }

        // Starting state of a video page: the cover image and play badge are visible and the
        // player is hidden.
        holder.videoLayout.setVisibility(View.GONE);
        holder.videoView.setVisibility(View.GONE);
        holder.videoPreview.setVisibility(View.VISIBLE);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the video is playing is ignored; stopping is handled by the
                // videoLayout tap handler.
                if (holder.videoView.isPlaying()) {
                    return;
                }

                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.videoView.setVisibility(View.VISIBLE);
                holder.videoPreview.setVisibility(View.GONE);

                if (listener != null) {
                    listener.hideBar();
                }

                // The controller is attached but hidden, so no transport controls appear over the
                // video.
                MediaController mc = new MediaController(mContext);
                mc.setVisibility(View.GONE);
                mc.setAnchorView(null);
                holder.videoView.setMediaController(mc);
                holder.videoView.setVideoPath(model.getPath());

                holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        // hide the cover image 300 ms after the video is prepared
                        holder.videoView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateImageOut(holder);
                            }
                        }, 300);
                    }
                });

                holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {

                        // An error restores the cover and shows the bars, the same as normal
                        // completion.
                        resetVideo(holder);
                        return false;
                    }
                });

                holder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        resetVideo(holder);
                    }
                });

                holder.videoView.start();
                // Overwrites any earlier holder without stopping its video, so only this one is
                // reachable from pageScrollStateChanged and destroy.
                playingHolder = holder;
            }
        });

        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the playing video stops it, restores the cover and shows the bars.
                if (holder.videoView.isPlaying()) {
                    holder.videoView.stopPlayback();
                    resetVideo(holder);
                }
            }
        });
    }

    /**
     * Plays the exit animation on the cover, then hides the cover once the animation ends so the
     * video underneath is visible.
     */
    private void animateImageOut(final PreviewHolder holder) {
        Animation exitAnim = AnimationUtils.loadAnimation(mContext, R.anim.swanapp_album_preview_img_exit);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                holder.imageView.setVisibility(View.GONE);
                holder.imageView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                // do nothing
            }
        });
        holder.imageView.startAnimation(exitAnim);
    }

    /**
     * Shared by completion, error and user stop: brings the cover back and asks for the bars.
     */
    private void resetVideo(PreviewHolder holder) {
        animateImageIn(holder, true);
    }

    private void animateImageIn(final PreviewHolder holder, boolean showBar) {
        if (holder == null) {
            return;
        }
        // The play badge reappears at once, while the image is made visible only in
        // onAnimationEnd.
        holder.videoPreview.setVisibility(View.VISIBLE);

        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.swanapp_album_preview_img_enter);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                // do nothing
            }
        });
        holder.imageView.startAnimation(inAnim);

        if (showBar && listener != null) {
            listener.showBar();
        }
    }

    /**
     * Configures the view once Fresco delivers the final image: static bitmaps go to the view's
     * own zoomable renderer, and animated images keep drawee rendering.
     */
    private ControllerListener createControllerListener(final HugePhotoDraweeView imageView) {
        ControllerListener controllerListener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, final Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo instanceof CloseableStaticBitmap) {
                    // static image
                    imageView.setIsDynamicBitmap(false);
                    imageView.setZoomEnabled(true);
                    CloseableStaticBitmap cloneableBitmap = (CloseableStaticBitmap) imageInfo;
                    Bitmap bitmap = cloneableBitmap.getUnderlyingBitmap();

                    screenSize = ViewUtils.getMaxTextureSize();
                    ImageSource imageSource = ImageSource.fromCachedBitmap(bitmap);
                    if (imageSource == null) {
                        return;
                    }

                    // Tiling is skipped only when both sides are below the texture limit; with a
                    // 4096 limit, 3000x4000 is drawn whole and 3000x5000 is tiled.
                    if (bitmap.getWidth() < screenSize[0] && bitmap.getHeight() < screenSize[0]) {
                        imageSource.disableTiling();
                    } else {
                        imageSource.enableTiling();
                    }
                    imageView.setImage(imageSource);
                    setInitialScale(imageView, bitmap);
                } else if (imageInfo instanceof CloseableAnimatedImage) {

                    // animated image
                    imageView.setIsDynamicBitmap(true);
                    // Animated images cannot be zoomed and are fitted inside the view.
                    imageView.setZoomEnabled(false);
                    imageView.getHierarchy()
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }
            }

            // Only delegates to the base listener.
            @Override
            public void onSubmit(String id, Object imageInfo) {
                super.onSubmit(id, imageInfo);
            }
            // Only delegates to the base listener; no placeholder or error state is set here.
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        };
        return controllerListener;
    }

    private void setInitialScale(HugePhotoDraweeView imageView, Bitmap bitmap) {
        int screenWidth = ScreenUtils2.getDisplayWidth(mContext);
        int screenHeight = ScreenUtils2.getDisplayHeight(mContext);

        // Example on a 1080x1920 display: a 720x4000 bitmap exceeds 3072, so the scale is 1080/720
        // = 1.5 and the view centres on (540, 0), the top of the image. Shorter images keep the
        // view's default scale.
        if (bitmap != null && bitmap.getHeight() > screenHeight * LONG_RATIO) {
            // Guards against division by zero for a bitmap reported as zero pixels wide.
            float scale = bitmap.getWidth() == 0 ? 1.0f : (float) screenWidth / bitmap.getWidth();
            imageView.setDoubleTapZoomScale(scale);
            imageView.setScaleAndCenter(scale, new PointF(screenWidth / 2, 0));
        }
    }

    /**
     * Views of one page, looked up once when the page is inflated and stored in the view's tag.
     */
    private class PreviewHolder {
        private HugePhotoDraweeView imageView;

        private View videoLayout;
        private VideoView videoView;
        private ImageView videoPreview;

        public PreviewHolder(View itemView) {
            imageView = itemView.findViewById(R.id.album_preview_image);

            videoLayout = itemView.findViewById(R.id.preview_video_layout);
            videoView = itemView.findViewById(R.id.preview_video_view);
            videoPreview = itemView.findViewById(R.id.video_preview);
        }
    }
}
