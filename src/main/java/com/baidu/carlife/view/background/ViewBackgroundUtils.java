package com.baidu.carlife.view.background;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.carlife.R;
import com.baidu.galdera.util.SkinResourceHelper;

/** The pressable background of the title bar's buttons, from the current skin. */
public class ViewBackgroundUtils {

    public static Drawable getBackgroundDrawable(Context context) {
        return SkinResourceHelper.getDrawable(R.drawable.lexus_com_bg_btn_rectangle_solid_selector);
    }
}
