/*
 * Implements the host's PickerService by delegating to PickerUtils. ServiceProvider.providePicker
 * hands out one instance, created by IOVPickerHolder.
 */
package com.baidu.iov;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ui.api.PickerService;
import com.baidu.iov.aiapp.adapter.ui.model.TableData;
import com.baidu.iov.dialog.PickerUtils;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Keep
@Service
@Singleton
public class IOVPicker implements PickerService {

    @Override
    public void showPickerDialog(Context context,
                                 TableData tableData,
                                 PickerCallback callback) {
        // The table data and callback go unchanged to PickerUtils, which shows the dialog.
        PickerUtils.showPickerDialog(context, tableData, callback);
    }

    @Override
    public void updatePickerData(int col, TableData.TableRow tableRow) {
        // The column index and new row go to PickerUtils.updatePickerData.
        PickerUtils.updatePickerData(col, tableRow);
    }

    @Override
    public void close() {
    }
}
