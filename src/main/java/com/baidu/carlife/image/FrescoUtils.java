/*
 * Builds Fresco drawee controllers for image views and produces a darkened, blurred background for
 * the music screen. applyGaussianBlur fetches a resized decoded bitmap through the Fresco
 * pipeline. BlurBitmapSubscriber copies that bitmap and hands the copy to a GaussianBlurTask on
 * the shared TaskRunner. The task's success callback lays a translucent black mask over the
 * blurred bitmap and dispatches it as MSG_MUSIC_APPLY_GAUSSIAN_BLUR. applyGaussianBlurToBitmap
 * joins the same path with a bitmap already in hand. Fetch failures, task errors and cancels end
 * the chain with nothing dispatched.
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

import androidx.annotation.NonNull;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.logic.music.MusicImageUtils;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.mvp.Task2;
import com.baidu.carlife.mvp.TaskRunner;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.Executor;

public class FrescoUtils {

    public static final int SCREEN_WIDTH = 1920;
    public static final int SCREEN_HEIGHT = 1080;

    /**
     * ARGB colour: alpha 0xD0 (208 of 255, about 82% opaque) over black, so the blurred image
     * shows through only dimly.
     */
    private static int MASK_COLOR = 0xD0000000;

    private static final String TAG = "FrescoUtils";

    /**
     * Layer 0 is drawn first, so the mask lands on top of the bitmap.
     */
    private static Drawable layerWithMask(Bitmap bitmap) {
        final Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(bitmap);
        layers[1] = new ColorDrawable(MASK_COLOR);
        return new LayerDrawable(layers);
    }

    public static void applyGaussianBlurToBitmap(Context context, Bitmap bitmap){
        LogUtil2.debug(TAG, "--convertBitmapToGaussian---");

        // The bitmap is blurred as given, with no copy taken first, unlike the subscriber path.
        TaskRunner.getInstance().runTask(new GaussianBlurTask(context), bitmap, new Task2.TaskCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        applyBlurredDrawable((Bitmap) result);
                    }

                    // 加遮罩后替换待发送的模糊背景消息
                    public void applyBlurredDrawable(Bitmap bitmap) {
                        try {
                            Drawable drawable = layerWithMask(bitmap);
                            // Dropping queued blur messages first leaves at most one pending, the
                            // newest.
                            TouchMessageDispatcher.removeMessages(CommonParams.MSG_MUSIC_APPLY_GAUSSIAN_BLUR);
                            TouchMessageDispatcher.dispatchWithPayloadOnly(CommonParams.MSG_MUSIC_APPLY_GAUSSIAN_BLUR, drawable);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    // Nothing is dispatched on error or cancel.
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Asks the pipeline to downsample the decoded image toward w×h and reuses the view's current
     * controller. The new controller is returned, not attached, so the caller has to set it on the
     * view.
     */
    public static com.facebook.drawee.controller.AbstractDraweeController loadResizedImage(SimpleDraweeView draweeView, String imagePath, int w, int h) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imagePath))
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(w, h))
                .build();
        com.facebook.drawee.controller.AbstractDraweeController mSimpleDraweeController = Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController())
                .setImageRequest(request).build();
        return mSimpleDraweeController;
    }

    /**
     * Unlike loadResizedImage, no resize is requested and the old controller is not passed;
     * animated images start playing on their own once loaded.
     */
    public static com.facebook.drawee.controller.AbstractDraweeController loadImage(SimpleDraweeView draweeView, String imagePath) {
        final Uri uri = Uri.parse(imagePath);
        com.facebook.drawee.controller.AbstractDraweeController mSimpleDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setAutoPlayAnimations(true).build();
        return mSimpleDraweeController;
    }

    /**
     * 圖片高斯模糊
     * @param coverUrl 原始封面图路径
     * @param context GalderaContext
     * @param w 高斯模糊的图宽度
     * @param h 高斯模糊的图高度
     */
    public static void applyGaussianBlur(Uri coverUrl, Context context ,int w, int h){
        LogUtil2.debug(TAG, "applyGaussianBlur W H =" + w + " " + h);
        // A new subscriber per call, so each fetch dispatches its own blur result when it
        // completes.
        final BlurBitmapSubscriber subscriber = new BlurBitmapSubscriber(context);
        fetchBitmap(coverUrl, subscriber, w, h);
    }

    private static void fetchBitmap(Uri loginImage, com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber bhBitmapSubscriber, int w, int h) {
        try {
            final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(loginImage).setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(w, h)).build();
            Fresco.newDraweeControllerBuilder().setImageRequest(request).build();
            // The executor runs each command at once on the calling thread, so the subscriber runs
            // on whichever thread the pipeline delivers results on.
            Fresco.getImagePipeline().fetchDecodedImage(request, GaldeRaContext.getInstance())
                    .subscribe(bhBitmapSubscriber, new Executor() {
                        @Override
                        public void execute(@NonNull Runnable command) {
                            command.run();
                        }
                    });
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the bitmap given to runTask in doInBackground and reports the blurred bitmap
     * through its callback's onSuccess.
     */
    private static final class GaussianBlurTask extends Task2 {

        private static final int BLUR_RADIUS = 5;
        private Context context;

        public GaussianBlurTask(Context context) {
            this.context = context;
        }

        @Override
        public void doInBackground(Object result) {
            Bitmap bitmap = (Bitmap) result;
            blur(bitmap);
        }

        public void blur(Bitmap bitmap) {
            Bitmap blurBitmap;
            // API 17 (JELLY_BEAN_MR1) and later use the context-based blur, and older devices use
            // the legacy routine; both use radius 5.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                blurBitmap = MusicImageUtils.blurBitmap(context, bitmap, BLUR_RADIUS);
            } else {
                blurBitmap = MusicImageUtils.blurBitmapLegacy(bitmap, BLUR_RADIUS);
            }
            getCallback().onSuccess(blurBitmap);
        }
    }

    private static final class BlurBitmapSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {
        private Context context;

        public BlurBitmapSubscriber(Context context) {
            this.context = context;
        }

        @Override
        protected void onNewResultImpl(Bitmap bitmap) {
            // The pipeline may release the decoded bitmap once this callback returns, so the blur
            // works on a copy. A null config falls back to ARGB_8888, and false makes the copy
            // immutable.
            final Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
            // Bitmap.copy returns null when the copy cannot be made; in that case no blur is
            // started.
            if (copy == null) {
                return;
            }
            TaskRunner.getInstance().runTask(new GaussianBlurTask(context), copy, new Task2.TaskCallback() {
                @Override
                public void onSuccess(Object result) {
                    applyBlurredDrawable((Bitmap) result);
                }

                // 加遮罩后替换待发送的模糊背景消息
                public void applyBlurredDrawable(Bitmap bitmap) {
                    try {
                        Drawable drawable = layerWithMask(bitmap);
                        TouchMessageDispatcher.removeMessages(CommonParams.MSG_MUSIC_APPLY_GAUSSIAN_BLUR);
                        TouchMessageDispatcher.dispatchWithPayloadOnly(CommonParams.MSG_MUSIC_APPLY_GAUSSIAN_BLUR, drawable);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                }

                @Override
                public void onCancel() {
                }
            });
        }


        /**
         * A failed fetch dispatches nothing.
         */
        @Override
        protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
        }

    }
    /**
     * o dispatches 407 only while GaldeRaSdk reports a connection; a dispatches it
     * unconditionally.
     */
    private static final class MusicCoverSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {
        private MusicSongModel songModel;

        public MusicCoverSubscriber(MusicSongModel songModel) {
            this.songModel = songModel;
        }

        @Override
        public void onNewResultImpl(Bitmap bitmap) {
            // The decoded cover is not passed along; the dispatched message carries no payload.
            if (GaldeRaSdk.getInstance().isConnected()) {
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_SEND_MEDIA_INFO);
            }
        }

        @Override
        public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_SEND_MEDIA_INFO);
        }

    }
}
