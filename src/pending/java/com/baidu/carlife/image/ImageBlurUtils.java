/*
 * Blurs images for a backdrop and loads song covers through the Fresco pipeline. A bitmap in hand
 * (setBlurredBackground) or one fetched by URI (applyGaussianBlur, via loadBlurred and
 * BlurSubscriber) is blurred by BlurProcessor on BackgroundExecutor. The blurred result is wrapped
 * by createLayerDrawable and posted to MessageCenter as message 427, replacing any copy still
 * queued. loadSongCover fetches a cover without blurring and reports through the static
 * songCoverCallback and message 407. Fetched results are delivered on whichever thread produces
 * them, so subscribers must not assume the main thread.
 */
package com.baidu.carlife.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.core.MessageCenter;
import com.baidu.carlife.task.BackgroundExecutor;
import com.baidu.carlife.task.ImageConsumer;
import com.baidu.carlife.config.SettingsManager;
import com.baidu.carlife.logic.music.BitmapBlurer;
import com.baidu.carlife.logic.music.MusicPlayerManager;
import com.baidu.carlife.model.MusicSongModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.concurrent.Executor;

public class ImageBlurUtils {
    private final static String TAG = "FrescoUtils";

    public final static int SCREEN_WIDTH = 1920;
    public final static int SCREEN_HEIGHT = 1080;

    /**
     * Drawn as the top layer over every blurred bitmap by createLayerDrawable.
     */
    private static int OVERLAY_COLOR = 0xD0000000;

    /**
     * Later layers of a LayerDrawable draw over earlier ones, so the order here puts the overlay
     * colour on top of the bitmap.
     */
    private static Drawable createLayerDrawable(Bitmap originBitmap) {
        Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(originBitmap);
        layers[1] = new ColorDrawable(OVERLAY_COLOR);
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        return layerDrawable;
    }

    public static void setBlurredBackground(Context context, Bitmap bitmap) {

        Logger.debug(TAG, "--convertBitmapToGaussian---");

        // Blurring runs off the caller's thread. In onResult, any queued message 427 is removed
        // before the new drawable is sent, so only the latest background is pending. Cancel and
        // error send nothing.
        BackgroundExecutor.getInstance().execute(new BlurProcessor(context),
                bitmap,
                new ImageConsumer.ImageConsumerCallback<Bitmap>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(Bitmap output) {
                        try {
                            Drawable drawable = createLayerDrawable(output);
                            MessageCenter.removeMessages(427);
                            MessageCenter.sendMessage(427, drawable);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Builds a controller that loads imageUrl downscaled to width by height, but does not attach
     * it; the caller must set it on cover. Passing the view's current controller lets Fresco reuse
     * it.
     */
    public static com.facebook.drawee.controller.AbstractDraweeController baseController(SimpleDraweeView cover, String imageUrl, int width, int height) {
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();

        // The casts are needed because the builder's setters return the generic builder type.
        return ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder
                .setOldController(cover.getController()))
                .setImageRequest(request))
                .build();
    }


    /**
     * The decoded image goes to BlurSubscriber, which blurs it and posts message 427; a failed
     * fetch signals nothing.
     */
    public static void applyGaussianBlur(Uri url, Context context, int width, int height) {
        Logger.debug(TAG, "applyGaussianBlur W H =" + width + " " + height);
        loadBlurred(url, new BlurSubscriber(context), width, height);
    }

    /**
     * Only OutOfMemoryError is caught here; any other exception propagates to the caller.
     */
    private static void loadBlurred(Uri url, final com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber subscribe, int width, int height) {
        try {
            com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(url)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();


            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder.setImageRequest(request)).build();
            com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource
                    = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, AppContext.getInstance());

            // Deliver the result on the thread that produces it
            dataSource
                    .subscribe(subscribe, new Executor() {
                        @Override
                        public void execute(@NonNull Runnable runnable) {
                            runnable.run();
                        }
                    });
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Single shared slot. Each loadSongCover call with a cover URL replaces it, and
     * SongCoverSubscriber reads it only when a result arrives, so a pending load reports to
     * whichever callback was stored last.
     */
    private static MusicPlayerManager.SongCoverCallback songCoverCallback = null;
    /**
     * A null song returns without calling cb. A null coverUrl calls cb with null at once, on the
     * calling thread. Otherwise the cover is fetched unblurred at width by height.
     */
    public static void loadSongCover(MusicSongModel song, int width, int height, MusicPlayerManager.SongCoverCallback cb) {
        if (song == null) {
            return;
        }

        if (song.coverUrl !=null) {
            songCoverCallback = cb;
            loadBlurred(Uri.parse(song.coverUrl), new SongCoverSubscriber(song), width, height);
        }
        else {
            if (cb != null) {
                cb.onCoverLoaded(null);
            }
        }
    }

    /**
     * Blurs one bitmap with radius 5 and passes the result to its callback. From API 17
     * (JELLY_BEAN_MR1) it uses the context-based blur; below that it uses the compat path, which
     * takes no context.
     */
    private static final class BlurProcessor extends ImageConsumer<Bitmap, Bitmap> {
        private final static int BLUR_RADIUS = 5;
        private Context context = null;

        public BlurProcessor(Context context) {
            this.context = context;
        }

        @Override
        public void consume(Bitmap inputVal) {
            Bitmap blurredImage;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                blurredImage = BitmapBlurer.blur(context, inputVal, BLUR_RADIUS);
            } else {
                blurredImage = BitmapBlurer.blurCompat(inputVal, BLUR_RADIUS);
            }

            getCallback().onResult(blurredImage);
        }
    }

    private static final class BlurSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {
        private Context context = null;
        public BlurSubscriber(Context context) {
            this.context = context;
        }

        /**
         * The decoded bitmap belongs to Fresco and is valid only during this callback, so an
         * immutable copy is handed to the background blur. A null result is passed on as null.
         */
        @Override
        protected void onNewResultImpl(Bitmap outputVal) {
            BackgroundExecutor.getInstance().execute(new BlurProcessor(context),
                    outputVal != null ? outputVal.copy(outputVal.getConfig(), false) : null,
                    new ImageConsumer.ImageConsumerCallback<Bitmap>() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResult(Bitmap output) {
                            try {
                                Drawable drawable = createLayerDrawable(output);
                                MessageCenter.removeMessages(427);
                                MessageCenter.sendMessage(427, drawable);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }

        @Override
        protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
        }
    }

    private static final class SongCoverSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {
        private MusicSongModel song = null;
        public SongCoverSubscriber(MusicSongModel song) {
            this.song = song;
        }

        /**
         * Calls the stored callback only for a non-null bitmap, but sends message 407 whenever the
         * cover-notify setting is on, even without a bitmap.
         */
        @Override
        public void onNewResultImpl(Bitmap bitmap) {
            if (bitmap != null && songCoverCallback != null) {
                songCoverCallback.onCoverLoaded(bitmap);
            }

            if (SettingsManager.getInstance().isCoverNotifyEnabled()) {
                MessageCenter.sendEmptyMessage(407);
            }
        }

        /**
         * Failure sends message 407 regardless of the setting and never calls the callback.
         */
        @Override
        public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
            MessageCenter.sendEmptyMessage(407);
        }
    }
}
