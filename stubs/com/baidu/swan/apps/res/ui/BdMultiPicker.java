package com.baidu.swan.apps.res.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;

/**
 * Stand-in for the mini-app runtime's multi-column wheel view (the runtime's UI kit is not here): one plain number
 * wheel per column of the data array, showing the column's options.
 */
public class BdMultiPicker extends LinearLayout {

    /** The runtime's listener for a changed wheel: the column and its new index. */
    public interface a_2 {
        void onMultiSelectedChanged(BdMultiPicker picker, int column, int index);
    }

    private a_2 listener;

    public BdMultiPicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setMultiWheelData(JSONArray data, JSONArray index) {
        removeAllViews();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            NumberPicker wheel = new NumberPicker(getContext());
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            updateWheel(i, data.optJSONArray(i), index == null ? 0 : index.optInt(i));
        }
    }

    public void setMultiSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    public JSONArray getCurrentIndex() {
        JSONArray result = new JSONArray();
        for (int i = 0; i < getChildCount(); i++) {
            result.put(((NumberPicker) getChildAt(i)).getValue());
        }
        return result;
    }

    public void updateWheel(int column, JSONArray options, int currentIndex) {
        if (column < 0 || column >= getChildCount()) {
            return;
        }
        final int col = column;
        NumberPicker wheel = (NumberPicker) getChildAt(column);
        int count = options == null ? 0 : options.length();
        String[] values = new String[Math.max(count, 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = i < count ? options.optString(i) : "";
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(currentIndex, values.length - 1)));
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onMultiSelectedChanged(BdMultiPicker.this, col, newVal);
            }
        });
    }
}
