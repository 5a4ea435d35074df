/*
 * Exposes the views of the music control layout, which are the artist and title marquee texts and
 * the cover image, together with a nullable view-model variable. Static factories either inflate
 * that layout or attach to an already inflated view. Each inflate overload ends in
 * DataBindingUtil.inflate with the same layout resource. An overload given no DataBindingComponent
 * uses the default component, and an overload given no parent passes a null parent with
 * attachToRoot false. Subclasses must implement setVm, and getVm returns whatever value was last
 * stored in mVm.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;
import com.baidu.carlife.view.MarqueeTextView;
import com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel;

public abstract class SamsungMainMusicControlLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeTextView musicArtist;

  @NonNull
  public final ImageView musicImage;

  @NonNull
  public final MarqueeTextView musicTitle;

  /**
   * Null until setVm runs. In SamsungMainMusicControlLayoutBindingImpl it feeds every view update,
   * both two-way text listeners and the image click handler.
   */
  @Bindable
  protected MainMusicCardViewModel mVm;

  /**
   * The view references are assigned once here and stay final. _localFieldCount is passed on to
   * ViewDataBinding, which keeps that many observable-field listener slots.
   */
  protected SamsungMainMusicControlLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MarqueeTextView musicArtist, ImageView musicImage,
      MarqueeTextView musicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicArtist = musicArtist;
    this.musicImage = musicImage;
    this.musicTitle = musicTitle;
  }

  /**
   * Implementations store the value in mVm. In SamsungMainMusicControlLayoutBindingImpl this also
   * marks the vm dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable MainMusicCardViewModel vm);

  @Nullable
  public MainMusicCardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungMainMusicControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainMusicControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<SamsungMainMusicControlLayoutBinding>inflate(inflater, R.layout.samsung_main_music_control_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SamsungMainMusicControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainMusicControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return DataBindingUtil.<SamsungMainMusicControlLayoutBinding>inflate(inflater, R.layout.samsung_main_music_control_layout, null, false, bindingComponent);
  }

  public static SamsungMainMusicControlLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungMainMusicControlLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view is the root of samsung_main_music_control_layout or was bound as
    // that layout.
    return (SamsungMainMusicControlLayoutBinding)bind(bindingComponent, view, R.layout.samsung_main_music_control_layout);
  }
}
