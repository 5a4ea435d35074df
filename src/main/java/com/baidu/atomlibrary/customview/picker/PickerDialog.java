package com.baidu.atomlibrary.customview.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.atomlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of one or more columns. Each column's items come from the data provider (given the
 * values picked in the columns before it) or are set by the page. Picking an item refreshes the
 * columns after it and reports the picked values, their positions and the (1-based) column. With
 * the confirm bar, the user closes the picker by confirming or cancelling.
 */
public class PickerDialog extends Dialog {

    public interface PickerSelectedListener {
        void onPickerSelected(List<String> values, List<Integer> indexes, int column);
    }

    private final PickerDataProvider provider;
    private final float density;
    private final LinearLayout columnsLayout;
    private final LinearLayout confirmBar;
    private final List<List<String>> columnItems = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private final List<ListView> listViews = new ArrayList<>();
    private float[] weights;
    private PickerSelectedListener listener;
    private View.OnTouchListener touchListener;
    private boolean needsConfirmBar;
    private boolean userConfirmed;

    public PickerDialog(Context context, PickerDataProvider provider, float density) {
        super(context);
        this.provider = provider;
        this.density = density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        confirmBar = new LinearLayout(context);
        confirmBar.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userConfirmed = false;
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userConfirmed = true;
                dismiss();
            }
        });
        confirmBar.addView(cancel);
        confirmBar.addView(ok);
        confirmBar.setVisibility(View.GONE);
        columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(confirmBar);
        root.addView(columnsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (5 * 60 * density)));
        setContentView(root);
        setColumns(provider.getColumns());
        refreshFrom(0);
    }

    public void setPickerSelectedListener(PickerSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
        for (ListView lv : listViews) {
            lv.setOnTouchListener(listener);
        }
    }

    public void setColumns(int columns) {
        setColumns(columns, null);
    }

    public void setColumns(int columns, float[] weights) {
        this.weights = weights;
        while (columnItems.size() < columns) {
            columnItems.add(new ArrayList<String>());
            selected.add(0);
        }
        while (columnItems.size() > columns) {
            columnItems.remove(columnItems.size() - 1);
            selected.remove(selected.size() - 1);
        }
        rebuildViews();
    }

    public void setItems(int column, List<String> items, int selectItem) {
        if (column < 0 || column >= columnItems.size()) {
            return;
        }
        columnItems.set(column, new ArrayList<>(items));
        selected.set(column, Math.max(0, Math.min(selectItem, items.size() - 1)));
        bindColumn(column);
    }

    public void setNeedsConfirmBar(boolean needs) {
        needsConfirmBar = needs;
        confirmBar.setVisibility(needs ? View.VISIBLE : View.GONE);
    }

    public boolean isNeedsConfirmBar() {
        return needsConfirmBar;
    }

    public boolean isUserConfirmed() {
        return userConfirmed;
    }

    public List<String> getSelectedValues() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < columnItems.size(); i++) {
            List<String> items = columnItems.get(i);
            int index = selected.get(i);
            if (index >= 0 && index < items.size()) {
                values.add(items.get(index));
            }
        }
        return values;
    }

    public List<Integer> getSelectedPositions() {
        return new ArrayList<>(selected);
    }

    /** Columns from `from` on take the provider's data for the values picked before them. */
    private void refreshFrom(int from) {
        if (provider instanceof DefaultColumnProvider) {
            return;
        }
        for (int i = from; i < columnItems.size(); i++) {
            PickerColumn column = provider.getColumnData(getSelectedValues().subList(0, Math.min(i, getSelectedValues().size())));
            if (column == null || column.items == null) {
                continue;
            }
            columnItems.set(i, new ArrayList<>(column.items));
            selected.set(i, Math.max(0, Math.min(column.selectedIndex, column.items.size() - 1)));
            bindColumn(i);
        }
    }

    private void rebuildViews() {
        columnsLayout.removeAllViews();
        listViews.clear();
        for (int i = 0; i < columnItems.size(); i++) {
            final int column = i;
            ListView lv = new ListView(getContext());
            lv.setDivider(null);
            lv.setOnTouchListener(touchListener);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(column, position - 2);
                }
            });
            float weight = weights != null && i < weights.length ? weights[i] : 1f;
            columnsLayout.addView(lv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
            listViews.add(lv);
            bindColumn(i);
        }
    }

    private void bindColumn(int column) {
        if (column >= listViews.size()) {
            return;
        }
        ListView lv = listViews.get(column);
        lv.setAdapter(new PickerItemAdapter(getContext(), R.layout.picker_item, columnItems.get(column), true, density));
        lv.setSelection(selected.get(column));
    }

    private void select(int column, int index) {
        if (index < 0 || index >= columnItems.get(column).size()) {
            return;
        }
        selected.set(column, index);
        listViews.get(column).setSelection(index);
        refreshFrom(column + 1);
        if (listener != null) {
            listener.onPickerSelected(getSelectedValues(), getSelectedPositions(), column + 1);
        }
    }
}
