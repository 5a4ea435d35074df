/*
 * Drives an SvgImageView from markup: "content" supplies inline SVG text, "src" loads a remote
 * image, and "radius" and "scale-type" style the view. setAttribute handles content and src itself
 * and then stores them; every other key goes to the parent class instead. Remote loads reuse one
 * lazily created ImageRequest2. Each load shows a loading drawable first, and the listener later
 * swaps in the loaded drawable or a failure drawable.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.atomlibrary.R;
import com.baidu.atomlibrary.customview.SvgImageView;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.image.AtomImageLoader;
import com.baidu.atomlibrary.image.GifDrawable2;
import com.baidu.atomlibrary.image.ImageLoadListener;
import com.baidu.atomlibrary.image.ImageRequest2;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;

public class SvgViewWrapper extends ViewWrapper {
    static String TAG = "SvgViewWrapper";

    /**
     * Created on the first non-empty src and reused afterwards, so each later src reconfigures
     * this same request object.
     */
    private ImageRequest2 imageLoader;

    public SvgViewWrapper(Context context, View view) {
        super(context, view);
    }

    /**
     * content属性
     */
    @MethodInject("content")
    public void setSvgString(String svgStr) {
        ((SvgImageView) unwrap()).setAdjustViewBounds(true);
        ((SvgImageView) unwrap()).setSvgString(svgStr);
    }

    @MethodInject("setAttribute")
    @Override
    public void setAttribute(String key, String value) throws AttributeValueException {
        switch (key) {
            case "content":
                setSvgString(value);
                break;
            case "src":
                setSrc(value);
                break;
            // 其他属性，由父类分发处理
            default:
                super.setAttribute(key, value);
                return; // break 出来之后，还有存储属性等操作，避免再去执行。 直接return
        }

        // Only the content and src cases reach this line, so storage happens after the value is
        // already applied to the view.
        storeAttribute(key, value);
    }

    @MethodInject("src")
    public void setSrc(String srcValue) {

        // A null or empty src leaves the current image and the request object untouched.
        if (TextUtils.isEmpty(srcValue)) {
            return;
        }

        if (imageLoader == null){
            imageLoader = new ImageRequest2();
        }

        final SvgImageView imageView = (SvgImageView) unwrap();

        // 正常 img url, start with http
        if (srcValue.startsWith("http")) {

            // The placeholder stays visible until the listener reports success or failure.
            imageView.setImageResource(R.drawable.pic_loading);
            imageView.setAdjustViewBounds(true);
            imageLoader.setImageView(imageView).setUrl(srcValue).setSkipCache(true);

            AtomImageLoader.loadImage(imageLoader, new ImageLoadListener() {
                @Override
                public void onSuccess(Drawable drawable, GifDrawable2 gifDrawable) {
                    imageView.setImageDrawable(drawable);

                    // The loaded drawable may have a different intrinsic size than the
                    // placeholder. With adjustViewBounds on, the view must be measured again to
                    // follow its aspect ratio.
                    imageView.requestLayout();

                    invalidate();
                }

                @Override
                public void onFail(String errMsg) {
                    imageView.setImageResource(R.drawable.pic_load_failed);
                }
            });
        } else {
            LogUtils.error(TAG, "Src in svgView should be an url, start with \"http\"," +
                    " current is \""+srcValue+"\".");
        }
    }

    @MethodInject("radius")
    public void setRadius(String radiusValue) throws AttributeValueException {
        // Reuses the parent's all-corner border radius handling with the raw value.
        super.setStyleBorderAllRadius(radiusValue);
    }

    /**
     * scaleType - 空表示matrix
     */
    @MethodInject("scale-type")
    public void setScaleType3(String scaleType) {

        // An empty value resets to MATRIX, the same result as passing "matrix".
        if (valueIsEmpty(scaleType)) {
            ((ImageView) unwrap()).setScaleType(ImageView.ScaleType.MATRIX);
            return;
        }
        final ImageView.ScaleType type;
        switch (scaleType) {
            case "matrix":
                type = ImageView.ScaleType.MATRIX;
                break;
            case "fitXY":
                type = ImageView.ScaleType.FIT_XY;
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
            case "center":
                type = ImageView.ScaleType.CENTER;
                break;
            case "centerCrop":
                type = ImageView.ScaleType.CENTER_CROP;
                break;
            case "centerInside":
                type = ImageView.ScaleType.CENTER_INSIDE;
                break;
            // Unknown names leave the current scale type unchanged, unlike an empty value, which
            // resets it.
            default:
                type = null;
                break;
        }

        if (type != null) {
            ((ImageView) unwrap()).setScaleType(type);
        }
    }
}
