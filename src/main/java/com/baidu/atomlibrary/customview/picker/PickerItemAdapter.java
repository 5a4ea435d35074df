/*
 * Supplies the rows of one picker wheel to a list view. The given labels are copied with two blank
 * rows added before and after. Each row is a TextView 60 density units tall. The blank rows are
 * reported as disabled so they cannot be chosen. Their positions are recorded once, in the
 * constructor, from the list's size at that time.
 */
package com.baidu.atomlibrary.customview.picker;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.atomlibrary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for picker items; the list is padded with two empty entries at each end.
 */
class PickerItemAdapter extends ArrayAdapter<String> {

    private static final String EMPTY_STRING = "";

    private Context mContext;
    private List<String> items;
    private boolean enabled = true;
    /**
     * Positions of the four blank rows, each mapped to itself; isEnabled treats any position found
     * here as padding.
     */
    private SparseIntArray paddingPositions;
    /**
     * Multiplies the fixed row height of 60 to give pixels.
     */
    float mDensity = 1.0f;

    public PickerItemAdapter(Context context, int resource, List<String> objects,
            boolean enabled, float density) {
        super(context, resource, objects);
        mContext = context;
        this.enabled = enabled;
        mDensity = density;
        this.paddingPositions = new SparseIntArray(objects.size());
        // setItems must run first because initPaddingPositions reads the padded size: 3 labels
        // give 7 rows, with padding at 0, 1, 5 and 6.
        setItems(objects);
        initPaddingPositions();
    }

    public static class ViewHolder {
        /**
         * Caches child lookups in a SparseArray kept as the row's tag, so findViewById runs at
         * most once per id on each recycled row.
         */
        public static <T extends View> T findCachedView(View view, int id) {
            SparseArray holder = (SparseArray) view.getTag();
            if (holder == null) {
                holder = new SparseArray();
                view.setTag(holder);
            }
            View childView = (View) holder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                holder.put(id, childView);
            }
            return (T) childView;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when the list has no recycled row to reuse.
            view = inflater.inflate(R.layout.picker_item, parent, false);
        }
        TextView tv = ViewHolder.findCachedView(view, R.id.tv_item);
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        // At density 3.0 this makes the row 180 pixels tall.
        layoutParams.height = (int)(60 * mDensity);
        tv.setText(items.get(position));
        return view;
    }

    void setItems(List<String> objects) {
        wrapWithPadding(objects);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void initPaddingPositions() {
        paddingPositions.put(0, 0);
        paddingPositions.put(1, 1);
        paddingPositions.put(items.size() - 2, items.size() - 2);
        paddingPositions.put(items.size() - 1, items.size() - 1);
    }

    private void wrapWithPadding(List<String> objects) {
        // Builds a new list, leaving the caller's list unmodified.
        List<String> padding = Arrays.asList(EMPTY_STRING, EMPTY_STRING);
        List<String> copied = new ArrayList<>();
        copied.addAll(padding);
        copied.addAll(objects);
        copied.addAll(padding);
        items = copied;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // When disabled, every row is unselectable, padding or not.
        if (!enabled) {
            return false;
        }
        // The -1 default comes back only for positions missing from the padding map, which are the
        // real labels.
        return (paddingPositions.get(position, -1) == -1) && super.isEnabled(position);

    }

}
