package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;

/**
 * The map's scale bar in a panel: the distance as text over a line as long, in pixels, as that distance is on the map.
 */
public class BNScaleLevelView {
    private TextView mScaleText;
    private View mScaleLine;

    public void initView(Context context, View root) {
        if (root == null) {
            return;
        }
        mScaleText = root.findViewById(R.id.scale_title);
        mScaleLine = root.findViewById(R.id.scale_indicator);
    }

    public void updateScaleView(String text, int width) {
        if (mScaleText != null) {
            mScaleText.setText(text);
        }
        if (mScaleLine != null) {
            ViewGroup.LayoutParams params = mScaleLine.getLayoutParams();
            params.width = width;
            mScaleLine.setLayoutParams(params);
        }
    }
}
