/*
 * Concrete binding for the wireless connect layout. It walks the inflated tree once, collects the
 * root and 26 views with ids into an array indexed by the table in the static block, and passes
 * each slot to the base constructor. The layout declares no variables or expressions, so the
 * rebind cycle only toggles the dirty flag: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it without touching any view. Every read or write of
 * the flag synchronizes on this instance.
 */
package com.baidu.galdera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public class SamsungWirelessConnectFragmentLayoutBindingImpl extends SamsungWirelessConnectFragmentLayoutBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, which
        // has no entry here, so the slots run from 1 to 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.wireless_more, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.title_step_tip, 4);
        sViewsWithIds.put(R.id.title_step_plan_one, 5);
        sViewsWithIds.put(R.id.title_step_plan_one_step_one, 6);
        sViewsWithIds.put(R.id.title_step_plan_one_step_one_help, 7);
        sViewsWithIds.put(R.id.title_step_plan_one_step_two, 8);
        sViewsWithIds.put(R.id.title_step_plan_one_step_two_help, 9);
        sViewsWithIds.put(R.id.title_step_plan_one_step_three, 10);
        sViewsWithIds.put(R.id.title_step_plan_one_step_three_help, 11);
        sViewsWithIds.put(R.id.title_step_plan_one_step_four, 12);
        sViewsWithIds.put(R.id.title_step_plan_one_step_four_help, 13);
        sViewsWithIds.put(R.id.plan_line, 14);
        sViewsWithIds.put(R.id.title_step_plan_two, 15);
        sViewsWithIds.put(R.id.title_step_plan_two_step_one, 16);
        sViewsWithIds.put(R.id.title_step_plan_two_step_one_help, 17);
        sViewsWithIds.put(R.id.title_step_plan_two_step_two, 18);
        sViewsWithIds.put(R.id.title_step_plan_two_step_two_help, 19);
        sViewsWithIds.put(R.id.title_step_plan_two_step_three, 20);
        sViewsWithIds.put(R.id.title_step_plan_two_step_three_help, 21);
        sViewsWithIds.put(R.id.title_step_plan_two_step_four, 22);
        sViewsWithIds.put(R.id.title_step_plan_two_step_four_help, 23);
        sViewsWithIds.put(R.id.rv_bt_op, 24);
        sViewsWithIds.put(R.id.rv_bt_up, 25);
        sViewsWithIds.put(R.id.rv_bt_down, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SamsungWirelessConnectFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length, the root plus the 26 mapped views. A new id in the layout needs
        // a new slot here and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SamsungWirelessConnectFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its base field expects. For example, R.id.content maps to
        // 3, so bindings[3] becomes the ScrollView passed as content. If the layout changes a
        // view's type, this cast fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the RelativeLayout root, kept so its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping, so the keyed tag set by setRootTag is what
        // records this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x1, so hasPendingBindings
        // stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read and clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each call to
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so this returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because nothing is observed, so no field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flag in one locked step. The copied value is not used because there
        // are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
