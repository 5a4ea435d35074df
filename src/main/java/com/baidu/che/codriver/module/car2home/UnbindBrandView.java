/*
 * Shows what a user needs to bind a brand: a scannable two-dimensional code made from a URL, plus
 * a title, a subtitle and a URL description, all from one UnbindBrandInfo. The views are found
 * once after inflation; setUnbindBrandData fills them and can be called again to replace the
 * content.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.car2home.payload.UnbindBrandInfo;
import com.baidu.che.codriver.util.ZXingUtil;

public class UnbindBrandView extends FrameLayout
{
    public static final String TAG = "UnbindBrandView";
    private ImageView mDownloadImageView;
    private TextView mTitleTextView;
    private TextView mSubTitleTextView;
    private TextView mUrlDescTextView;

    public UnbindBrandView(@NonNull Context context) {
        super(context);

        createView();
    }

    public UnbindBrandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        createView();
    }

    public UnbindBrandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createView();
    }

    private void createView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_c2h_unbind_brand, this, true);
        this.mDownloadImageView = (ImageView) findViewById(R.id.scanCodeDownload);
        this.mTitleTextView = (TextView) findViewById(R.id.unbind_brand_tip2);
        this.mSubTitleTextView = (TextView) findViewById(R.id.unbind_brand_tip3);
        this.mUrlDescTextView = (TextView) findViewById(R.id.unbind_brand_tip1);
    }

    public void setUnbindBrandData(UnbindBrandInfo unbindData)
    {
        // A null info logs an error and leaves the views as they were.
        if(unbindData == null){
            LogUtil2.error(TAG, "unbindData is null");
            return;
        }
        Resources resources = getContext().getResources();
        float scaledDensity = resources.getDisplayMetrics().density;
        String url = unbindData.url;
        // The code is 200 dp in pixels, rounded to nearest: density 2.0 gives 400.5, cast to 400,
        // used for both width and height.
        int radius = (int) ((200 * scaledDensity) + 0.5);
        Bitmap bitmap = ZXingUtil.create2DCoderBitmap(url, radius, radius);
        mDownloadImageView.setImageBitmap(bitmap);
        String subtitle = unbindData.sub_title;
        // Turns each literal backslash followed by n into a real line break; a null or empty
        // subtitle is passed on unchanged.
        if(!TextUtils.isEmpty(subtitle))
            subtitle = unbindData.sub_title.replace("\\n", "\n");
        mTitleTextView.setText(unbindData.title);
        mSubTitleTextView.setText(subtitle);
        mUrlDescTextView.setText(unbindData.url_desc);
    }
}
