package com.baidu.galdera.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for samsung_main_fragment_layout (the Samsung main page): the included map card and the frames the
 * operation and music card fragments go into. The layout declares no variables.
 */
public abstract class SamsungMainFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SamsungMainMapLayoutBinding mapCard;

  @NonNull
  public final FrameLayout operationCardFragment;

  @NonNull
  public final FrameLayout musicCardFragment;

  protected SamsungMainFragmentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SamsungMainMapLayoutBinding mapCard, FrameLayout operationCardFragment,
      FrameLayout musicCardFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapCard = mapCard;
    setContainedBinding(this.mapCard);
    this.operationCardFragment = operationCardFragment;
    this.musicCardFragment = musicCardFragment;
  }
}
