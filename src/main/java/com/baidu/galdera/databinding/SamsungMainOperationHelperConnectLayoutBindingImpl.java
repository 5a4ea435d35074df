/*
 * Concrete helper-connect binding: it maps the layout's views, puts one click listener on the root
 * frame and forwards taps to the view model's click handler. setVm and invalidateAll record dirty
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, and
 * installs the listener only when the full-invalidate bit is set. The tap path reads mVm at click
 * time, so swapping the view model needs no listener rebinding.
 */
package com.baidu.galdera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public class SamsungMainOperationHelperConnectLayoutBindingImpl extends SamsungMainOperationHelperConnectLayoutBinding implements com.baidu.carlife.binding.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts helper_connect in slot 1 of the array that mapBindings builds; slot 0 holds the
        // root frame.
        sViewsWithIds.put(R.id.helper_connect, 1);
    }
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SamsungMainOperationHelperConnectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SamsungMainOperationHelperConnectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag left on the root frame after mapping; setRootTag then links this
        // binding to the root view.
        this.frameRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.baidu.carlife.binding.callback.ClickListener(this, 1);
        // The listener above carries source id 1, the only id _internalCallbackOnClick handles.
        // This call replaces the all-ones initial dirty value with 0x2, so the first
        // executeBindings attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything stale; setVm adds 0x1 for a new view model.
                mDirtyFlags = 0x2L;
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
            // Bit 0x1 is recorded, but executeBindings never tests it, because the click path
            // reads mVm when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;
        // Only a full invalidation installs the listener. For example, after setVm alone
        // dirtyFlags is 0x1, this test fails, and the existing listener stays.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frameRoot.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // vm
            com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getClick()
            com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel.ClickHandler vmGetClick = null;
            // vm.getClick() != null
            boolean vmGetClickJavaLangObjectNull = false;



            // A tap does nothing when the view model or its click handler is null.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmGetClick = vm.getClick();

                vmGetClickJavaLangObjectNull = (vmGetClick) != (null);
                if (vmGetClickJavaLangObjectNull) {




                    vmGetClick.openAssistConnect();
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
