/*
 * Shows one picker dialog at a time for dates, times or caller-defined columns and reports the
 * user's choices back as script events. pickDate, pickTime and pick each dismiss any showing
 * dialog. Each then builds a new PickerDialog with a column provider and listeners that fire
 * "selected" and "dismiss" through triggerEvent; the dialog only appears once show is called.
 * setColumns, setColumnsAndWeights, setItems and setNeedsConfirmBar configure the current dialog
 * and do nothing when none exists. Binding registers a pause listener on the PageHost so a host
 * pause dismisses the dialog, and destruction dismisses it and removes that listener.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.page.CommandVm;
import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.boost.page.PageHost.PauseListener;
import com.baidu.atomlibrary.customview.picker.DatePickerProvider;
import com.baidu.atomlibrary.customview.picker.DefaultColumnProvider;
import com.baidu.atomlibrary.customview.picker.PickerDialog;
import com.baidu.atomlibrary.customview.picker.TimePickerProvider;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickerAbility extends ObjectWrapper {

    Context mContext;
    /**
     * Replaced by every pick call. All configuration, show and dismiss calls act on whichever
     * dialog was built last.
     */
    PickerDialog pickerDialog;

    public PickerAbility(Context context) {
        super();
        mContext = context;
    }

    PauseListener pauseListener = new PauseListener() {
        @Override
        public void onPause() {
            dismiss();
        }
    };

    /**
     * Reports each touch on the dialog to the page host as user interaction. It returns false so
     * the dialog still handles the touch itself.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (getRuntime() != null) {
                ((PageHost) getRuntime()).notifyUserInteract();
            }
            return false;
        }
    };

    @Override
    public void onBind(CommandVm vm, int valueId) {
        super.onBind(vm, valueId);
        //注册到pageHost的停止监听  弹窗切记不可能在后台响应
        ((PageHost) vm).addPauseListener(pauseListener);
    }

    @MethodInject("pickDate")
    public void pickDate(String currentTime, String maxTime, String minTime) {
        // Dismissing a showing dialog runs its own dismiss listener, so the old dialog's dismiss
        // event fires before the new one is built.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        // Without a runtime no dialog is created, and pickerDialog keeps its previous value.
        if (getRuntime() != null) {
            DatePickerProvider datePickerProvider = new DatePickerProvider();
            datePickerProvider.setCurrentDate(currentTime);
            datePickerProvider.setMaxDate(maxTime);
            datePickerProvider.setMinDate(minTime);
            pickerDialog = new PickerDialog(mContext, datePickerProvider, ((PageHost) getRuntime()).getDensity());
            pickerDialog.setOnTouchListener(onTouchListener);
            pickerDialog.setPickerSelectedListener(new PickerDialog.PickerSelectedListener() {
                @Override
                public void onPickerSelected(List<String> values, List<Integer> indexes, int column) {
                    // Only a callback with column 3 produces an event; other column values are
                    // ignored.
                    if (column == 3) {
                        // The day is set to 1 before year and month so the current day of month
                        // cannot overflow. On the 31st, setting the month to April would otherwise
                        // roll over to May 1 before the day is set. The unit suffixes are stripped
                        // and converted to Date's offsets, so "2020年", "3月", "5日" gives year 120,
                        // month 2, day 5 and is formatted as 2020-03-05.
                        Date date = new Date();
                        date.setDate(1);
                        date.setYear(Integer.parseInt(values.get(0).replace("年", "")) - 1900);
                        date.setMonth(Integer.parseInt(values.get(1).replace("月", "")) - 1);
                        date.setDate(Integer.parseInt(values.get(2).replace("日", "")));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Map<String, Object> map = new HashMap<>();
                        map.put("date", sdf.format(date));
                        triggerEvent("selected", map);

                    }
                }
            });
            pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Builds the same yyyy-MM-dd value from the dialog's final selection and sends
                    // it with the dismiss event.
                    List<String> values = ((PickerDialog) dialog).getSelectedValues();
                    Date date = new Date();
                    date.setDate(1);
                    date.setYear(Integer.parseInt(values.get(0).replace("年", "")) - 1900);
                    date.setMonth(Integer.parseInt(values.get(1).replace("月", "")) - 1);
                    date.setDate(Integer.parseInt(values.get(2).replace("日", "")));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    Map<String, Object> map = new HashMap<>();
                    map.put("date", sdf.format(date));
                    triggerEvent("dismiss", map);
                }
            });
        }


    }

    @MethodInject("pickTime")
    public void pickTime(String currentTime, String maxTime, String minTime) {

        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        if (getRuntime() != null) {
            TimePickerProvider timePickerProvider = new TimePickerProvider();
            timePickerProvider.setCurrentTime(currentTime);
            timePickerProvider.setMaxTime(maxTime);
            timePickerProvider.setMinTime(minTime);
            pickerDialog = new PickerDialog(mContext, timePickerProvider, ((PageHost) getRuntime()).getDensity());
            pickerDialog.setOnTouchListener(onTouchListener);
            pickerDialog.setPickerSelectedListener(new PickerDialog.PickerSelectedListener() {
                @Override
                public void onPickerSelected(List<String> values, List<Integer> indexes, int column) {
                    // Only column 2 triggers an event. Hours and minutes come from the first two
                    // values after their suffixes are stripped, so "9时" and "5分" give 09:05. The
                    // date part of the Date is unused by the HH:mm format.
                    if (column == 2) {
                        Date date = new Date();
                        date.setHours(Integer.parseInt(values.get(0).replace("时", "")));
                        date.setMinutes(Integer.parseInt(values.get(1).replace("分", "")));
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        Map<String, Object> map = new HashMap<>();
                        map.put("time", sdf.format(date));
                        triggerEvent("selected", map);

                    }
                }
            });
            pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    List<String> values = ((PickerDialog) dialog).getSelectedValues();
                    // With no values, or fewer than two, no dismiss event is sent for a time
                    // picker.
                    if (values != null && values.size() > 1) {
                        Date date = new Date();
                        date.setHours(Integer.parseInt(values.get(0).replace("时", "")));
                        date.setMinutes(Integer.parseInt(values.get(1).replace("分", "")));
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                        Map<String, Object> map = new HashMap<>();
                        map.put("time", sdf.format(date));
                        triggerEvent("dismiss", map);
                    }

                }
            });
        }

    }

    @MethodInject("pick")
    public void pick() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        if (getRuntime() != null) {
            // The default provider leaves columns and items to later setColumns and setItems
            // calls.
            pickerDialog = new PickerDialog(mContext, new DefaultColumnProvider(), ((PageHost) getRuntime()).getDensity());
            pickerDialog.setOnTouchListener(onTouchListener);
            pickerDialog.setPickerSelectedListener(new PickerDialog.PickerSelectedListener() {
                @Override
                public void onPickerSelected(List<String> values, List<Integer> indexes, int column) {
                    Map<String, Object> map = new HashMap<>();
                    // Values and positions are sent as JSON array strings, not arrays, together
                    // with the column number from the callback.
                    JsonArrayView jsonValues = JsonFactory.wrapArray(values);
                    JsonArrayView jsonIndex = JsonFactory.wrapArray(indexes);
                    map.put("values", jsonValues.toString());
                    map.put("positions", jsonIndex.toString());
                    map.put("column", column);
                    triggerEvent("selected", map);
                }
            });
            pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Map<String, Object> map = new HashMap<>();
                    // The dismiss event always fires. Selections are attached only when no confirm
                    // bar is used or the user confirmed, so a cancelled confirm-bar dialog sends
                    // an empty map.
                    if (dialog instanceof PickerDialog) {
                        PickerDialog pd = (PickerDialog) dialog;
                        if (!pd.isNeedsConfirmBar() || (pd.isNeedsConfirmBar() && pd.isUserConfirmed())) {
                            List<String> values = pd.getSelectedValues();
                            List<Integer> indexes = pd.getSelectedPositions();
                            JsonArrayView jsonValues = JsonFactory.wrapArray(values);
                            JsonArrayView jsonIndex = JsonFactory.wrapArray(indexes);
                            map.put("values", jsonValues.toString());
                            map.put("positions", jsonIndex.toString());
                        }
                    }

                    triggerEvent("dismiss", map);
                }
            });
        }
    }

    @MethodInject("setColumns")
    public void setColumns(int columns) {
        if (pickerDialog != null) {
            pickerDialog.setColumns(columns);
        }
    }

    @MethodInject("setColumnsAndWeights")
    public void setColumnsAndWeights(int columns, JsonArrayView weights) {
        if (pickerDialog != null) {
            // Negative weights are replaced by 1, so [2, -1, 0.5] becomes [2, 1, 0.5]. The weight
            // array length follows the input, not columns.
            float[] w = new float[weights.size()];
            for (int i = 0; i < weights.size(); i++) {
                w[i] = weights.getFloatValue(i) < 0 ? 1 : weights.getFloatValue(i);
            }

            pickerDialog.setColumns(columns, w);
        }
    }

    @MethodInject("setItems")
    public void setItems(int column, JsonArrayView items, int selectItem) {
        if (pickerDialog != null) {
            List<String> itemList = new ArrayList<>();
            // Each item is read as a string before the list is handed to the given column along
            // with its selected index.
            int count = items.size();
            for (int i = 0; i < count; i++) {
                itemList.add(items.getString(i));
            }
            pickerDialog.setItems(column, itemList, selectItem);
        }
    }

    @MethodInject("setNeedsConfirmBar")
    public void setNeedsConfirmBar(String needs) {
        if (pickerDialog != null) {
            // The match is case-insensitive: "TRUE" or "True" enables the bar, and any other text
            // disables it.
            pickerDialog.setNeedsConfirmBar(needs.toLowerCase().equals("true"));
        }
    }

    @MethodInject("show")
    public void show() {
        if (pickerDialog != null) {
            pickerDialog.show();
        }
    }

    @MethodInject("dismiss")
    public void dismiss() {
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // If the dialog is showing, dismissing here fires its dismiss event before the pause
        // listener is removed from the host.
        dismiss();
        //移除监听
        ((PageHost) getRuntime()).removePauseListener(pauseListener);
        //滞空
        onTouchListener = null;
        super.onDestroy();
    }
}
