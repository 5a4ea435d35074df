/*
 * Implements the lrc sub-binding. It maps a two-slot view array (the root in slot 0, lrcView found
 * by id in slot 1), watches one observable, the model's lrcContainerVisibility, and sets the
 * root's visibility from it. setVm and field changes set dirty bits and request a rebind.
 * executeBindings takes the bits and, if any is set, re-reads the value and applies it.
 */
package com.baidu.galdera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SamsungMainMusicLrcLayoutBindingImpl extends SamsungMainMusicLrcLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only lrc_view is located by id, into slot 1.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.baidu.galdera.R.id.lrc_view, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SamsungMainMusicLrcLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SamsungMainMusicLrcLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single registration slot, used for
        // lrcContainerVisibility.
        super(bindingComponent, root, 1
            , (com.baidu.mix.samsung.ui.ext.SamsungLrcListView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pass binds the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. The assignment replaces any earlier bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 marks a new model, so the next pass fetches the observable from it and re-registers
     * slot 0.
     */
    @Override
    public void setVm(@Nullable com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists. Any other slot returns false and requests nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLrcContainerVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, setting bit 0x1.
     */
    private boolean onChangeVmLrcContainerVisibility(androidx.databinding.ObservableField<java.lang.Integer> VmLrcContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmLrcContainerVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmLrcContainerVisibility = null;
        com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;

        // 0x7 covers all three bits, so any dirty state repeats the same read. For example, setVm
        // sets 0x2, and 0x2 & 0x7 is non-zero, so the value is re-read.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.lrcContainerVisibility
                    vmLrcContainerVisibility = vm.getLrcContainerVisibility();
                }
                // Moves slot 0's listener onto the observable just read, or onto null when the
                // model is missing. A null value then unboxes to 0, View.VISIBLE.
                updateRegistration(0, vmLrcContainerVisibility);


                // read vm.lrcContainerVisibility.get()
                vmLrcContainerVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(vmLrcContainerVisibility != null ? vmLrcContainerVisibility.get() : null);
        }
        // Uses the same mask as the read, so the root's visibility is written whenever it was
        // re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setVisibility(vmLrcContainerVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.lrcContainerVisibility
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
