/*
 * Copies values from a MainOperationViewModel into the route-guidance card views and forwards card
 * clicks back to the model. Five ObservableFields of the model are watched in slots 0 to 4, and a
 * change in each sets dirty bit 0x1, 0x2, 0x4, 0x8 or 0x10 through onFieldChange. Replacing the
 * model sets 0x20, and a full invalidation sets 0x40. Each of these paths calls requestRebind,
 * which later runs executeBindings. That method takes and clears the bits under the lock, re-reads
 * only the fields whose bits are set, re-registers their observers and pushes the values into the
 * views. A click on the card reaches _internalCallbackOnClick, which calls the model's click
 * handler.
 */
package com.baidu.galdera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public class SamsungMainOperationMapRgLayoutBindingImpl extends SamsungMainOperationMapRgLayoutBinding implements com.baidu.carlife.binding.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view at bindings index 9 is found by its view id rather than by a binding tag,
        // because nothing is bound to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.estimateTimeDist, 9);
    }
    /**
     * Bit map is 0x1 drivingBean, 0x2 drawable, 0x4 estimateTime, 0x8 remianingDistance, 0x10
     * remainDist, 0x20 vm, 0x40 full refresh. The all-ones start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * A single listener with source id 1, attached to cardMapDrivingMsg1Pad1 on the first binding
     * pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    public SamsungMainOperationMapRgLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: index 0 is the root layout, 1 to 8 are the bound
        // views, and 9 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SamsungMainOperationMapRgLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the number of observable slots used by updateRegistration and
        // onFieldChange; the array indexes must line up with the layout's binding order.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.baidu.carlife.view.MarqueeTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags were only needed by mapBindings to locate the views, so they are
        // cleared to leave the views' tags free.
        this.cardMapDrivingMsg1Pad1.setTag(null);
        this.estimateTimeTxt.setTag(null);
        this.imgNextDirection.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remainDistTxt.setTag(null);
        this.txMi.setTag(null);
        this.txNextDirection.setTag(null);
        this.txNextLocationName.setTag(null);
        this.txRemianingDistance.setTag(null);
        // Links the root view to this binding so a later bind on the same view can return it. The
        // click listener created next must exist before invalidateAll, because the first pass
        // attaches it.
        setRootTag(root);
        // listeners
        mClickCallback = new com.baidu.carlife.binding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40, yet every field group still runs, because 0x40 is part of each
                // group mask (0x61, 0x62, 0x64, 0x68, 0x70) and it also triggers the
                // click-listener assignment.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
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
        // The model reference is swapped before the dirty bit is set, so the next pass reads the
        // new model. Bit 0x20 lies in all five group masks, so every field is re-read from it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of the binding's own vm property (id 2) before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so slot
        // 0 is drivingBean through slot 4 remainDist. A true return asks the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDrivingBean((androidx.databinding.ObservableField<com.baidu.carlife.logic.home.DrivingBean>) object, fieldId);
            case 1 :
                return onChangeDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeEstimateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeRemianingDistance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeRemainDist((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrivingBean(androidx.databinding.ObservableField<com.baidu.carlife.logic.home.DrivingBean> DrivingBean, int fieldId) {
        // ObservableField reports a whole-value change with fieldId 0, and only that case marks
        // the slot dirty. Other ids return false and do not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEstimateTime(androidx.databinding.ObservableField<java.lang.String> EstimateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemianingDistance(androidx.databinding.ObservableField<java.lang.String> RemianingDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemainDist(androidx.databinding.ObservableField<java.lang.String> RemainDist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String txtValue = null;
        java.lang.String remianingContent = null;
        java.lang.String remianingDis = null;
        java.lang.String nextTurnName = null;
        java.lang.String nextRoadName = null;
        com.baidu.carlife.logic.home.DrivingBean drivingBeanGet = null;
        android.graphics.drawable.Drawable drawableGet = null;
        androidx.databinding.ObservableField<java.lang.String> estimateTime = null;
        java.lang.String estimateTimeGet = null;
        com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;
        androidx.databinding.ObservableField<com.baidu.carlife.logic.home.DrivingBean> drivingBean = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> drawable = null;
        androidx.databinding.ObservableField<java.lang.String> remianingDistance = null;
        androidx.databinding.ObservableField<java.lang.String> remainDist = null;

        // 0x7f covers all seven bits, so no field is read when nothing relevant is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Example: if only estimateTime changed, dirtyFlags is 0x4, so 0x61 & 0x4 is 0 and
                // this group is skipped, while 0x64 & 0x4 is 4 and only estimateTimeTxt is
                // refreshed.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (vm != null) {
                            // read vm.mDrivingBean
                            drivingBean = vm.getMDrivingBean();
                        }
                        // Re-registration moves the observer from the old field to the one on the
                        // current model; a null field leaves slot 0 with no observed source.
                        updateRegistration(0, drivingBean);


                        if (drivingBean != null) {
                            // read vm.mDrivingBean.get()
                            drivingBeanGet = drivingBean.get();
                        }


                        // When the model, its field or the bean is null, the three strings stay
                        // null and are still written to their views below.
                        if (drivingBeanGet != null) {
                            // read vm.mDrivingBean.get().nextTurnName
                            nextTurnName = drivingBeanGet.getNextTurnName();
                            // read vm.mDrivingBean.get().remainingDistLabel
                            txtValue = drivingBeanGet.getRemainingDistLabel();
                            // read vm.mDrivingBean.get().nextRoadName
                            nextRoadName = drivingBeanGet.getNextRoadName();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (vm != null) {
                            // read vm.mDrawable
                            drawable = vm.getMDrawable();
                        }
                        updateRegistration(1, drawable);


                        if (drawable != null) {
                            // read vm.mDrawable.get()
                            drawableGet = drawable.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (vm != null) {
                            // read vm.estimateTime
                            estimateTime = vm.getEstimateTime();
                        }
                        updateRegistration(2, estimateTime);


                        if (estimateTime != null) {
                            // read vm.estimateTime.get()
                            estimateTimeGet = estimateTime.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (vm != null) {
                            // read vm.remianingDistance
                            remianingDistance = vm.getRemianingDistance();
                        }
                        updateRegistration(3, remianingDistance);


                        if (remianingDistance != null) {
                            // read vm.remianingDistance.get()
                            remianingContent = remianingDistance.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (vm != null) {
                            // read vm.remainDist
                            remainDist = vm.getRemainDist();
                        }
                        updateRegistration(4, remainDist);


                        if (remainDist != null) {
                            // read vm.remainDist.get()
                            remianingDis = remainDist.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full refresh, so replacing the view model keeps the listener already
            // installed.
            this.cardMapDrivingMsg1Pad1.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.estimateTimeTxt, estimateTimeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgNextDirection, drawableGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainDistTxt, remianingDis);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The bean's remainingDistLabel fills txMi, while the next-turn and next-road names
            // fill the direction and location views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txMi, txtValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txNextDirection, nextTurnName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txNextLocationName, nextRoadName);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txRemianingDistance, remianingContent);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // vm
        com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel vm = mVm;
        // vm.click != null
        boolean vmClickJavaLangObjectNull = false;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.click
        com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel.ClickHandler vmClick = null;



        // The click is dropped when no model is set, or when the model has no click handler;
        // sourceId is not checked because this binding has only one listener.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vmClick = vm.getClick();

            vmClickJavaLangObjectNull = (vmClick) != (null);
            if (vmClickJavaLangObjectNull) {




                // Delegates the card tap to the model's handler, which enters the map.
                vmClick.enterMap();
            }
        }
    }
}
