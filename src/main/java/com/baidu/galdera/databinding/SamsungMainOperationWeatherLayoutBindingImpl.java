/*
 * Binds a weather panel's views to a MainOperationViewModel: temperature, city and scene text, an
 * icon drawable, the visibility of a loading view and a refresh view, and a click on the refresh
 * view. setVm and changes to the view model's six ObservableFields only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, re-reads only the
 * affected fields, re-registers listeners on them and pushes their values into the views. Bit 6
 * (vm replaced) and bit 7 (full invalidation) are inside every per-field mask, so either one
 * refreshes all views. A click reads the view model current at that moment and calls its click
 * handler's refreshWeather.
 */
package com.baidu.galdera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public class SamsungMainOperationWeatherLayoutBindingImpl extends SamsungMainOperationWeatherLayoutBinding implements com.baidu.carlife.binding.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and only the container is looked up by id, into slot 7 of
        // the bindings array. Slot 0 is the root FrameLayout, and slots 1 to 6 are the views that
        // the constructor casts and hands to the parent.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weather_container, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // click callback for the refresh view
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SamsungMainOperationWeatherLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's views into an array of 8 entries, indexed exactly as the
        // private constructor reads them, so the size must be the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SamsungMainOperationWeatherLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable fields this binding can listen to, matching local field
        // ids 0 to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to locate views during mapBindings, and setRootTag then tags the
        // root with this binding so it can be looked up again from that view.
        this.loading.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh.setTag(null);
        this.weatherCity.setTag(null);
        this.weatherIcon.setTag(null);
        this.weatherScene.setTag(null);
        this.weatherTemperature.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.baidu.carlife.binding.callback.ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone is inside every mask tested in
                // executeBindings (for example 0x80 & 0xc1 = 0x80), which makes any older bits
                // redundant.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a full invalidation that has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the vm variable; any other id returns false, telling the caller this layout has
        // no such variable.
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
            // Flag 0x40 lies in every per-field mask, so the next pass re-reads all six fields
            // from the new view model and moves the listeners onto its fields; notifying id 2
            // informs observers of the vm property itself.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 temperature
        // through 5 refresh status), so each cast matches the field type registered in that slot;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onWeatherTemperatureChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCityChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onWeatherIconChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onLoadingStatusChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onWeatherSceneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onRefreshStatusChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onWeatherTemperatureChanged(androidx.databinding.ObservableField<java.lang.String> VmWeatherTemperature, int fieldId) {
        // An ObservableField reports a new value with field id 0; any other id is not a change
        // this binding reads, so the flags stay as they are and false is returned.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onCityChanged(androidx.databinding.ObservableField<java.lang.String> VmCity, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onWeatherIconChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mVmWeatherIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onLoadingStatusChanged(androidx.databinding.ObservableField<java.lang.Integer> mVmLoadingStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onWeatherSceneChanged(androidx.databinding.ObservableField<java.lang.String> mVmWeatherScene, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onRefreshStatusChanged(androidx.databinding.ObservableField<java.lang.Integer> mVmRefreshStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmWeatherTemperatureGet = null;
        java.lang.String VmCityGet = null;
        int vmLoadingStatusGetSafeUnbox = 0;
        android.graphics.drawable.Drawable mVmWeatherIconGet = null;
        int mVmRefreshStatusGetSafeUnbox = 0;
        java.lang.String mVmWeatherSceneGet = null;
        // Read once, so the whole pass uses a single view model even if setVm is called in the
        // middle of it.
        com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> VmWeatherTemperature = null;
        androidx.databinding.ObservableField<java.lang.String> VmCity = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmLoadingStatus = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mVmWeatherIcon = null;
        java.lang.Integer vmLoadingStatusGet = null;
        java.lang.Integer mVmRefreshStatusGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> mVmRefreshStatus = null;
        androidx.databinding.ObservableField<java.lang.String> VmWeatherScene = null;

        // 0xff covers all eight flags; when none is set, no field is read, and every view update
        // below is skipped as well, because each one also needs a bit.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is vm (0x40), full invalidation (0x80) and temperature (0x1): the field is
            // re-read when its value changed, the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read vm.weatherTemperature
                    VmWeatherTemperature = (vm != null) ? vm.getWeatherTemperature() : null;
                    // Moves the slot 0 listener onto the current field, or drops it when the view
                    // model or the field is null, so that later set calls on that field reach
                    // onFieldChange.
                    updateRegistration(0, VmWeatherTemperature);


                    if((dirtyFlags & 0xc1L) != 0) {
                        if(VmWeatherTemperature != null) {
                            // read vm.weatherTemperature.get()
                            VmWeatherTemperatureGet = VmWeatherTemperature.get();
                        }
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read vm.city
                    VmCity = (vm != null) ? vm.getCity() : null;
                    updateRegistration(1, VmCity);


                    if((dirtyFlags & 0xc2L) != 0) {
                        if(VmCity != null) {
                            // read vm.city.get()
                            VmCityGet = VmCity.get();
                        }
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read vm.weatherIcon
                    mVmWeatherIcon = (vm != null) ? vm.getWeatherIcon() : null;
                    updateRegistration(2, mVmWeatherIcon);


                    if((dirtyFlags & 0xc4L) != 0) {
                        if(mVmWeatherIcon != null) {
                            // read vm.weatherIcon.get()
                            mVmWeatherIconGet = mVmWeatherIcon.get();
                        }
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read vm.loadingStatus
                    vmLoadingStatus = (vm != null) ? vm.getLoadingStatus() : null;
                    updateRegistration(3, vmLoadingStatus);


                    if((dirtyFlags & 0xc8L) != 0) {
                        if(vmLoadingStatus != null) {
                            // read vm.loadingStatus.get()
                            vmLoadingStatusGet = vmLoadingStatus.get();
                        }
                        // safeUnbox turns a null status into 0, which setVisibility treats as
                        // View.VISIBLE; for example, with no view model bound, the loading view
                        // stays visible.
                        vmLoadingStatusGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingStatusGet);
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read vm.weatherScene
                    VmWeatherScene = (vm != null) ? vm.getWeatherScene() : null;
                    updateRegistration(4, VmWeatherScene);


                    if((dirtyFlags & 0xd0L) != 0) {
                        if(VmWeatherScene != null) {
                            // read vm.weatherScene.get()
                            mVmWeatherSceneGet = VmWeatherScene.get();
                        }
                    }
            }
            // 0xe0 pairs refresh status (0x20) with the vm and invalidation bits, just as the
            // other masks pair their own field bit.
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read vm.refreshStatus
                    mVmRefreshStatus = (vm != null) ? vm.getRefreshStatus() : null;
                    updateRegistration(5, mVmRefreshStatus);


                    if((dirtyFlags & 0xe0L) != 0) {
                        if(mVmRefreshStatus != null) {
                            // read vm.refreshStatus.get()
                            mVmRefreshStatusGet = mVmRefreshStatus.get();
                        }
                        mVmRefreshStatusGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(mVmRefreshStatusGet);
                    }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The integer goes straight to setVisibility, so the view model must hold
            // View.VISIBLE, INVISIBLE or GONE (0, 4 or 8).
            this.loading.setVisibility(vmLoadingStatusGetSafeUnbox);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only the 0x80 bit attaches the listener, so it is set after invalidateAll and not
            // again when the view model changes.
            this.refresh.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.refresh.setVisibility(mVmRefreshStatusGetSafeUnbox);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherCity, VmCityGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.weatherIcon, mVmWeatherIconGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherScene, mVmWeatherSceneGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherTemperature, VmWeatherTemperatureGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean VmJavaLangObjectNull = false;
        // vm
        com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;
        // vm.click
        com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel.ClickHandler vmClick = null;
        // vm.click != null
        boolean VmClickJavaLangObjectNull = false;



        // mVm is read at click time, so a click before setVm or with a null click handler does
        // nothing; sourceId is not checked, because mCallback1 is the only callback created.
        VmJavaLangObjectNull = (vm) != (null);
        if (VmJavaLangObjectNull) {


            vmClick = vm.getClick();
            VmClickJavaLangObjectNull = (vmClick) != (null);
            if (VmClickJavaLangObjectNull) {



                vmClick.refreshWeather();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.weatherTemperature
        flag 1 (0x2L): vm.city
        flag 2 (0x4L): vm.weatherIcon
        flag 3 (0x8L): vm.loadingStatus
        flag 4 (0x10L): vm.weatherScene
        flag 5 (0x20L): vm.refreshStatus
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
