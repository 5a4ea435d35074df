package com.baidu.carlife.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.carlife.R;

/**
 * A card of the home screen: a skinnable card background, two middle images (first and second, e.g. the card's
 * picture and its button) and the connected vehicle's logo. The skin attributes set each part.
 */
public class HomeCardView extends RelativeLayout {

    private final ImageView firstIv;
    private final ImageView secondIv;
    private final ImageView vehicleLogo;

    public HomeCardView(Context context) {
        this(context, null);
    }

    public HomeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstIv = addImage(R.id.iv_home_card_middle_first);
        secondIv = addImage(R.id.iv_home_card_middle_secend);
        vehicleLogo = addImage(R.id.iv_home_card_vehicle_logo);
    }

    private ImageView addImage(int id) {
        ImageView image = new ImageView(getContext());
        image.setId(id);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return image;
    }

    public void setFirstIv(Drawable drawable) {
        firstIv.setImageDrawable(drawable);
    }

    public void setSecendIv(Drawable drawable) {
        secondIv.setImageDrawable(drawable);
    }

    /** The form the older skin loader calls. */
    public void setFirstImage(Drawable drawable) {
        setFirstIv(drawable);
    }

    public void setSecondImage(Drawable drawable) {
        setSecendIv(drawable);
    }

    public void setCardBackground(Drawable drawable) {
        setBackground(drawable);
    }

    public void setVehicleLogo(Drawable drawable) {
        vehicleLogo.setImageDrawable(drawable);
    }
}
