/*
 * Shows one image full screen in a translucent theme with no title bar, and any tap on the root
 * view dismisses it. createView inflates and keeps the root, initViews finds the ImageView inside
 * it, and loadImage hands a URL to Glide using the application context. loadImage does nothing
 * before initViews has set the image view or when the URL is null.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.bumptech.glide.Glide;

public class FullscreenImageDialog extends BaseDialog {

    private View rootView;
    private ImageView fullscreenImage;

    public FullscreenImageDialog(Context context) {
        super(context, null, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    protected View createView() {
        rootView =  LayoutInflater.from(context).inflate(R.layout.dialog_fullscreen_img, null);
        return rootView;
    }

    @Override
    protected void initViews() {
        fullscreenImage = (ImageView) rootView.findViewById(R.id.iv_fullscreen);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullscreenImageDialog.this.dismiss();
            }
        });
    }

    public void loadImage(String url) {
        Context appContext = AppContext.getInstance().getApplicationContext();
        if (fullscreenImage != null && url != null)
            Glide.with(appContext).load(url).into(fullscreenImage);
    }

	/**
	 * No focus areas are registered for this dialog.
	 */
	@Override
	public void setupFocus() {}
}
