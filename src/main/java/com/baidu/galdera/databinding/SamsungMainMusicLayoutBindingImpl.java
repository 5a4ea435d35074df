/*
 * Binds a music card view model to a root layout that embeds two included layouts,
 * controlContainer and lrcContainer, and turns taps on its views into calls on the model's
 * proxyClick object. Observable fields of the model are watched through numbered registration
 * slots. Each change sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits, re-reads only the fields whose own bit (or the new-model or
 * full-invalidate bit) is set, writes the values into views, and finally runs the two included
 * bindings. All six click listeners share one callback and are told apart by the source id each
 * was built with.
 */
package com.baidu.galdera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.galdera.R;

/**
 * Acting as the ClickCallback lets every listener built in the constructor report back to
 * _internalCallbackOnClick with its own source id.
 */
public class SamsungMainMusicLayoutBindingImpl extends SamsungMainMusicLayoutBinding implements com.baidu.carlife.binding.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both included layouts hang under slot 0, the root. Their bindings land in slots 10 and
        // 11 of the 13-slot array that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"samsung_main_music_control_layout", "samsung_main_music_lrc_layout"},
            new int[] {10, 11},
            new int[] {com.baidu.galdera.R.layout.samsung_main_music_control_layout,
                com.baidu.galdera.R.layout.samsung_main_music_lrc_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // music_ctrl_layout is found by id rather than by binding tag and goes to slot 12, which
        // the constructor casts to LinearLayout.
        sViewsWithIds.put(com.baidu.galdera.R.id.music_ctrl_layout, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The card's visibility follows the model's lrcContainerVisibility. It has no public field, so
     * only executeBindings writes to it.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView7;
    /**
     * The visibility of this image follows the model's controlContainerVisibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * The six listeners are built once in the constructor and reused on every bind. The source id
     * each carries selects its case in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mMusicFlagClick;
    @Nullable
    private final View.OnClickListener mNextClick;
    @Nullable
    private final View.OnClickListener mLrcToggleClick;
    @Nullable
    private final View.OnClickListener mPrevClick;
    @Nullable
    private final View.OnClickListener mPlayOrPauseClick;
    @Nullable
    private final View.OnClickListener mCardClick;

    /**
     * Maps the inflated tree into a 13-element array (slots 0 to 12) using the include and id
     * tables above, then hands the array to the private constructor.
     */
    public SamsungMainMusicLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SamsungMainMusicLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 as the local field count, one registration slot for each case 0 to 9 in
        // onFieldChange. It also passes the two included bindings (slots 10 and 11) and the views
        // that get public fields on the base class.
        super(bindingComponent, root, 10
            , (com.baidu.galdera.databinding.SamsungMainMusicControlLayoutBinding) bindings[10]
            , (com.baidu.galdera.databinding.SamsungMainMusicLrcLayoutBinding) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared once the view has been mapped into the array, leaving the view's tag
        // unused. The same is done for every bound view below.
        this.mboundView0.setTag(null);
        this.mboundView7 = (androidx.cardview.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.musicCardClickArea.setTag(null);
        this.musicFlag.setTag(null);
        this.musicImageRightBottom.setTag(null);
        this.musicImageRightBottomLayout.setTag(null);
        this.musicNext.setTag(null);
        this.musicPlayOrPause.setTag(null);
        this.musicPre.setTag(null);
        // Ties the root view to this binding so later lookups from the view find it.
        setRootTag(root);
        // listeners
        mMusicFlagClick = new com.baidu.carlife.binding.callback.ClickListener(this, 1);
        // Source ids map to actions: 1 (flag) and 2 (card) jump to music, 3 goes to the previous
        // item, 4 plays or pauses, 5 goes to the next item, and 6 toggles the lrc view.
        mNextClick = new com.baidu.carlife.binding.callback.ClickListener(this, 5);
        mLrcToggleClick = new com.baidu.carlife.binding.callback.ClickListener(this, 6);
        mPrevClick = new com.baidu.carlife.binding.callback.ClickListener(this, 3);
        mPlayOrPauseClick = new com.baidu.carlife.binding.callback.ClickListener(this, 4);
        mCardClick = new com.baidu.carlife.binding.callback.ClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings reads every field and attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with the full-invalidate bit 0x800. Every read and
     * write mask in executeBindings includes that bit, so the next pass redoes all of them. The
     * included bindings are invalidated here because executeBindings only runs them and never
     * marks them dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        controlContainer.invalidateAll();
        lrcContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding has
     * pending work. The lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (controlContainer.hasPendingBindings()) {
            return true;
        }
        if (lrcContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 2 and routes it to setVm. Any other id leaves state alone and
     * returns false, so callers can tell the variable was not taken. A value of the wrong type for
     * id 2 fails the cast with ClassCastException.
     */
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
     * Stores the model before setting bit 0x400. That bit is in every read mask, so the next pass
     * re-fetches all observables from the new model and moves the registrations onto them. With a
     * null model, that pass hands null observables to updateRegistration and binds defaults (0,
     * 0f, false, null).
     */
    @Override
    public void setVm(@Nullable com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that property 2 changed, before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings so they observe with the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        controlContainer.setLifecycleOwner(lifecycleOwner);
        lrcContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered in slot localFieldId changes. The switch casts it to
     * the type that slot holds, and the matching helper sets one dirty bit. Example: a change to
     * the alphaValue field in slot 7 with fieldId 0 sets 0x80, and the next pass updates only the
     * three button alphas. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLrcAlphaValue((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeVmMusicCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeControlContainer((com.baidu.galdera.databinding.SamsungMainMusicControlLayoutBinding) object, fieldId);
            case 3 :
                return onChangeVmControlContainerVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeLrcContainer((com.baidu.galdera.databinding.SamsungMainMusicLrcLayoutBinding) object, fieldId);
            case 5 :
                return onChangeVmLrcContainerVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmAlphaValue((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 8 :
                return onChangeVmPlayOrPauseButtonImg((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onChangeVmIconResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each helper below reacts only to fieldId 0, the change of the whole observed value. It sets
     * its slot's bit (slot n gives 1 << n) and returns true so that a rebind follows. Any other
     * field id returns false.
     */
    private boolean onChangeVmLrcAlphaValue(androidx.databinding.ObservableField<java.lang.Float> VmLrcAlphaValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMusicCoverUrl(androidx.databinding.ObservableField<java.lang.String> VmMusicCoverUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x4 and 0x10 from slots 2 and 4 are left out of the 0xfeb read mask. They cause a pass
     * but no model reads, and that pass still runs both included bindings at its end.
     */
    private boolean onChangeControlContainer(com.baidu.galdera.databinding.SamsungMainMusicControlLayoutBinding ControlContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmControlContainerVisibility(androidx.databinding.ObservableField<java.lang.Integer> VmControlContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLrcContainer(com.baidu.galdera.databinding.SamsungMainMusicLrcLayoutBinding LrcContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLrcContainerVisibility(androidx.databinding.ObservableField<java.lang.Integer> VmLrcContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmClickable(androidx.databinding.ObservableField<java.lang.Boolean> VmClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAlphaValue(androidx.databinding.ObservableField<java.lang.Float> VmAlphaValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayOrPauseButtonImg(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmPlayOrPauseButtonImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIconResId(androidx.databinding.ObservableField<java.lang.Integer> VmIconResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads every observable whose bit is set, re-registering each
     * in its slot, then writes the values into views. The included bindings run last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once into a local, so the whole pass uses the same model reference.
        com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;
        // These defaults stay in place when the model or an observable is null: 0, 0f, false or
        // null.
        float vmLrcAlphaValueGet = 0.0f;
        androidx.databinding.ObservableField<java.lang.Float> vmLrcAlphaValue = null;
        java.lang.String vmMusicCoverUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmMusicCoverUrl = null;
        int vmControlContainerVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmControlContainerVisibility = null;
        int vmLrcContainerVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmLrcContainerVisibility = null;
        boolean vmClickableGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmClickable = null;
        float vmAlphaValueGet = 0.0f;
        androidx.databinding.ObservableField<java.lang.Float> vmAlphaValue = null;
        android.graphics.drawable.Drawable vmPlayOrPauseButtonImgGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmPlayOrPauseButtonImg = null;
        int vmIconResIdGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmIconResId = null;

        // 0xfeb has every bit except 0x4 and 0x10, the included-binding slots, so changes from
        // those alone skip all reads.
        if ((dirtyFlags & 0xfebL) != 0) {
            // Each read mask is the field's own bit plus 0x400 (new model) and 0x800 (full
            // invalidate). Here 0xc01 = 0x800 | 0x400 | 0x1.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (vm != null) {
                    // read vm.lrcAlphaValue
                    vmLrcAlphaValue = vm.getLrcAlphaValue();
                }
                // Moves slot 0's listener onto the observable just fetched, so a later set on it
                // reaches onFieldChange case 0.
                updateRegistration(0, vmLrcAlphaValue);
                // safeUnbox turns a null Float into 0f, which leaves the view fully transparent.
                vmLrcAlphaValueGet = androidx.databinding.ViewDataBinding.safeUnbox(vmLrcAlphaValue != null ? vmLrcAlphaValue.get() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (vm != null) {
                    // read vm.musicCoverUrl
                    vmMusicCoverUrl = vm.getMusicCoverUrl();
                }
                updateRegistration(1, vmMusicCoverUrl);
                // A null cover URL is passed on to bindLoadCover as it is.
                if (vmMusicCoverUrl != null) {
                    vmMusicCoverUrlGet = vmMusicCoverUrl.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (vm != null) {
                    // read vm.controlContainerVisibility
                    vmControlContainerVisibility = vm.getControlContainerVisibility();
                }
                updateRegistration(3, vmControlContainerVisibility);
                // An unset visibility unboxes to 0, which equals View.VISIBLE.
                vmControlContainerVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(vmControlContainerVisibility != null ? vmControlContainerVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (vm != null) {
                    // read vm.lrcContainerVisibility
                    vmLrcContainerVisibility = vm.getLrcContainerVisibility();
                }
                updateRegistration(5, vmLrcContainerVisibility);
                vmLrcContainerVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(vmLrcContainerVisibility != null ? vmLrcContainerVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (vm != null) {
                    // read vm.clickable
                    vmClickable = vm.getClickable();
                }
                updateRegistration(6, vmClickable);
                // Null unboxes to false, which later makes the three transport buttons
                // non-clickable.
                vmClickableGet = androidx.databinding.ViewDataBinding.safeUnbox(vmClickable != null ? vmClickable.get() : null);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (vm != null) {
                    // read vm.alphaValue
                    vmAlphaValue = vm.getAlphaValue();
                }
                updateRegistration(7, vmAlphaValue);
                vmAlphaValueGet = androidx.databinding.ViewDataBinding.safeUnbox(vmAlphaValue != null ? vmAlphaValue.get() : null);
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                if (vm != null) {
                    // read vm.playOrPauseButtonImg
                    vmPlayOrPauseButtonImg = vm.getPlayOrPauseButtonImg();
                }
                updateRegistration(8, vmPlayOrPauseButtonImg);
                if (vmPlayOrPauseButtonImg != null) {
                    vmPlayOrPauseButtonImgGet = vmPlayOrPauseButtonImg.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                if (vm != null) {
                    // read vm.iconResId
                    vmIconResId = vm.getIconResId();
                }
                updateRegistration(9, vmIconResId);
                // A null resource id unboxes to 0, which is then handed to setImageResource.
                vmIconResIdGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIconResId != null ? vmIconResId.get() : null);
            }
        }
        // The write phase reuses each read mask, so a view is touched only when its value was
        // re-read in this pass.
        if ((dirtyFlags & 0xc20L) != 0) {
            this.mboundView7.setVisibility(vmLrcContainerVisibilityGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.mboundView9.setVisibility(vmControlContainerVisibilityGet);
        }
        // Listeners are attached only on a full invalidate (0x800), which the constructor
        // triggers. A later setVm does not re-attach them, because they look up mVm at click time
        // instead.
        if ((dirtyFlags & 0x800L) != 0) {
            this.musicCardClickArea.setOnClickListener(mCardClick);
            this.musicFlag.setOnClickListener(mMusicFlagClick);
            this.musicImageRightBottomLayout.setOnClickListener(mLrcToggleClick);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.musicFlag.setImageResource(vmIconResIdGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // bindLoadCover gets the URL, which may be null, together with a default drawable
            // resolved from resources on each call.
            com.baidu.mix.samsung.ui.ext.BindingAdaptersKt.bindLoadCover(this.musicImageRightBottom, vmMusicCoverUrlGet, getDrawableFromResource(musicImageRightBottom, R.drawable.home_music_default_ic));
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // setAlpha needs API 11, hence the check against the build SDK level.
            if (getBuildSdkInt() >= 11) {
                this.musicImageRightBottomLayout.setAlpha(vmLrcAlphaValueGet);
            }
        }
        // One alpha value drives all three transport buttons.
        if ((dirtyFlags & 0xc80L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.musicNext.setAlpha(vmAlphaValueGet);
                this.musicPlayOrPause.setAlpha(vmAlphaValueGet);
                this.musicPre.setAlpha(vmAlphaValueGet);
            }
        }
        // setOnClick both attaches the listener and sets clickable, so while the flag is false the
        // buttons keep their listeners but ignore taps.
        if ((dirtyFlags & 0xc40L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.musicNext, mNextClick, vmClickableGet);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.musicPlayOrPause, mPlayOrPauseClick, vmClickableGet);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.musicPre, mPrevClick, vmClickableGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.musicPlayOrPause, vmPlayOrPauseButtonImgGet);
        }
        // Runs the included bindings after this binding's own views are set.
        executeBindingsOn(controlContainer);
        executeBindingsOn(lrcContainer);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model and its proxyClick are fetched at click time. If either is null, the click
        // does nothing.
        switch(sourceId) {
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.proxyClick
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel.ProxyClick vmProxyClick = null;
                // vm.proxyClick != null
                boolean vmProxyClickJavaLangObjectNull = false;
                // vm
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmProxyClick = vm.getProxyClick();

                    vmProxyClickJavaLangObjectNull = (vmProxyClick) != (null);
                    if (vmProxyClickJavaLangObjectNull) {


                        vmProxyClick.jumpMusic();
                    }
                }
                break;
            }
            // A card tap (id 2) leads to the same jumpMusic call as the flag icon (id 1).
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.proxyClick
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel.ProxyClick vmProxyClick = null;
                // vm.proxyClick != null
                boolean vmProxyClickJavaLangObjectNull = false;
                // vm
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmProxyClick = vm.getProxyClick();

                    vmProxyClickJavaLangObjectNull = (vmProxyClick) != (null);
                    if (vmProxyClickJavaLangObjectNull) {


                        vmProxyClick.jumpMusic();
                    }
                }
                break;
            }
            case 3: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.proxyClick
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel.ProxyClick vmProxyClick = null;
                // vm.proxyClick != null
                boolean vmProxyClickJavaLangObjectNull = false;
                // vm
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmProxyClick = vm.getProxyClick();

                    vmProxyClickJavaLangObjectNull = (vmProxyClick) != (null);
                    if (vmProxyClickJavaLangObjectNull) {


                        vmProxyClick.prev();
                    }
                }
                break;
            }
            case 4: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.proxyClick
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel.ProxyClick vmProxyClick = null;
                // vm.proxyClick != null
                boolean vmProxyClickJavaLangObjectNull = false;
                // vm
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmProxyClick = vm.getProxyClick();

                    vmProxyClickJavaLangObjectNull = (vmProxyClick) != (null);
                    if (vmProxyClickJavaLangObjectNull) {


                        vmProxyClick.playOrPause();
                    }
                }
                break;
            }
            case 5: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.proxyClick
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel.ProxyClick vmProxyClick = null;
                // vm.proxyClick != null
                boolean vmProxyClickJavaLangObjectNull = false;
                // vm
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmProxyClick = vm.getProxyClick();

                    vmProxyClickJavaLangObjectNull = (vmProxyClick) != (null);
                    if (vmProxyClickJavaLangObjectNull) {


                        vmProxyClick.next();
                    }
                }
                break;
            }
            // Id 6 comes from musicImageRightBottomLayout, whose alpha tracks lrcAlphaValue.
            case 6: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.proxyClick
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel.ProxyClick vmProxyClick = null;
                // vm.proxyClick != null
                boolean vmProxyClickJavaLangObjectNull = false;
                // vm
                com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmProxyClick = vm.getProxyClick();

                    vmProxyClickJavaLangObjectNull = (vmProxyClick) != (null);
                    if (vmProxyClickJavaLangObjectNull) {


                        vmProxyClick.toggleLrcView();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmLrcAlphaValue
        flag 1 (0x2L): vmMusicCoverUrl
        flag 2 (0x4L): controlContainer
        flag 3 (0x8L): vmControlContainerVisibility
        flag 4 (0x10L): lrcContainer
        flag 5 (0x20L): vmLrcContainerVisibility
        flag 6 (0x40L): vmClickable
        flag 7 (0x80L): vmAlphaValue
        flag 8 (0x100L): vmPlayOrPauseButtonImg
        flag 9 (0x200L): vmIconResId
        flag 10 (0x400L): vm
        flag 11 (0x800L): invalidateAll
    flag mapping end*/
}
