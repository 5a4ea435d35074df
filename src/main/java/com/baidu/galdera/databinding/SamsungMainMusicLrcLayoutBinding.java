/*
 * Declares the binding type for the layout that holds lrcView. It keeps a reference to that view
 * and to the bound view model, and leaves setVm to an implementation. Its static factories either
 * inflate the layout or attach to an already inflated view, and all of them hand the work to
 * DataBindingUtil with the layout's resource id.
 */
package com.baidu.galdera.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SamsungMainMusicLrcLayoutBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel mVm;
    // views
    @NonNull
    public final com.baidu.mix.samsung.ui.ext.SamsungLrcListView lrcView;


    /**
     * The local field count goes straight to the base class. lrcView comes from the caller's
     * mapped view array.
     */
    protected SamsungMainMusicLrcLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.baidu.mix.samsung.ui.ext.SamsungLrcListView lrcView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lrcView = lrcView;
    }
    /**
     * The implementation stores the model in mVm. getVm returns the last value stored, or null
     * before any.
     */
    public abstract void setVm(@Nullable com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel Vm);
    @Nullable
    public com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel getVm() {
        return mVm;
    }
    /**
     * Overloads without a component use DataBindingUtil's default component. With attachToRoot
     * false, the caller adds the root view itself.
     */
    @NonNull
    public static SamsungMainMusicLrcLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SamsungMainMusicLrcLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<SamsungMainMusicLrcLayoutBinding>inflate(inflater, com.baidu.galdera.R.layout.samsung_main_music_lrc_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SamsungMainMusicLrcLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SamsungMainMusicLrcLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<SamsungMainMusicLrcLayoutBinding>inflate(inflater, com.baidu.galdera.R.layout.samsung_main_music_lrc_layout, null, false, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static SamsungMainMusicLrcLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SamsungMainMusicLrcLayoutBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (SamsungMainMusicLrcLayoutBinding)bind(bindingComponent, view, com.baidu.galdera.R.layout.samsung_main_music_lrc_layout);
    }
}
