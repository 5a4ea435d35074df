/*
 * A Button that attaches a touch ripple, using the shared round-button corner radius, once it is
 * inflated.
 */
package com.daldato.optimizer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.baidu.gamebox.R;

import gamebox.TouchRippleDrawable;

public class DxRevealButton extends Button {
    public DxRevealButton(Context context) {
        super(context);
    }

    public DxRevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DxRevealButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void applyRoundedCorners() {
        // Uses the same corner-radius dimension as the ripple set up after inflation, passed as an
        // int pixel offset.
        TouchRippleDrawable.Factory.createRoundedLight(this, getResources().getDimensionPixelOffset(R.dimen.dx_common_roundbtn_corner_radius));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pixel offset is an integer, widened to float for the ripple's cornerRadius.
        float radius = getResources().getDimensionPixelOffset(R.dimen.dx_common_roundbtn_corner_radius);
        TouchRippleDrawable ripple = new TouchRippleDrawable(this);
        ripple.shape = 3;
        ripple.cornerRadius = radius;
        ripple.setColor(getResources().getColor(R.color.dx_common_ripple_dark));
    }
}
