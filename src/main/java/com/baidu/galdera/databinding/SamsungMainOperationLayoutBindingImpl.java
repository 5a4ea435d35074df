/*
 * Concrete main-operation binding: it maps four slots and sets the indicator's visibility from the
 * view model's observable indicatorStatus. It also relays invalidation, pending checks, lifecycle
 * owner and execution to the included map card binding. In mDirtyFlags, 0x1 marks an
 * indicatorStatus change, 0x2 a map card change, 0x4 a new view model and 0x8 a full invalidation.
 * executeBindings takes and clears these bits.
 */
package com.baidu.galdera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public class SamsungMainOperationLayoutBindingImpl extends SamsungMainOperationLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include: the map card layout, placed in slot 2 of the
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"samsung_main_operation_map_rg_layout"},
            new int[] {2},
            new int[] {R.layout.samsung_main_operation_map_rg_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager is found by id and lands in slot 3; the indicator in slot 1 is located by its
        // binding tag.
        sViewsWithIds.put(R.id.operation_card_pager, 3);
    }
    @NonNull
    private final android.widget.FrameLayout frameRoot;

    public SamsungMainOperationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SamsungMainOperationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: field 0 is vm.indicatorStatus and field 1 is the included
        // map card binding.
        super(bindingComponent, root, 2
            , (com.baidu.galdera.databinding.SamsungMainOperationMapRgLayoutBinding) bindings[2]
            , (com.baidu.che.codriver.widget.VerticalViewPager) bindings[3]
            , (com.baidu.mix.samsung.ui.data.SamsungOperationPagerIndicator) bindings[1]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.viewPagerIndex.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets 0x8 here and also invalidates the child, so both bindings
                // redo everything.
                mDirtyFlags = 0x8L;
        }
        mapCardRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (mapCardRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner.
        mapCardRoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIndicatorStatusChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onMapCardRootChange((com.baidu.galdera.databinding.SamsungMainOperationMapRgLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIndicatorStatusChange(androidx.databinding.ObservableField<java.lang.Integer> vmIndicatorStatus, int fieldId) {
        // Only fieldId 0 marks the indicator dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMapCardRootChange(com.baidu.galdera.databinding.SamsungMainOperationMapRgLayoutBinding MapCardRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Records the child's change as 0x2, which lies outside the 0xd mask, so it
                    // only leads to executeBindingsOn running the child.
                    mDirtyFlags |= 0x2L;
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
        java.lang.Integer vmIndicatorStatus = null;
        int svmIndicatorStatusInt0 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmIndicatorStatus1 = null;
        com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;

        // 0xd is 0x1|0x4|0x8, meaning an indicatorStatus change, a new view model or a full
        // invalidation. A map card change alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.indicatorStatus
                    vmIndicatorStatus1 = vm.getIndicatorStatus();
                }
                // Moves the observation of local field 0 to the current indicatorStatus, or drops
                // it when that is null, so later changes to it reach onIndicatorStatusChange.
                updateRegistration(0, vmIndicatorStatus1);


                if (vmIndicatorStatus1 != null) {
                    // read vm.indicatorStatus.get()
                    vmIndicatorStatus = vmIndicatorStatus1.get();
                }


                // read safeUnbox(vm.indicatorStatus.get())
                svmIndicatorStatusInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmIndicatorStatus);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox turns a null status into 0, so with no view model or no value the
            // indicator gets visibility 0 (View.VISIBLE). A status of 8 would set View.GONE.
            this.viewPagerIndex.setVisibility(svmIndicatorStatusInt0);
        }
        // Runs after this binding's own updates, so the map card applies its pending bindings in
        // the same pass.
        executeBindingsOn(mapCardRoot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
