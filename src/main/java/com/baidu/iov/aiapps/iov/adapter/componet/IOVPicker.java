/*
 * Builds picker tables from JSON and drives the picker service from ServiceProvider.
 * showPickerDialog turns each inner JSON array of columns into a TableRow of text cells with a
 * default index, shows the picker, and reports single or batch selections to the listener as
 * column and index pairs. updatePickerData builds one TableRow the same way and hands it to the
 * service for the given column.
 */
package com.baidu.iov.aiapps.iov.adapter.componet;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.api.PickerService;
import com.baidu.iov.aiapp.adapter.ui.model.TableData;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Keep
@Service
@Singleton
public class IOVPicker implements com.baidu.iov.aiapps.iov.adapter.componet.api.IOVPicker {

    /**
     * 显示选择器
     *
     * @param columns         每一列的数据
     * @param defaultPostions 每一列的默认位置
     */
    @Override
    public void showPickerDialog(Context context, JSONArray columns, JSONArray defaultPostions, PickerSelectListener pickerSelectListener) {
        TableData data = new TableData();
        data.datas = new ArrayList<>();

        // Both columns and defaultPostions must be non-null, and each entry of columns must itself
        // be a JSON array. Each entry becomes one TableRow in data.datas, in order.
        for (int i = 0; i < columns.length(); i++) {

            TableData.TableRow tableRow = new TableData.TableRow();
            data.datas.add(tableRow);
            tableRow.cells = new ArrayList<>();
            // A column past the end of defaultPostions starts at 0. With three columns and
            // defaultPostions [2], the indexes are 2, 0 and 0.
            tableRow.index = defaultPostions.length() > i ? defaultPostions.optInt(i) : 0;
            JSONArray items = columns.optJSONArray(i);

            for (int j = 0; j < items.length(); j++) {
                // optString turns non-string items into text, so the number 5 becomes the cell
                // text "5".
                String item = items.optString(j);

                TableData.TableCell tableCell = new TableData.TableCell();
                tableCell.text = item;
                tableRow.cells.add(tableCell);
            }
        }

        ServiceProvider.providePicker().showPickerDialog(context, data, new PickerService.PickerCallback() {
            @Override
            public void onItemSelected(TableData.TablePosition position) {
                // Forwards the column and index of a single selection. A null position or a null
                // listener drops the event.
                if (position != null && pickerSelectListener != null) {
                    pickerSelectListener.onItemSelected(position.column, position.index);
                }
            }

            @Override
            public void onItemsSelected(List<TableData.TablePosition> positions) {
                if (positions != null && positions.size() > 0 && pickerSelectListener != null) {
                    // Collapses the batch into a column-to-index map, where a repeated column
                    // keeps its last index. Null or empty lists are dropped without calling the
                    // listener.
                    SparseIntArray array = new SparseIntArray();
                    for (TableData.TablePosition p : positions) {
                        array.put(p.column, p.index);
                    }
                    pickerSelectListener.onItemsSelected(array);
                }
            }
        });
    }

    /**
     * 更新选择器某一列的数据
     *
     * @param column        需要更新的列
     * @param dataArray     该列的新数据
     * @param defultPostion 该列的默认位置
     */
    @Override
    public void updatePickerData(int column, JSONArray dataArray, int defultPostion) {
        // Unlike showPickerDialog, a null or empty dataArray is accepted. It yields a row with no
        // cells, which is still sent to the service with the given default index.
        TableData.TableRow tableRow = new TableData.TableRow();
        tableRow.cells = new ArrayList<>();
        tableRow.index = defultPostion;
        if (dataArray != null && dataArray.length() > 0) {
            for (int j = 0; j < dataArray.length(); j++) {
                TableData.TableCell tableCell = new TableData.TableCell();
                tableCell.text = dataArray.optString(j);
                tableRow.cells.add(tableCell);
            }
        }

        ServiceProvider.providePicker().updatePickerData(column, tableRow);
    }
}
