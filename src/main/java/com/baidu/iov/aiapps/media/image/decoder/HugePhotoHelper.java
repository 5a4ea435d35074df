/*
 * Sets up a large-photo view so it reacts to what the image pipeline delivers. A static bitmap is
 * wrapped in an ImageSource and handed to the view. Tiling is turned on only when a side of the
 * bitmap reaches the device texture limit. A very tall image starts zoomed so that it fills the
 * screen width. An animated image instead turns zoom off and is scaled to fit the center.
 */
package com.baidu.iov.aiapps.media.image.decoder;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.baidu.iov.aiapps.common.util.ViewUtils;
import com.baidu.swan.apps.util.ScreenUtils2;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

/**
 *  Description: 大图显示工具类
 */

public class HugePhotoHelper{
    public final static float MAX_TEXTURE_SIZE = 16 * 256 * 2.0f;
    /**
     * The image counts as tall once its height, scaled to the screen width, reaches 1.6 screen
     * heights.
     */
    private static final float SCREEN_RATIO = 1.6f;

    private static void setBitmapImage(final HugePhotoDraweeView hugePhotoDraweeView, final Bitmap bitmap) {
        final int[] textureSize = ViewUtils.getMaxTextureSize();
        final ImageSource imageSource = ImageSource.fromCachedBitmap(bitmap);
        // A null bitmap yields no source, and the view is left unchanged.
        if (null == imageSource)
            return;
        // Only the first entry of the texture size array is checked, against both width and
        // height. With a 4096 limit, a 4000x3000 bitmap is drawn whole, while a 5000x3000 one is
        // tiled.
        if (bitmap.getWidth() < textureSize[0] && bitmap.getHeight() < textureSize[0]) {
            imageSource.disableTiling();
        } else {
            imageSource.enableTiling();

        }
        hugePhotoDraweeView.setImage(imageSource);
        // The zoom is applied after setImage, so it acts on the image that was just set.
        setInitialZoom(hugePhotoDraweeView,bitmap);
    }
    /**
     * 设置初始的缩放值
     *
     */
    private static void setInitialZoom(HugePhotoDraweeView hugePhotoDraweeView,Bitmap bitmap) {

        if (null != bitmap){
            int screenWidth = ScreenUtils2.getDisplayWidth(hugePhotoDraweeView.getContext());
            int screenHeight = ScreenUtils2.getDisplayHeight(hugePhotoDraweeView.getContext());
            // The scale maps the bitmap width onto the screen width, and a zero width falls back
            // to 1 so nothing is divided by zero. For example, a 1080x1920 screen and a 540x4000
            // bitmap give scale 2.0. The scaled height is then 8000, which is at least
            // 1920*1.6=3072, so the zoom branch runs.
            float scale = (bitmap.getWidth() == 0) ? 1.0f : (float) screenWidth / (float) bitmap.getWidth();

            if ((int) (bitmap.getHeight() * scale) >= screenHeight * SCREEN_RATIO){
                // A double tap returns to the same fit-to-width scale as the initial view.
                hugePhotoDraweeView.setDoubleTapZoomScale(scale);
                // The center point is half the screen width, using integer division, with y set to
                // 0.
                hugePhotoDraweeView.setScaleAndCenter(scale, new PointF(screenWidth/2,0.0f));
            }

        }
    }

    /**
     * 为大图控件绑定加载监听并设置 Controller
     */
    public static void bindHugePhotoController(final HugePhotoDraweeView hugePhotoDraweeView,PipelineDraweeControllerBuilder draweeControllerBuilder) {
        // This listener chooses the display mode when the image arrives. A CloseableStaticBitmap result is shown
        // as a zoomable bitmap. A CloseableAnimatedImage result is marked dynamic, and zoom is turned off.
        BaseControllerListener dynamic = new BaseControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo instanceof CloseableStaticBitmap) {
                    // The dynamic flag and zoom are reset on each final image, because a view that
                    // showed an animation earlier may now get a static bitmap.
                    hugePhotoDraweeView.setIsDynamicBitmap(false);
                    hugePhotoDraweeView.setZoomEnabled(true);
                    Bitmap bitmap = ((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap();
                    if (null == bitmap) return;
                    setBitmapImage(hugePhotoDraweeView, bitmap);
                } else if (imageInfo instanceof CloseableAnimatedImage) {
                    hugePhotoDraweeView.setIsDynamicBitmap(true);
                    hugePhotoDraweeView.setZoomEnabled(false);
                    // Animated images bypass ImageSource and rely on the drawee hierarchy's
                    // FIT_CENTER scaling.
                    hugePhotoDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        };

        // The view's current controller is passed as the old controller, so the builder can reuse
        // it for the new request.
        draweeControllerBuilder = draweeControllerBuilder.setOldController(hugePhotoDraweeView.getController());
        draweeControllerBuilder = draweeControllerBuilder.setControllerListener(dynamic);
        hugePhotoDraweeView.setController(draweeControllerBuilder.build());
    }

    /**
     * 判断是否为大图控件
     */
    public static boolean isHugePhotoView(ImageView imageView) {
        return imageView instanceof HugePhotoDraweeView;
    }
}
