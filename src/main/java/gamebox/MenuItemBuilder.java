/*
 * Inflates one menu item layout without a parent and lets callers set its icon and title by
 * resource id in a chained style. The inflated view is kept in root for the caller to attach.
 */
package gamebox;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.baidu.gamebox.R;

public final class MenuItemBuilder {

    private ImageView iconView;
    private TextView nameView;
    View root;

    public MenuItemBuilder(Context context) {
        this.root = View.inflate(context, R.layout.gb_menu_item_layout, null);
        this.iconView = (ImageView) this.root.findViewById(R.id.item_icon);
        this.nameView = (TextView) this.root.findViewById(R.id.item_name);
    }

    /**
     * Sets the drawable as the view background, not its image source. If the layout lacks the icon
     * view, the call does nothing and still returns this.
     */
    public final MenuItemBuilder setIcon(@DrawableRes int resId) {
        if (this.iconView != null) {
            this.iconView.setBackgroundResource(resId);
        }
        return this;
    }

    public final MenuItemBuilder setTitle(@StringRes int resId) {
        if (this.nameView != null) {
            this.nameView.setText(resId);
        }
        return this;
    }
}
