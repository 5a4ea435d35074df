package com.baidu.iov.aiapps.iov.adapter.componet.api;

import android.content.Context;
import android.util.SparseIntArray;

import org.json.JSONArray;

/**
 * The mini-app side's column picker (AdapterInjector.getComponentExtension): columns and default positions as JSON.
 */
public interface IOVPicker {

    void showPickerDialog(Context context, JSONArray columns, JSONArray defaultPostions,
            PickerSelectListener pickerSelectListener);

    void updatePickerData(int column, JSONArray dataArray, int defultPostion);

    interface PickerSelectListener {
        void onItemSelected(int column, int index);

        /** Column to index. */
        void onItemsSelected(SparseIntArray positions);
    }
}
