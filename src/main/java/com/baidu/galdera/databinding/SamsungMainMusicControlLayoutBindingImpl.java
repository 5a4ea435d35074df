/*
 * Binds a music-card view model to the control layout. Artist and title flow both ways, the root
 * visibility and the cover image flow one way, and an image click is forwarded to the view model.
 * Changes reach the views through bits in mDirtyFlags. These bits are set by setVm, invalidateAll
 * and onFieldChange, which fires when one of five observed fields changes. executeBindings takes
 * the bits under the lock, re-reads only the affected fields, re-registers their observers and
 * updates only the views whose inputs changed.
 */
package com.baidu.galdera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback so the ClickListener built in the constructor can route image clicks
 * back to _internalCallbackOnClick.
 */
public class SamsungMainMusicControlLayoutBindingImpl extends SamsungMainMusicControlLayoutBinding implements com.baidu.carlife.binding.callback.ClickListener.ClickCallback {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings collects only the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root RelativeLayout, taken from bindings[0]. Its visibility follows
     * vm.controlContainerVisibility.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener musicArtistandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // When the artist view's text changes, the current text is written back into
        // vm.musicArtist. Nothing is written if vm or that field is null.
        @Override
        public void onChange() {
            // Inverse of vm.musicArtist.get()
            //         is vm.musicArtist.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(musicArtist);
            // vm.musicArtist != null
            boolean vmMusicArtistJavaLangObjectNull = false;
            // vm
            com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;
            // vm.musicArtist
            androidx.databinding.ObservableField<java.lang.String> vmMusicArtist = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMusicArtist = vm.getMusicArtist();

                vmMusicArtistJavaLangObjectNull = (vmMusicArtist) != (null);
                if (vmMusicArtistJavaLangObjectNull) {




                    vmMusicArtist.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener musicTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back as the artist listener, but from musicTitle into vm.musicTitle.
        @Override
        public void onChange() {
            // Inverse of vm.musicTitle.get()
            //         is vm.musicTitle.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(musicTitle);
            // vm.musicTitle
            androidx.databinding.ObservableField<java.lang.String> vmMusicTitle = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.musicTitle != null
            boolean vmMusicTitleJavaLangObjectNull = false;
            // vm
            com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMusicTitle = vm.getMusicTitle();

                vmMusicTitleJavaLangObjectNull = (vmMusicTitle) != (null);
                if (vmMusicTitleJavaLangObjectNull) {




                    vmMusicTitle.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 cover URL, 0x2 post drawable, 0x4 visibility, 0x8 artist, 0x10 title, 0x20
     * vm replaced, 0x40 full rebind. It starts at -1 (all bits set) until the constructor's
     * invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    public SamsungMainMusicControlLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 makes mapBindings collect the views tagged 0 to 3 into an array indexed by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SamsungMainMusicControlLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed-field slots, matching local field ids 0–4 in onFieldChange.
        // Index 3 is the artist view, 1 the image and 2 the title.
        super(bindingComponent, root, 5
            , (com.baidu.carlife.view.MarqueeTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.baidu.carlife.view.MarqueeTextView) bindings[2]
            );
        // Clearing the tags removes the binding markers left by inflation. setRootTag then marks
        // the root so that a later bind call on it finds this binding.
        this.musicArtist.setTag(null);
        this.musicImage.setTag(null);
        this.musicTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.baidu.carlife.binding.callback.ClickListener(this, 1);
        // A full invalidation here makes the first executeBindings attach the text watchers and
        // the click listener, and read every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. 0x40 is inside every mask in executeBindings (0x63,
                // 0x64, 0x68, 0x70), so this one bit refreshes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is treated as vm. For example, setVariable(2, null) clears vm and
        // returns true, while any other id changes nothing and returns false.
        if (2 == variableId) {
            setVm((com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is part of every per-field mask, so a new vm reloads all fields and moves the
            // observers onto its fields. Because 0x40 is not set, the watchers and click listener
            // are not reattached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings: 0 cover
        // URL, 1 drawable, 2 visibility, 3 artist, 4 title. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMusicCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPostDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeVmControlContainerVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmMusicArtist((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmMusicTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMusicCoverUrl(androidx.databinding.ObservableField<java.lang.String> VmMusicCoverUrl, int fieldId) {
        // Only fieldId 0 marks the field dirty and asks for a rebind. Any other property id
        // returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPostDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmPostDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmControlContainerVisibility(androidx.databinding.ObservableField<java.lang.Integer> VmControlContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMusicArtist(androidx.databinding.ObservableField<java.lang.String> VmMusicArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMusicTitle(androidx.databinding.ObservableField<java.lang.String> VmMusicTitle, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags under one lock means a change arriving during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field vmMusicArtistGet
        java.lang.String vmMusicArtistGet = null;
        // field vmMusicTitleGet
        java.lang.String vmMusicTitleGet = null;
        // field vmMusicCoverUrlGet
        java.lang.String vmMusicCoverUrlGet = null;
        // field vmPostDrawableGet
        android.graphics.drawable.Drawable vmPostDrawableGet = null;
        // field vmControlContainerVisibilityGet
        java.lang.Integer vmControlContainerVisibilityGet = null;
        // field vmControlContainerVisibility
        androidx.databinding.ObservableField<java.lang.Integer> vmControlContainerVisibility = null;
        // field vmMusicTitle
        androidx.databinding.ObservableField<java.lang.String> vmMusicTitle = null;
        // field vm
        com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;
        // field vmMusicArtist
        androidx.databinding.ObservableField<java.lang.String> vmMusicArtist = null;
        // field vmPostDrawable
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmPostDrawable = null;
        // field safeUnboxVmControlContainerVisibilityGet
        int safeUnboxVmControlContainerVisibilityGet = 0;
        // field vmMusicCoverUrl
        androidx.databinding.ObservableField<java.lang.String> vmMusicCoverUrl = null;

        // 0x7f covers all seven bits. When none is set, no field is read and every view block
        // below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x63 is 0x40, 0x20, 0x2 and 0x1 together. The URL and the drawable are re-read
            // together because bindLoadCover takes both, so a drawable-only change (0x2) also
            // re-reads the URL.
            if ((dirtyFlags & 0x63L) != 0) {

                    if (vm != null) {
                        // read vm.musicCoverUrl
                        vmMusicCoverUrl = vm.getMusicCoverUrl();
                        // read vm.postDrawable
                        vmPostDrawable = vm.getPostDrawable();
                    }
                    // With a null vm these calls pass null, which drops the observers held in
                    // slots 0 and 1 for the previous fields.
                    updateRegistration(0, vmMusicCoverUrl);
                    updateRegistration(1, vmPostDrawable);


                    if (vmMusicCoverUrl != null) {
                        // read vm.musicCoverUrl.get()
                        vmMusicCoverUrlGet = vmMusicCoverUrl.get();
                    }
                    if (vmPostDrawable != null) {
                        // read vm.postDrawable.get()
                        vmPostDrawableGet = vmPostDrawable.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.controlContainerVisibility
                        vmControlContainerVisibility = vm.getControlContainerVisibility();
                    }
                    updateRegistration(2, vmControlContainerVisibility);


                    if ((dirtyFlags & 0x64L) != 0) {

                            if (vmControlContainerVisibility != null) {
                                // read vm.controlContainerVisibility.get()
                                vmControlContainerVisibilityGet = vmControlContainerVisibility.get();
                            }


                            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.controlContainerVisibility.get())
                            safeUnboxVmControlContainerVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(vmControlContainerVisibilityGet);
                    }
            }
            // 0x68 covers the artist: full rebind, vm change or artist change.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.musicArtist
                        vmMusicArtist = vm.getMusicArtist();
                    }
                    updateRegistration(3, vmMusicArtist);


                    if (vmMusicArtist != null) {
                        // read vm.musicArtist.get()
                        vmMusicArtistGet = vmMusicArtist.get();
                    }
            }
            // 0x70 covers the title in the same way with bit 0x10.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.musicTitle
                        vmMusicTitle = vm.getMusicTitle();
                    }
                    updateRegistration(4, vmMusicTitle);


                    if (vmMusicTitle != null) {
                        // read vm.musicTitle.get()
                        vmMusicTitleGet = vmMusicTitle.get();
                    }
            }
        }
        // Each view block repeats the mask of its read block, so a view is touched only when its
        // input was recomputed. A null vm or field leaves the value null, which clears the text.
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView0.setVisibility(safeUnboxVmControlContainerVisibilityGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.musicArtist, vmMusicArtistGet);
        }
        // 0x40 is set only by invalidateAll, so the text watchers and the click listener are
        // attached again only on a full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.musicArtist, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, musicArtistandroidTextAttrChanged);
            this.musicImage.setOnClickListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.musicTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, musicTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            // Receives both the URL and the drawable, and either may be null.
            com.baidu.mix.samsung.ui.ext.BindingAdaptersKt.bindLoadCover(this.musicImage, vmMusicCoverUrlGet, vmPostDrawableGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.musicTitle, vmMusicTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The click does nothing when vm or its proxyClick is null. The source id and the clicked
        // view are not used.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            // vm.proxyClick
            com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel.ProxyClick vmProxyClick = vm.getProxyClick();
            if (vmProxyClick != null) {
                vmProxyClick.jumpMusic();
            }
        }
    }

}
