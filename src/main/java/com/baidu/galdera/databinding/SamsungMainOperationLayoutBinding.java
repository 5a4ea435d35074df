/*
 * Declares the binding for the main operation screen. It exposes the included map card binding,
 * the vertical card pager, the page indicator and the bound view model. Static inflate and bind
 * overloads resolve to R.layout.samsung_main_operation_layout, and the shorter ones supply the
 * default binding component before delegating.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;
import com.baidu.che.codriver.widget.VerticalViewPager;
import com.baidu.mix.samsung.ui.data.SamsungOperationPagerIndicator;
import com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel;

public abstract class SamsungMainOperationLayoutBinding extends ViewDataBinding {
  /**
   * Binding of the included map card layout; the subclass forwards invalidation, pending checks,
   * lifecycle owner and binding execution to it.
   */
  @NonNull
  public final SamsungMainOperationMapRgLayoutBinding mapCardRoot;

  @NonNull
  public final VerticalViewPager operationCardPager;

  @NonNull
  public final SamsungOperationPagerIndicator viewPagerIndex;

  /**
   * Set through setVm and read in executeBindings to drive the indicator's visibility; it is null
   * until set.
   */
  @Bindable
  protected MainOperationViewModel mVm;

  protected SamsungMainOperationLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SamsungMainOperationMapRgLayoutBinding mapCardRoot,
      VerticalViewPager operationCardPager, SamsungOperationPagerIndicator viewPagerIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapCardRoot = mapCardRoot;
    // Registers the included binding as contained by this one, so that the two are linked for
    // rebinding.
    setContainedBinding(this.mapCardRoot);
    this.operationCardPager = operationCardPager;
    this.viewPagerIndex = viewPagerIndex;
  }

  /**
   * Implementations store the model and schedule a rebind, so the indicator visibility is
   * recomputed.
   */
  public abstract void setVm(@Nullable MainOperationViewModel vm);

  @Nullable
  public MainOperationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungMainOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a parent, layout params come from it, and attachToRoot decides whether the view is
    // added to it.
    return DataBindingUtil.<SamsungMainOperationLayoutBinding>inflate(inflater, R.layout.samsung_main_operation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungMainOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attach, so the caller adds the returned root view.
    return DataBindingUtil.<SamsungMainOperationLayoutBinding>inflate(inflater, R.layout.samsung_main_operation_layout, null, false, component);
  }

  public static SamsungMainOperationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungMainOperationLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout; the cast relies on that layout id.
    return (SamsungMainOperationLayoutBinding)bind(component, view, R.layout.samsung_main_operation_layout);
  }
}
