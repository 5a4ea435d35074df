/*
 * Shows a dialog with several wheels built from JSON arrays of options and selected indexes. The
 * nested builder gathers the data, the start indexes, a single-mode flag and a selection listener,
 * and create() hands them to the dialog. onCreate then builds the picker from them and installs it
 * as the builder's custom view. After that, getCurrentIndex and updateWheel work directly on the
 * live picker, so callers can read the chosen indexes or replace one wheel's options while the
 * dialog exists.
 */
package com.baidu.iov.galdera.componet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.res.ui.BdMultiPicker;

import org.json.JSONArray;

public class MultiPickerDialog extends SwanAppPickerDialog {

    /**
     * Wheel options and starting indexes, passed as given to setMultiWheelData when the picker is
     * built.
     */
    private JSONArray mDataArray;
    private JSONArray dataIndex;
    private boolean singleMode;
    private BdMultiPicker.a_2 multiSelectedListener;
    private BdMultiPicker picker;

    public MultiPickerDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    private void buildPicker() {
        picker = new BdMultiPicker(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        picker.setLayoutParams(layoutParams);

        picker.setMultiWheelData(mDataArray, dataIndex);
        // In single mode the listener is not registered with the picker, even though create()
        // stores it on the dialog.
        if (!singleMode) {
            picker.setMultiSelectedListener(multiSelectedListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The picker is built at dialog creation, so the data, indexes, mode and listener must be
        // set before then; later setter calls do not change it.
        buildPicker();
        getBuilder().setCustomView(picker);
    }

    public void setDataArray(JSONArray arr) {
        this.mDataArray = arr;
    }

    public void setDataIndex(JSONArray arr) {
        this.dataIndex = arr;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setMultiSelectedListener(BdMultiPicker.a_2 multiSelectedListener) {
        this.multiSelectedListener = multiSelectedListener;
    }

    /**
     * Delegates to the picker, which exists only after onCreate has run.
     */
    public JSONArray getCurrentIndex() {
        return picker.getCurrentIndex();
    }

    /**
     * Passes the wheel position, its new options and the index to select straight to the picker;
     * like getCurrentIndex, it needs onCreate to have run.
     */
    public void updateWheel(int index, JSONArray options, int currentIndex) {
        picker.updateWheel(index, options, currentIndex);
    }

    public static class MultiPickerDialogBuilder extends SwanAppPickerDialog.PickerBuilder {

        public JSONArray dataArray;
        public JSONArray dataIndex;
        public boolean singleMode;
        public BdMultiPicker.a_2 multiSelectedListener;

        public MultiPickerDialogBuilder(Context context) {
            super(context);
        }

        public MultiPickerDialogBuilder withDataArray(JSONArray dataArray) {
            this.dataArray = dataArray;
            return this;
        }

        public MultiPickerDialogBuilder withDataIndex(JSONArray dataIndex) {
            this.dataIndex = dataIndex;
            return this;
        }

        public MultiPickerDialogBuilder withSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public MultiPickerDialogBuilder withMultiSelectedListener(BdMultiPicker.a_2 listener) {
            this.multiSelectedListener = listener;
            return this;
        }

        // Creates this class (the SDK's res/widget/dialog MultiPickerDialog is a copy of it)
        @Override
        protected SwanAppPickerDialog createDialog(Context context) {
            return new MultiPickerDialog(context);
        }

        @Override
        public SwanAppPickerDialog create() {
            // Any other dialog type from an overridden createDialog throws
            // ClassCastException. All four values are copied even when null. The listener is
            // copied in single mode too.
            MultiPickerDialog picker = (MultiPickerDialog) super.create();
            picker.setDataArray(dataArray);
            picker.setDataIndex(dataIndex);
            picker.setSingleMode(singleMode);
            picker.setMultiSelectedListener(multiSelectedListener);
            return picker;
        }
    }
}
