/*
 * Builds a horizontal, vertically centered title bar by inflating its layout into itself and
 * caching the child views. The title, logo and a ripple switch come from XML attributes. Getters
 * expose the title and the setting and extend buttons. After inflation, those two buttons and the
 * logo container each get a touch ripple, unless the attribute turned ripples off.
 */
package com.daldato.optimizer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.gamebox.R;

import gamebox.TouchRippleDrawable;

public class DxTitleBar extends LinearLayout {
    private Context context;

    private TextView title;
    private ImageView logo;
    private LinearLayout titlePanel;
    private FrameLayout logoContainer;
    private ImageView titleProgressExtend;
    private View layoutExtend;
    private ImageButton extendButton;
    private View layoutSettings;
    private ImageButton settingButton;
    private View settingTips;
    private TextView countTip;
    private boolean rippleEnabled;


    public DxTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Attributes are read before the layout is inflated; rippleEnabled defaults to true when
        // its attribute is absent.
        TypedArray a = this.context.obtainStyledAttributes(
                attrs, R.styleable.dx_DxTitleBar);
        CharSequence t = a.getText(R.styleable.dx_DxTitleBar_dx_title);
        Drawable d = a.getDrawable(R.styleable.dx_DxTitleBar_dx_logo1);
        rippleEnabled = a.getBoolean(R.styleable.dx_DxTitleBar_dx_enableRipple, true);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // With attachToRoot set to true, the layout's views are added directly under this bar, so
        // the findViewById calls below find them.
        inflater.inflate(R.layout.dx_titlebar, this, true);

        logo = (ImageView) findViewById(R.id.logo);
        logoContainer = (FrameLayout) findViewById(R.id.logo_container);
        title = (TextView) findViewById(R.id.title);
        titlePanel = (LinearLayout) findViewById(R.id.title_panel);
        titleProgressExtend = (ImageView) findViewById(R.id.title_progress_extend);
        layoutExtend = findViewById(R.id.layout_extend);
        extendButton = (ImageButton) findViewById(R.id.btn_extend);
        layoutSettings = findViewById(R.id.layout_settings);
        settingButton = (ImageButton) findViewById(R.id.settings);
        settingTips = findViewById(R.id.setting_tips);
        countTip = (TextView) findViewById(R.id.count_tip);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        // The title and logo are set only when the attributes supply them; otherwise the layout's
        // own values stay.
        if (t != null) {
            title.setText(t);
        }
        if (d != null) {
            logo.setImageDrawable(d);
        }
    }

    public TextView getTitle() {
        return title;
    }

    public ImageButton getSettingButton() {
        return settingButton;
    }

    public ImageButton getExtendButton() {
        return extendButton;
    }

    private void applyRipple(View v) {
        // Every ripple here uses the title-bar radius dimension and the light ripple color.
        float radius = getResources().getDimensionPixelOffset(R.dimen.dx_common_ripple_circle_radius_titlebar);
        TouchRippleDrawable ripple = new TouchRippleDrawable(v);
        ripple.shape = 1;
        ripple.radius = radius;
        ripple.setColor(v.getResources().getColor(R.color.dx_common_ripple_light));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after the constructor, so rippleEnabled has already been read from
        // the attributes.
        if (rippleEnabled) {
            applyRipple(settingButton);
            applyRipple(extendButton);
            applyRipple(logoContainer);
        }
    }
}
