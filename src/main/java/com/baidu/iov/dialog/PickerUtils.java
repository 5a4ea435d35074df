/*
 * Shows a dialog with one scrolling wheel per table row, so the user picks one cell in each
 * column, and reports the choices through a PickerCallback. Each wheel change is reported at once
 * through onItemSelected and recorded in a static map from column to index. When the dialog is
 * dismissed, that map becomes the list of positions passed to onItemsSelected. A
 * PickerVoiceController adds select commands for every wheel, and its listener dismisses the
 * dialog on a recognized command. Because the dialog and the map are static, only the most recent
 * picker is tracked, and each showPickerDialog resets the selections.
 */
package com.baidu.iov.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseIntArray;

import com.baidu.iov.PickerVoiceController;
import com.baidu.iov.aiapp.adapter.ui.api.PickerService.PickerCallback;
import com.baidu.iov.aiapp.adapter.ui.model.TableData;
import com.baidu.iov.aiapp.adapter.ui.model.TableData.TablePosition;
import com.baidu.iov.aiapp.adapter.ui.model.TableData.TableRow;
import com.baidu.iov.compenent.CommonDialog2;
import com.baidu.iov.compenent.picker.PickerView;
import com.baidu.iov.compenent.wheel.WheelView;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.VoiceCmdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PickerUtils {
    private static final String TAG = "IOVPickerUtils";
    /**
     * Only the latest dialog is held, and updatePickerData and the voice listener both act on it.
     */
    private static CommonDialog2 pickerDialog;

    private static final String EMPTY_VALUE = "";
    private static SparseIntArray selectedIndexes = new SparseIntArray();

    public static void showPickerDialog(Context context, TableData tableData, PickerCallback callback) {
        // Without rows, nothing is shown and no callback fires.
        if (tableData == null || tableData.datas == null || tableData.datas.size() == 0) {
            return;
        }

        if (selectedIndexes != null) {
            selectedIndexes.clear();
        }

        CommonDialog2.PickerDialogBuilder builder = new CommonDialog2.PickerDialogBuilder(context);

        PickerVoiceController voiceController = new PickerVoiceController(new VoiceCmdListener() {
            @Override
            public void onVoice(VSLData command, JSONObject jsonObject) {
                if (pickerDialog != null) {
                    pickerDialog.dismiss();
                }
            }
        });

        for (int i = 0; i < tableData.datas.size(); i++) {
            List<String> value = new ArrayList<>();
            TableRow row = tableData.datas.get(i);

            if (row.cells != null && row.cells.size() > 0) {
                for (int j = 0; j < row.cells.size(); j++) {
                    value.add(row.cells.get(j).text);
                }
            }
            // A row with no cells gets one empty entry so that its wheel still has an item.
            if (value.size() == 0) {
                value.add(EMPTY_VALUE);
            }
            // A negative starting index, such as -1, is shown and recorded as 0.
            int index = row.index;
            if (index < 0) {
                index = 0;
            }
            if (selectedIndexes != null) {
                selectedIndexes.put(i, index);
            }
            final int column = i;
            PickerView.Builder pickerBuilder = new PickerView.Builder(context);
            pickerBuilder.cyclic(false)
                    .data(value)
                    .selectedIndex(index)
                    .tag(String.valueOf(i))
                    .changedListener(new WheelView.OnWheelChangedListener() {
                        @Override
                        public void onWheelScroll(int scrollOffsetY) {

                        }

                        @Override
                        public void onWheelItemChanged(int oldPosition, int newPosition) {
                            TablePosition tablePosition = new TablePosition();
                            tablePosition.column = column;
                            tablePosition.index = newPosition;
                            selectedIndexes.put(column, newPosition);
                            if (callback != null) {
                                callback.onItemSelected(tablePosition);
                            }
                        }

                        // The final position is recorded only when a callback exists, whereas
                        // onWheelItemChanged records every change.
                        @Override
                        public void onWheelSelected(int position) {
                            if (callback != null) {
                                selectedIndexes.put(column, position);
                            }
                        }

                        @Override
                        public void onWheelScrollStateChanged(int state) {

                        }
                    })
                    .build();
            builder.addPicker(pickerBuilder.build());
            // The voice select commands are built from the same display strings as the wheel.
            voiceController.addSelectCommands(pickerBuilder, value);
        }

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                List<TablePosition> tablePositions = new ArrayList<>();
                if (selectedIndexes.size() > 0) {
                    for (int i = 0; i < selectedIndexes.size(); i++) {
                        TablePosition tablePosition = new TablePosition();
                        tablePosition.column = i;
                        // The keys were put as 0 to rows minus 1, so get(i) returns column i's
                        // index. For example, three rows starting at indexes 2, 0 and 1, with no
                        // scrolling, report (0,2), (1,0) and (2,1).
                        tablePosition.index = selectedIndexes.get(i);
                        tablePositions.add(tablePosition);
                    }
                }
                if (callback != null) {
                    callback.onItemsSelected(tablePositions);
                }
            }
        });
        pickerDialog = builder.build();

        // Voice commands are switched on before the dialog is shown.
        voiceController.onShow();
        pickerDialog.show();

    }

    /**
     * Replaces the items of the wheel at index in the held dialog, setting its selection before
     * swapping in the data. A null or cell-less row changes nothing, and selectedIndexes is not
     * updated. A dialog from an earlier showPickerDialog must exist.
     */
    public static void updatePickerData(int index, TableRow row) {
        List<String> value = new ArrayList<>();
        if (row != null && row.cells != null && row.cells.size() > 0) {
            for (int j = 0; j < row.cells.size(); j++) {
                value.add(row.cells.get(j).text);
            }
            pickerDialog.getPickerViews().get(index).setSelectedIndex(row.index);
            pickerDialog.getPickerViews().get(index).setData(value);
        }
    }

}
