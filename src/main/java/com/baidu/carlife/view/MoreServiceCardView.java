/*
 * A service card with an icon, a title and a red-point badge, inflated from
 * item_more_service_card. Content is set either from resource ids or a drawable through the setRes
 * overloads, or from a URL loaded with Glide in refreshIcon. Disabling the card dims it to half
 * opacity. icon and title are public, so outside code can change them directly.
 */
package com.baidu.carlife.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MoreServiceCardView extends ConstraintLayout {

    /**
     * Inflating with attachToRoot set to true returns the root, so itemView is this card itself,
     * and the focus background is set on the card.
     */
    private View itemView;
    public CircularImageView icon;
    public TextView title;
    private View redPointView;

    public MoreServiceCardView(Context context) {
        super(context);
        initView(context);
    }

    public MoreServiceCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MoreServiceCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        itemView = mInflater.inflate(R.layout.item_more_service_card, this, true);
        itemView.setBackgroundResource(R.drawable.bg_focus_sp);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        redPointView = itemView.findViewById(R.id.red_point);
    }

    public void setRes(int imgRes, int textRes) {
        // Resource ids must be positive; zero or a negative id skips the update entirely, leaving
        // the old icon and text.
        if (icon != null && title != null && imgRes > 0 && textRes > 0) {
            icon.setImageResource(imgRes);
            title.setText(textRes);
        }
    }

    public void setRes(int imgRes, String text) {
        if (icon != null && title != null  && imgRes > 0) {
            icon.setImageResource(imgRes);
            title.setText(text);
        }
    }
    
    public void setRes(Drawable drawable, String text) {
        // Unlike the int overloads, this one also requires non-null text.
        if (icon != null && title != null  && drawable != null && text != null) {
            icon.setImageDrawable(drawable);
            title.setText(text);
        }
    }

    public void setRes(int imgRes, String text , int padding ) {
        if (icon != null && title != null  && imgRes > 0) {
            icon.setImageResource(imgRes);
            title.setText(text);
            // The third argument is used as the text size, in sp, not as padding.
            title.setTextSize(padding);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled){
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
    }

    public void refreshIcon(String url,String name) {
        // An empty URL skips all image work, but the name is still applied below.
        if (icon != null && !TextUtils.isEmpty(url)) {
            // If the hosting Activity is destroyed, the method returns before the title is touched
            // too.
            if (icon.getContext() instanceof Activity) {
                if (((Activity)icon.getContext()).isDestroyed()) {
                    //当Activity 被销毁的时候，不加载
                    return;
                }
            }
            icon.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(url)){
                icon.setImageResource(R.drawable.more_service_icon_back_vehicle_3x);
            } else {
                // The same drawable is shown while loading and when the load fails.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.more_service_icon_back_vehicle_3x)
                        .error(R.drawable.more_service_icon_back_vehicle_3x);
                // The request is tied to the application context rather than the Activity, so
                // Glide does not stop it with the Activity's lifecycle. The image is decoded as a
                // bitmap.
                Glide.with(GaldeRaContext.getInstance().getApplicationContext()).asBitmap().load(url).apply(requestOptions).into(icon);
            }
        }
        if(!TextUtils.isEmpty(name)){
            setTitle(name);
        }
    }

    public void setTitle(String name) {
        // An empty name is ignored and the previous text stays.
        if(!TextUtils.isEmpty(name)){
            title.setVisibility(VISIBLE);
            title.setText(name);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRedPointVisibility(int visibility) {
        redPointView.setVisibility(visibility);
    }

    public void setCardTitleColor(int color) {
        if (title != null) {
            title.setTextColor(color);
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public MoreServiceCardView setCardName(String cardName) {
        title.setText(cardName);
        return this;
    }
}
