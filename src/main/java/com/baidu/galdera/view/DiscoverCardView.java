package com.baidu.galdera.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A card of the discover / more-service grids: an icon, a name, a description under it and a red point. The
 * screens tell cards apart by an int tag (getTagInt) rather than View tags.
 */
public class DiscoverCardView extends LinearLayout {
    private final ImageView icon;
    private final TextView name;
    private final TextView description;
    private final View redPoint;
    private final LinearLayout texts;
    private int tagInt = -1;

    public DiscoverCardView(Context context) {
        this(context, null);
    }

    public DiscoverCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(dp(40), dp(40)));
        texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        description = new TextView(context);
        description.setTextColor(0xB3FFFFFF);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(name);
        texts.addView(description);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        redPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redPoint.setBackground(dot);
        redPoint.setVisibility(GONE);
        addView(redPoint, new LayoutParams(dp(8), dp(8)));
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setCardIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setIconVisable(int visibility) {
        icon.setVisibility(visibility);
    }

    public void setCardName(String text) {
        name.setText(text);
    }

    public String getCardName() {
        return name.getText().toString();
    }

    public void setCardDescription(String text) {
        description.setText(text);
    }

    public void setCardDescriptionVisibility(boolean visible) {
        description.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The name at the start of the card (true) or centred (false). */
    public void setCardTitleLeft(boolean left) {
        int g = left ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER;
        texts.setGravity(g);
        name.setGravity(g);
    }

    public void setRedPointVisibility(int visibility) {
        redPoint.setVisibility(visibility);
    }

    public void setTagInt(int tag) {
        tagInt = tag;
    }

    public int getTagInt() {
        return tagInt;
    }

    /** A card that can't be used while the car is driving is shown disabled then. */
    public void setDriving(boolean driving) {
        setEnabled(!driving);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
