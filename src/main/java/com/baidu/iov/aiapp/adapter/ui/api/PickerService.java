package com.baidu.iov.aiapp.adapter.ui.api;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.ui.model.TableData;

import java.util.List;

/**
 * The host's column picker, as ServiceProvider.providePicker hands it to the mini-app side.
 */
public interface PickerService {

    void showPickerDialog(Context context, TableData tableData, PickerCallback callback);

    void updatePickerData(int col, TableData.TableRow tableRow);

    void close();

    interface PickerCallback {
        /** One column moved to a new position. */
        void onItemSelected(TableData.TablePosition position);

        /** The picker closed with these positions, one per column. */
        void onItemsSelected(List<TableData.TablePosition> positions);
    }
}
