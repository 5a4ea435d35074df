package com.baidu.galdera.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.mix.samsung.ui.viewmodel.MainViewModel;

/**
 * Binding for samsung_main_map_layout (the Samsung main page's map card, included by samsung_main_fragment_layout):
 * the frame the map's TextView texture goes into, and the page's MainViewModel as variable {@code vm}.
 */
public abstract class SamsungMainMapLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapTextureLayout;

  @Bindable
  protected MainViewModel mVm;

  protected SamsungMainMapLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapTextureLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapTextureLayout = mapTextureLayout;
  }

  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }
}
