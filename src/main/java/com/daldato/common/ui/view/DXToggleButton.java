/*
 * Shows a centered label that switches between an on and an off caption and background when
 * setChecked changes the state or when a click finds no click listener. init fills any caption
 * missing from XML with a string resource and applies the current state. The checked flag also
 * adds state_checked to the drawable state, and the background is dimmed while disabled.
 */
package com.daldato.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.gamebox.R;

/**
 * A TextView that can be toggled between a checked and an unchecked state.
 */
public class DXToggleButton extends TextView {

    private float disabledAlpha;

    private boolean checked = false;

    private static final int[] checkedState = {
        android.R.attr.state_checked
    };

    private CharSequence textOn;
    private CharSequence textOff;

    private Context context;

    public DXToggleButton(Context context) {
        super(context);
        init(context);
    }

    public DXToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These attributes are read before init, so init's null checks only fill the captions that
        // the XML left out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.dx_DxToggleButton);
        textOn = a.getText(R.styleable.dx_DxToggleButton_dx_textOn);
        textOff = a.getText(R.styleable.dx_DxToggleButton_dx_textOff);
        disabledAlpha = a.getFloat(R.styleable.dx_DxToggleButton_dx_disabledAlpha, 0.5f);
        a.recycle();

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        // A color state list lets the text color follow the drawable state, including the
        // state_checked added below.
        setTextColor(context.getResources().getColorStateList(R.color.dx_toggle_button_text));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        if (textOn == null) {
            textOn = this.context.getText(R.string.dx_common_state_on);
        }

        if (textOff == null) {
            textOff = this.context.getText(R.string.dx_common_state_off);
        }

        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Refreshing reruns drawableStateChanged, so the background alpha matches the new enabled
        // value.
        refreshDrawableState();
    }

    private void updateBackground() {
        if (checked) {
            setBackgroundResource(R.drawable.dx_toggle_button_on);
            setText(textOn);
        } else {
            setBackgroundResource(R.drawable.dx_toggle_button_off);
            setText(textOff);
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One slot is reserved for the state_checked that mergeDrawableStates appends.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, checkedState);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable d = getBackground();
        if (d != null) {
            // mutate keeps the alpha change off other views that share this drawable; a
            // disabledAlpha of 0.5 gives (int) 127.5 = 127.
            d.mutate().setAlpha(isEnabled() ? 255 : (int) (255 * disabledAlpha));
        }
    }

    @Override
    public boolean performClick() {
        // The button toggles only when no OnClickListener ran, and it still returns false in that
        // case.
        if (!super.performClick()) {
            setChecked(!checked);
            return false;
        }
        return true;
    }

    public void setChecked(boolean checked) {
        // An unchanged state returns early and leaves the background and text as they are.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        updateBackground();
    }

    public void setToggleTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

}
