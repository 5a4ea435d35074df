package com.baidu.navisdk.module.yellowtips.controller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.yellowtips.model.BNYellowBannerTipsModel;

import java.util.List;

/**
 * The yellow tips' icons by the server's icon id (-1: none). No icon set is fetched in this build:
 * every id shows the plain tip icon, and no show time, tip order or operation tip comes from the server.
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

    /** Seconds a tip stays up: the 20 s the route page starts with. */
    public int getShowTime() {
        return 20;
    }

    /** Whether the tips' data came from the server. */
    public boolean isGetDataFromNet() {
        return false;
    }

    /** The server's operation tip; null: none. */
    public BNYellowBannerTipsModel.OperationYellowTipsInfo getOperationYellowTipsInfo() {
        return null;
    }

    /** Position in tipTypes of the type the server ranks first; -1: no ranking. */
    public int getPriorityPosistion(List<Integer> tipTypes) {
        return -1;
    }

    /** Whether the offline data tip was shown; nothing reads it. */
    public void setOfflineDataTipsFlag(Context context, boolean shown) {
    }
}
