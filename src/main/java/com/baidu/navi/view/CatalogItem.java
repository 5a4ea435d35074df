package com.baidu.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.navi.style.StyleManager;

/**
 * A shortcut entry of a point page (my position, point on the map, favourites): its first child is the entry's
 * layout (icon and text), which takes the clicks, so a click's view has this item as its parent.
 */
public class CatalogItem extends LinearLayout {

    public CatalogItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getLayout() {
        return getChildAt(0);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        getLayout().setOnClickListener(listener);
    }

    /** Shows the icon for the current style in the entry's image. */
    public void setDayNightStyle(int drawableId) {
        ViewGroup layout = (ViewGroup) getLayout();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                ((ImageView) layout.getChildAt(i)).setImageDrawable(StyleManager.getDrawable(drawableId));
            }
        }
    }
}
