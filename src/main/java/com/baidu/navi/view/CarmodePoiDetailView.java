package com.baidu.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.R;

/** The car-mode place detail panel beside the place list of a map screen (the screens show one of the two). */
public class CarmodePoiDetailView extends LinearLayout {

    public CarmodePoiDetailView(Context context) {
        this(context, null);
    }

    public CarmodePoiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Takes the current skin's panel background. */
    public void updateSkin() {
        setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_shape_dialog_bg));
    }
}
