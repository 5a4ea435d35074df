package com.baidu.navisdk.module.yellowtips.controller;

import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.R;

/**
 * The yellow tips' icons by the server's icon id (-1: none). No icon set is fetched in this build:
 * every id shows the plain tip icon.
 */
public class BNYellowBannerTipsController {
    private static final BNYellowBannerTipsController INSTANCE = new BNYellowBannerTipsController();

    public static BNYellowBannerTipsController getInstance() {
        return INSTANCE;
    }

    /** The drawable of the icon id, 0 for none. */
    public int getIconDrawableId(int iconId) {
        return iconId < 0 ? 0 : R.drawable.nsdk_drawable_yellow_tips_icon;
    }

    public void loadImage(ImageView imageView, int iconId) {
        int drawableId = getIconDrawableId(iconId);
        if (drawableId > 0) {
            imageView.setImageResource(drawableId);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
