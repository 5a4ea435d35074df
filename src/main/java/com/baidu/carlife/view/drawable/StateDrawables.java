/*
 * Builds StateListDrawable backgrounds for list items, dial-plate keys and two-tap items, each
 * with the same four entries: a CircleDrawable in the press colour for both pressed and selected,
 * a focus drawable for focused, and a transparent ColorDrawable last. StateListDrawable picks the
 * first entry whose states match, so pressed and selected win over focused. The factories differ
 * only in the size of the circle's box and in where the focus drawable is loaded from, SkinManager
 * or ContextCompat.
 */
package com.baidu.carlife.view.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.baidu.carlife.R;
import com.baidu.carlife.core.CoreSession;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager;
import com.baidu.carlife.util.BitmapDownloader;

public class StateDrawables {

    /**
     * The circle box is common_item_width by common_item_height_64, and the default radius is half
     * that width; the focus drawable is loaded through SkinManager.getDrawable2.
     */
    public static StateListDrawable createItemBackground(Context context) {
        Drawable pressedDrawable = new CircleDrawable(
                context.getResources().getDimension(R.dimen.common_item_width),
                context.getResources().getDimension(R.dimen.common_item_height_64),
                BitmapDownloader.getColor(R.color.cl_press_g));

        Drawable focusDrawable = SkinManager.getInstance().getDrawable2(R.drawable.com_bg_foucs);
        Drawable normalDrawable = new ColorDrawable(Color.TRANSPARENT);

        StateListDrawable drawable = new StateListDrawable();
        // The same pressedDrawable instance serves both the pressed and the selected state.
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[] {android.R.attr.state_selected}, pressedDrawable);
        drawable.addState(new int[] {android.R.attr.state_focused}, focusDrawable);
        drawable.addState(new int[] {android.R.attr.drawable}, normalDrawable);
        return drawable;
    }

    /**
     * Identical to createItemBackground, except that the focus drawable is read from resources
     * with ContextCompat instead of through SkinManager.
     */
    public static StateListDrawable createItemBackgroundCompat(Context context) {
        Drawable pressedDrawable = new CircleDrawable(
                context.getResources().getDimension(R.dimen.common_item_width),
                context.getResources().getDimension(R.dimen.common_item_height_64),
                BitmapDownloader.getColor(R.color.cl_press_g));

        Drawable focusDrawable = ContextCompat.getDrawable(context, R.drawable.com_bg_foucs);
        Drawable normalDrawable = new ColorDrawable(Color.TRANSPARENT);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[] {android.R.attr.state_selected}, pressedDrawable);
        drawable.addState(new int[] {android.R.attr.state_focused}, focusDrawable);
        drawable.addState(new int[] {android.R.attr.drawable}, normalDrawable);
        return drawable;
    }

    public static StateListDrawable createDialPlateBackground(Context context) {
        // Inner plate width: the plate width minus the horizontal margin on both sides.
        float width = context.getResources().getDimension(R.dimen.phone_soft_input_dial_plate_width) -
                context.getResources().getDimension(R.dimen.phone_soft_input_dial_plate_hori_margin) * 2.0F;
        // The height comes from the session's content height, minus the vertical margin at top and
        // bottom.
        float height = CoreSession.getInstance().getContentHeight() -
                2.0F * context.getResources().getDimension(R.dimen.phone_soft_input_dial_plate_vert_margin);
        // Each cell is a third of the width by a quarter of the height, and its radius comes from
        // the height so the circle fits the cell height. For example, width 600 and height 400
        // give a 200x100 box with radius 50.
        Drawable pressedDrawable = new CircleDrawable(width / 3f, height / 4f, BitmapDownloader.getColor(R.color.cl_press_g),
                CircleDrawable.RADIUS_BY_HEIGHT);
        Drawable focusDrawable = ContextCompat.getDrawable(context, R.drawable.com_bg_foucs);
        Drawable normalDrawable = new ColorDrawable(Color.TRANSPARENT);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[] {android.R.attr.state_selected}, pressedDrawable);
        drawable.addState(new int[] {android.R.attr.state_focused}, focusDrawable);
        drawable.addState(new int[] {android.R.attr.drawable}, normalDrawable);
        return drawable;
    }

    public static StateListDrawable createTwoTapBackground(Context context) {
        // The box is common_two_tap_width by common_item_height_64, and the circle takes half the
        // width as its radius.
        float width = context.getResources().getDimension(R.dimen.common_two_tap_width);
        float height = context.getResources().getDimension(R.dimen.common_item_height_64);
        Drawable pressedDrawable = new CircleDrawable(width, height, BitmapDownloader.getColor(R.color.cl_press_g));

        Drawable focusDrawable = SkinManager.getInstance().getDrawable2(R.drawable.com_bg_foucs);
        Drawable normalDrawable = new ColorDrawable(Color.TRANSPARENT);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[] {android.R.attr.state_selected}, pressedDrawable);
        drawable.addState(new int[] {android.R.attr.state_focused}, focusDrawable);
        drawable.addState(new int[] {android.R.attr.drawable}, normalDrawable);
        return drawable;
    }
}
