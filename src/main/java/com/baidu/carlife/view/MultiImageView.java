/*
 * An ImageView whose images are loaded through GlideImgManager with the application context. Each
 * setImageUrl overload catches and drops every exception, so a failed call leaves the view as it
 * was.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.utils.glide.GlideImgManager;

public class MultiImageView extends ImageView {

    public MultiImageView(Context helper) {
        this(helper, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        try {
            GlideImgManager.loadUrl(GaldeRaContext.getInstance().getApplicationContext(), url, this);
        } catch (Exception e){

        }

    }

    public void setImageUrl(int resId) {
        try {
            // A zero id clears the view: pending Glide work on it, its drawable and its
            // background.
            if (resId == 0) {

                GlideImgManager.clearView(this);
                setImageResource(0);
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    setBackgroundDrawable(null);
                } else {
                    setBackground(null);
                }
            }
            else
            {
                GlideImgManager.loadPlaceholderResource(GaldeRaContext.getInstance().getApplicationContext(), resId, this);
            }
        } catch (Exception e){

        }
    }


    public void setImageUrl(String url, int holderResId) {
        try {
            // holderResId is passed as the placeholder resource for the URL load.
            GlideImgManager.loadUrlWithSize(GaldeRaContext.getInstance().getApplicationContext(), url, 0, holderResId, this);
        } catch (Exception e){

        }
    }
}
