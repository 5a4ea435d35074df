/*
 * Holds the views of the main music card, meaning the previous, play-or-pause and next buttons,
 * the flag and corner images, their layouts and a click area. It also holds two nested bindings
 * for the control and lyric sub-layouts, plus a nullable view-model variable. The constructor
 * links both nested bindings to this one before storing the plain views. The static inflate and
 * bind factories all resolve to DataBindingUtil with the samsung_main_music_layout resource, using
 * the default component when none is given.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel;

public abstract class SamsungMainMusicLayoutBinding extends ViewDataBinding {
  /**
   * Binding for the included control sub-layout. Its own view model is separate from mVm unless
   * the implementation passes it down.
   */
  @NonNull
  public final SamsungMainMusicControlLayoutBinding controlContainer;

  /**
   * Binding for the included lyric sub-layout, linked the same way as controlContainer.
   */
  @NonNull
  public final SamsungMainMusicLrcLayoutBinding lrcContainer;

  @NonNull
  public final RelativeLayout musicCardClickArea;

  @NonNull
  public final LinearLayout musicCtrlLayout;

  @NonNull
  public final ImageView musicFlag;

  @NonNull
  public final ImageView musicImageRightBottom;

  @NonNull
  public final FrameLayout musicImageRightBottomLayout;

  @NonNull
  public final ImageView musicNext;

  @NonNull
  public final ImageView musicPlayOrPause;

  @NonNull
  public final ImageView musicPre;

  /**
   * Null until setVm stores a value. getVm returns it as is.
   */
  @Bindable
  protected MainMusicCardViewModel mVm;

  protected SamsungMainMusicLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SamsungMainMusicControlLayoutBinding controlContainer,
      SamsungMainMusicLrcLayoutBinding lrcContainer, RelativeLayout musicCardClickArea,
      LinearLayout musicCtrlLayout, ImageView musicFlag, ImageView musicImageRightBottom,
      FrameLayout musicImageRightBottomLayout, ImageView musicNext, ImageView musicPlayOrPause,
      ImageView musicPre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlContainer = controlContainer;
    // setContainedBinding makes this binding the container of the nested one, so the nested
    // binding's rebind requests are routed through this binding.
    setContainedBinding(this.controlContainer);
    this.lrcContainer = lrcContainer;
    setContainedBinding(this.lrcContainer);
    this.musicCardClickArea = musicCardClickArea;
    this.musicCtrlLayout = musicCtrlLayout;
    this.musicFlag = musicFlag;
    this.musicImageRightBottom = musicImageRightBottom;
    this.musicImageRightBottomLayout = musicImageRightBottomLayout;
    this.musicNext = musicNext;
    this.musicPlayOrPause = musicPlayOrPause;
    this.musicPre = musicPre;
  }

  /**
   * Implementations store the value in mVm. Without that store, getVm keeps returning the earlier
   * value.
   */
  public abstract void setVm(@Nullable MainMusicCardViewModel vm);

  @Nullable
  public MainMusicCardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungMainMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default component and leaves the parent and attach
    // choice to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<SamsungMainMusicLayoutBinding>inflate(inflater, R.layout.samsung_main_music_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SamsungMainMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root to a
    // container.
    return DataBindingUtil.<SamsungMainMusicLayoutBinding>inflate(inflater, R.layout.samsung_main_music_layout, null, false, bindingComponent);
  }

  public static SamsungMainMusicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungMainMusicLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view is the root of samsung_main_music_layout.
    return (SamsungMainMusicLayoutBinding)bind(bindingComponent, view, R.layout.samsung_main_music_layout);
  }
}
