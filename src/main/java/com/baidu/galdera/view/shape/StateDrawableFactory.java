/*
 * Builds StateListDrawable backgrounds for list items and buttons. Pressed and selected share one
 * CircleDrawable sized from dimension resources and coloured cl_press_g, and focused shows
 * com_bg_foucs. A transparent ColorDrawable is added last. The factories differ only in the box
 * size and in whether the focus drawable comes from SkinManager2 or ContextCompat.
 */
package com.baidu.galdera.view.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.util.SkinResourceHelper;

public class StateDrawableFactory {

	/**
	 * Item-sized circle whose radius is half of common_item_width, because the three-argument
	 * constructor takes the radius from the width.
	 */
	public static StateListDrawable createItemDrawable(Context context) {
		float width = context.getResources().getDimension(R.dimen.common_item_width);
		float height = context.getResources().getDimension(R.dimen.common_item_height_64);
		CircleDrawable ordinary = new CircleDrawable(width, height, SkinResourceHelper.getColor(R.color.cl_press_g));

		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable uses the first entry whose states match, so a view that is both
		// pressed and focused shows the circle, not the focus drawable.
		drawable.addState(new int[] { android.R.attr.state_pressed }, ordinary);
		drawable.addState(new int[] { android.R.attr.state_selected }, ordinary);
		drawable.addState(new int[] { android.R.attr.state_focused }, SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs));
		drawable.addState(new int[] { android.R.attr.drawable }, new ColorDrawable(Color.TRANSPARENT));
		return drawable;
	}

	/**
	 * Same as createItemDrawable, except the focus drawable is loaded through ContextCompat from
	 * the given context instead of SkinManager2.
	 */
	public static StateListDrawable createItemDrawableFromContext(Context context) {
		float width = context.getResources().getDimension(R.dimen.common_item_width);
		float height = context.getResources().getDimension(R.dimen.common_item_height_64);
		CircleDrawable ordinary = new CircleDrawable(width, height, SkinResourceHelper.getColor(R.color.cl_press_g));

		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, ordinary);
		drawable.addState(new int[] { android.R.attr.state_selected }, ordinary);
		drawable.addState(new int[] { android.R.attr.state_focused }, ContextCompat.getDrawable(context, R.drawable.com_bg_foucs));
		drawable.addState(new int[] { android.R.attr.drawable }, new ColorDrawable(Color.TRANSPARENT));
		return drawable;
	}

	/**
	 * Sizes one cell of a grid of 3 columns by 4 rows, with the radius taken from the cell height.
	 * For example, a 600px plate with 30px margins gives 540/3 = 180 wide; a 720px screen with
	 * 40px margins gives 640/4 = 160 high, so the radius is 80.
	 */
	public static StateListDrawable createDialPlateDrawable(Context context) {
		float width = context.getResources().getDimension(R.dimen.phone_soft_input_dial_plate_width)
				- context.getResources().getDimension(R.dimen.phone_soft_input_dial_plate_hori_margin) * 2.0F;
		// The height comes from the display's pixel height rather than a dimension resource, so
		// the cell follows the screen size.
		float height = DisplayUtil.getInstance().getHeightPixels() - context.getResources().getDimension(R.dimen.phone_soft_input_dial_plate_vert_margin) * 2.0F;
		CircleDrawable ordinary = new CircleDrawable(width / 3.0F, height / 4.0F, SkinResourceHelper.getColor(R.color.cl_press_g), CircleDrawable.RADIUS_FROM_HEIGHT);

		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, ordinary);
		drawable.addState(new int[] { android.R.attr.state_selected }, ordinary);
		drawable.addState(new int[] { android.R.attr.state_focused }, ContextCompat.getDrawable(context, R.drawable.com_bg_foucs));
		drawable.addState(new int[] { android.R.attr.drawable }, new ColorDrawable(Color.TRANSPARENT));
		return drawable;
	}

	public static StateListDrawable createTwoTapDrawable(Context context) {
		// Same states as createItemDrawable, with the box width taken from common_two_tap_width
		// and the radius from half that width.
		float width = context.getResources().getDimension(R.dimen.common_two_tap_width);
		float height = context.getResources().getDimension(R.dimen.common_item_height_64);
		CircleDrawable ordinary = new CircleDrawable(width, height, SkinResourceHelper.getColor(R.color.cl_press_g));

		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, ordinary);
		drawable.addState(new int[] { android.R.attr.state_selected }, ordinary);
		drawable.addState(new int[] { android.R.attr.state_focused }, SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs));
		drawable.addState(new int[] { android.R.attr.drawable }, new ColorDrawable(Color.TRANSPARENT));
		return drawable;
	}

    /** A square title-bar button's background (back, add): an item-high circle, same states as above. */
    public static StateListDrawable createStateDrawable(Context context) {
        // Width and height are equal, so the circle's diameter equals the side of the square.
        float size = context.getResources().getDimension(R.dimen.common_item_height_64);
        CircleDrawable ordinary = new CircleDrawable(size, size, SkinResourceHelper.getColor(R.color.cl_press_g));

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed }, ordinary);
        drawable.addState(new int[] { android.R.attr.state_selected }, ordinary);
        drawable.addState(new int[] { android.R.attr.state_focused }, SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs));
        drawable.addState(new int[] { android.R.attr.drawable }, new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    public static StateListDrawable createLionButtonDrawable(Context context) {
        // The box comes from lion_common_btn_width and lion_common_btn_height, and the radius is
        // half the width.
        float width = context.getResources().getDimension(R.dimen.lion_common_btn_width);
        float height = context.getResources().getDimension(R.dimen.lion_common_btn_height);
        CircleDrawable ordinary = new CircleDrawable(width, height, SkinResourceHelper.getColor(R.color.cl_press_g));

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed }, ordinary);
        drawable.addState(new int[] { android.R.attr.state_selected }, ordinary);
        drawable.addState(new int[] { android.R.attr.state_focused }, SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs));
        drawable.addState(new int[] { android.R.attr.drawable }, new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }
}
