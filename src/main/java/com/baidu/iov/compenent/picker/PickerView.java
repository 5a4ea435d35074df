/*
 * Builds a picker column from an inflated layout that holds a wheel and a unit label, and forwards
 * every setting to one of those two child views. The constructor must inflate and look up both
 * children before any setter runs, since each setter dereferences them. The nested builder creates
 * the view at once and applies each setting in the order it is called. The tag is kept as a string
 * field and mirrored onto the wheel.
 */
package com.baidu.iov.compenent.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.iov.compenent.wheel.WheelView;
import com.baidu.iov.compenent.wheel.WheelItem;
import com.baidu.iov.lib_iov_component.R;

import java.util.List;

/**
 * desc：picker子视图
 */
@SuppressWarnings("rawtypes")
public class PickerView extends LinearLayout {
    /**
     * Wheel child found by id after inflation; all list, selection, text and listener settings
     * pass through to it.
     */
    protected WheelView mWv;
    private TextView unitTv;
    private String tag;

    public PickerView(@NonNull Context context) {
        this(context, null);
    }

    public PickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this view as root attaches the layout's children here, so the findViewById
     * lookups that follow can find the label and the wheel.
     */
    public PickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_picker_item_view, this);
        unitTv = findViewById(R.id.tv_unit);
        mWv = findViewById(R.id.wv);
    }

    public void setData(List data) {
        mWv.setData(data);
    }

    public void setSelectedIndex(int index) {
        mWv.setSelectedItemPosition(index);
    }

    /**
     * Same target as setSelectedIndex, but passes true as the second argument to the wheel's
     * setter.
     */
    public void scrollTo(int itemPosition) {
        mWv.setSelectedItemPosition(itemPosition, true);
    }

    public void setLabelText(String labelText) {
        unitTv.setText(labelText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    /**
     * The single-argument TextView overload treats the size as scaled pixels; use the two-argument
     * form to pick another unit.
     */
    public void setLabelTextSize(float size) {
        unitTv.setTextSize(size);
    }

    public void setLabelTextSize(int unit, float size) {
        unitTv.setTextSize(unit, size);
    }

    /**
     * Resolves the resource id to an ARGB int through this view's context before applying it.
     */
    public void setLabelTextColorRes(@ColorRes int color) {
        setLabelTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setLabelTextColor(@ColorInt int color) {
        unitTv.setTextColor(color);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden label also gives up its layout space.
     */
    public void setShowLabel(boolean show) {
        if (show) {
            unitTv.setVisibility(VISIBLE);
        } else {
            unitTv.setVisibility(GONE);
        }
    }

    public void setResetSelectedPosition(boolean resetSelectedPosition) {
        mWv.setResetSelectedPosition(resetSelectedPosition);
    }

    public void setVisibleItems(int visibleItemCount) {
        mWv.setVisibleItems(visibleItemCount);
    }

    public void setAutoFitTextSize(boolean enable) {
        mWv.setAutoFitTextSize(enable);
    }

    /**
     * The single-argument text size and line spacing overloads always pass false for remeasure.
     */
    public void setTextSize(float textSize) {
        setTextSize(textSize, false);
    }

    public void setTextSize(float textSize, boolean remeasure) {
        mWv.setTextSize(textSize, remeasure);
    }

    public void setTypeface(Typeface typeface) {
        mWv.setTypeface(typeface);
    }

    public void setTextBoundaryMargin(float margin, boolean remeasure) {
        mWv.setTextBoundaryMargin(margin, remeasure);
    }

    public void setNormalItemTextColorRes(@ColorRes int textColorRes) {
        setNormalItemTextColor(ContextCompat.getColor(getContext(), textColorRes));
    }

    public void setNormalItemTextColor(@ColorInt int textColor) {
        mWv.setNormalItemTextColor(textColor);
    }

    public void setSelectedItemTextColorRes(@ColorRes int textColorRes) {
        setSelectedItemTextColor(ContextCompat.getColor(getContext(), textColorRes));
    }

    public void setSelectedItemTextColor(@ColorInt int textColor) {
        mWv.setSelectedItemTextColor(textColor);
    }

    public void setCyclic(boolean cyclic) {
        mWv.setCyclic(cyclic);
    }

    public void setLineSpacing(float ems) {
        setLineSpacing(ems, false);
    }

    public void setLineSpacing(float ems, boolean remeasure) {
        mWv.setLineSpacing(ems, remeasure);
    }

    public void setSelectedListener(WheelView.OnItemSelectedListener wheelListener) {
        mWv.setOnItemSelectedListener(wheelListener);
    }

    public void setChangedListener(WheelView.OnWheelChangedListener changedListener) {
        mWv.setOnWheelChangedListener(changedListener);
    }

    public TextView getUnitTv() {
        return unitTv;
    }

    /**
     * Returns the field typed as WheelView of WheelItem, whatever item type was passed to setData.
     */
    public WheelView<WheelItem> getWv() {
        return mWv;
    }

    /**
     * Each builder method calls the matching setter on the view created in the constructor right
     * away, so settings take effect in call order. build() returns that same instance, and calling
     * it twice gives the same view.
     */
    public static class Builder {
        PickerView picker;
        private Context context;

        public Builder(Context context) {
            picker = new PickerView(context);
        }

        public Builder selectedIndex(int index) {
            picker.setSelectedIndex(index);
            return this;
        }

        public Builder visibleItems(int visibleItemCount) {
            picker.setVisibleItems(visibleItemCount);
            return this;
        }

        public Builder padding(int l, int t, int r, int b) {
            picker.setPadding(l, t, r, b);
            return this;
        }

        public Builder cyclic(boolean cyclic) {
            picker.setCyclic(cyclic);
            return this;
        }

        public Builder showLabel(boolean show) {
            picker.setShowLabel(show);
            return this;
        }

        public Builder labelTextColorRes(@ColorRes int color) {
            picker.setLabelTextColorRes(color);
            return this;
        }

        public Builder labelText(String labelText) {
            picker.setLabelText(labelText);
            return this;
        }

        public Builder data(List data) {
            picker.setData(data);
            return this;
        }

        /**
         * The String argument picks the String overload of setTag below, so the value lands in the
         * string field, not in View's own tag storage.
         */
        public Builder tag(String tag) {
            picker.setTag(tag);
            return this;
        }

        public Builder selectedListener(WheelView.OnItemSelectedListener wheelListener) {
            picker.setSelectedListener(wheelListener);
            return this;
        }

        public Builder changedListener(WheelView.OnWheelChangedListener changedListener) {
            picker.setChangedListener(changedListener);
            return this;
        }

        public PickerView build() {
            return picker;
        }
    }

    /**
     * Narrows View's Object return type to String and reads the field, so a tag stored through
     * View's setTag(Object) with a non-String value is not returned here.
     */
    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Stores the tag on the wheel as well as in this view's field, so the wheel carries the same
     * tag.
     */
    public void setTag(String tag) {
        mWv.setTag(tag);
        this.tag = tag;
    }
}
