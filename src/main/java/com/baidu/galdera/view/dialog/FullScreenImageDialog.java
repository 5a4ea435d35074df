/*
 * Shows one image loaded by URL over a translucent, title-less full-screen theme. initView takes
 * the image view from the content view that createDialogContentView inflated, and a tap anywhere
 * on that content closes the dialog.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.galdera.R;
import com.baidu.galdera.utils.glide.GlideImgManager;

/**全屏图片显示dialog
 */
public class FullScreenImageDialog extends BaseDialog {

    private ImageView mImageView;
    private View mContentView;

    public FullScreenImageDialog(Context context) {
        super(context, null, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    protected View createDialogContentView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_fullscreen_img, null);
        return mContentView;
    }

    @Override
    protected void initView() {
        // Relies on createDialogContentView having run first, since mContentView is only set
        // there.
        mImageView =  (ImageView) mContentView.findViewById(R.id.iv_fullscreen);
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onInitFocus() {

    }

    public void loadImage(String url) {
        // Before initView the image view is still null, so an early call is ignored, and so is a
        // null url.
        if (mImageView != null && url != null) {
            GlideImgManager.loadUrl(mImageView.getContext(), url, mImageView);
        }
    }
}
