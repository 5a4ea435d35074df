/*
 * Shows a bottom picker with one or more wheels fed from JSON arrays. The builder collects the
 * wheel data, starting indexes, single-mode flag and selection listener, and build copies them
 * onto the dialog. onCreate then creates the BdMultiPicker from those values and places it in the
 * base dialog's content area. Values therefore have to be set before the dialog is created.
 * getCurrentIndex and updateWheel need onCreate to have run, since the picker field is null until
 * then.
 */
package com.baidu.swan.apps.res.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.res.ui.BdMultiPicker;

import org.json.JSONArray;

/**
 * Dialog showing multi picker view
 */
public class MultiPickerDialog extends SwanAppPickerDialog {

    private JSONArray mDataArray;
    private JSONArray dataIndex;
    private BdMultiPicker.MultiSelectedListener multiSelectedListener;
    /**
     * Created in setupPicker during onCreate; every method that delegates to it depends on that
     * having happened.
     */
    private BdMultiPicker picker;
    /**
     * When true, the selection listener is never attached, so wheel changes are not reported while
     * the dialog is open.
     */
    private boolean singleMode;

    public MultiPickerDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    private void setupPicker() {
        picker = new BdMultiPicker(getContext());
        // Wrap-content size, centered horizontally inside the content FrameLayout.
        FrameLayout.LayoutParams pickerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        picker.setLayoutParams(pickerParams);
        // The data and starting indexes are handed over unchanged; their format is defined by the
        // picker.
        picker.setMultiWheelData(mDataArray, dataIndex);
        if (!singleMode) {
            picker.setMultiSelectedListener(multiSelectedListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupPicker();
        // setContentView3 clears the content area first, so the picker replaces anything placed
        // there before.
        getBuilder().setContentView3(picker);
    }

    /**
     * Read only in setupPicker, so a call after the dialog is created has no effect on the picker
     * shown.
     */
    public void setDataArray(JSONArray dataArray) {
        mDataArray = dataArray;
    }

    public void setDataIndex(JSONArray dataIndex) {
        this.dataIndex = dataIndex;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setMultiSelectedListener(BdMultiPicker.MultiSelectedListener listener) {
        multiSelectedListener = listener;
    }

    /**
     * Returns the picker's current selection per wheel; picker must already exist.
     */
    public JSONArray getCurrentIndex() {
        return picker.getCurrentIndex();
    }

    /**
     * Replaces the items of the wheel at wheelIndex and selects currentIndex in it, delegating to
     * the picker, which must already exist.
     */
    public void updateWheel(int wheelIndex, JSONArray data, int currentIndex) {
        picker.updateWheel(wheelIndex, data, currentIndex);
    }

    public static class MultiPickerBuilder extends SwanAppPickerBuilder {

        public JSONArray dataArray;
        public JSONArray dataIndex;
        public boolean singleMode;
        public BdMultiPicker.MultiSelectedListener multiSelectedListener;

        public MultiPickerBuilder(Context context) {
            super(context);
        }

        /**
         * Set data array
         *
         * @param data The data array
         * @return The builder
         */
        public MultiPickerBuilder setDataArray2(JSONArray data) {
            dataArray = data;
            return this;
        }

        /**
         * Set data index
         *
         * @param index The index array
         * @return The builder
         */
        public MultiPickerBuilder setDataIndex2(JSONArray index) {
            dataIndex = index;
            return this;
        }

        /**
         * Set single mode
         *
         * @param mode true/false
         * @return The builder
         */
        public MultiPickerBuilder setSingleMode2(boolean mode) {
            singleMode = mode;
            return this;
        }

        /**
         * Set multi selected listener
         *
         * @param listener listener
         * @return The builder
         */
        public MultiPickerBuilder setMultiSelectedListener2(BdMultiPicker.MultiSelectedListener listener) {
            multiSelectedListener = listener;
            return this;
        }

        @Override
        protected SwanAppPickerDialog createDialog(Context context) {
            return new MultiPickerDialog(context);
        }

        @Override
        public SwanAppPickerDialog build() {
            // Copies every field, null included, so unset values reach setupPicker as null.
            MultiPickerDialog dialog = (MultiPickerDialog) super.build();
            dialog.setDataArray(dataArray);
            dialog.setDataIndex(dataIndex);
            dialog.setSingleMode(singleMode);
            dialog.setMultiSelectedListener(multiSelectedListener);
            return dialog;
        }
    }
}
