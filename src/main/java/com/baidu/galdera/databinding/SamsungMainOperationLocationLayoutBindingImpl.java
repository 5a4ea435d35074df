/*
 * Concrete location-card binding: it maps five slots, gives the home row and the company row one
 * click listener each, and routes taps through _internalCallbackOnClick to the view model's click
 * handler. setVm and invalidateAll set bits in mDirtyFlags, 0x1 for a new model and 0x2 for full
 * invalidation, and then request a rebind. executeBindings clears the bits and installs the
 * listeners only on 0x2. Each tap reads mVm at that moment, so changing the model needs no
 * listener rebinding.
 */
package com.baidu.galdera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public class SamsungMainOperationLocationLayoutBindingImpl extends SamsungMainOperationLocationLayoutBinding implements com.baidu.carlife.binding.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_home, 3);
        // The images are found by id in slots 3 and 4; the rows in slots 1 and 2 and the root in
        // slot 0 are located by binding tag.
        sViewsWithIds.put(R.id.img_company, 4);
    }
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SamsungMainOperationLocationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SamsungMainOperationLocationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slot 2 is the company row and slot 1 the home row, matching the
        // order of the constructor parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding tags used during mapping; setRootTag then ties this binding to the
        // root view.
        this.cardBtGoCompany.setTag(null);
        this.cardBtGoHome.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.baidu.carlife.binding.callback.ClickListener(this, 2);
        // Ids pair with the switch in _internalCallbackOnClick: 2 is the company row and 1 the
        // home row.
        mCallback1 = new com.baidu.carlife.binding.callback.ClickListener(this, 1);
        // Replaces the all-ones initial dirty value with 0x2, so the first executeBindings
        // installs both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // executeBindings ignores 0x1, since taps read mVm directly.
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
        // Only a full invalidation attaches the listeners; after setVm alone (0x1) this block is
        // skipped and the existing listeners stay.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardBtGoCompany.setOnClickListener(mCallback2);
            this.cardBtGoHome.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids other than 1 and 2 match no case and are ignored.
        switch(sourceId) {
            case 2:
            {
                com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;


                boolean vmJavaLangObjectNull = false;
                com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel.ClickHandler vmGetClick = null;
                boolean vmGetClickJavaLangObjectNull = false;


                // Company tap, a no-op when the model or its click handler is null.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vmGetClick = vm.getClick();

                    vmGetClickJavaLangObjectNull = (vmGetClick) != (null);
                    if (vmGetClickJavaLangObjectNull) {




                        vmGetClick.goCompany();
                    }
                }
                break;
            }
            case 1:
            {
                com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;


                boolean vmJavaLangObjectNull = false;
                com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel.ClickHandler vmGetClick = null;
            // vm.getClick() != null
                boolean vmGetClickJavaLangObjectNull = false;


                // Home tap, with the same null guards as the company case before goHome.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vmGetClick = vm.getClick();

                    vmGetClickJavaLangObjectNull = (vmGetClick) != (null);
                    if (vmGetClickJavaLangObjectNull) {




                        vmGetClick.goHome();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
