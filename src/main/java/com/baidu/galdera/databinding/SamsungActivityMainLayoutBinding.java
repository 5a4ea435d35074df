/*
 * Typed holder for the main layout, which pairs a ViewPager with the dock layout included as a
 * nested binding. The constructor records the nested SamsungActivityDockLayoutBinding and
 * registers it as a contained binding, so the outer binding drives the inner one. The inflate and
 * bind overloads follow the dock binding's pattern: forms without a component use
 * DataBindingUtil's default component, and the others cast what DataBindingUtil returns.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.R;

public abstract class SamsungActivityMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager activityViewPager;

  /**
   * Binding object of the included dock layout, not a View; the dock's views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final SamsungActivityDockLayoutBinding mainDockContainer;

  protected SamsungActivityMainLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ViewPager activityViewPager, SamsungActivityDockLayoutBinding mainDockContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityViewPager = activityViewPager;
    this.mainDockContainer = mainDockContainer;
    // Marks the dock binding as owned by this one, so rebind requests raised by the dock are
    // routed through this parent.
    setContainedBinding(this.mainDockContainer);
  }

  @NonNull
  public static SamsungActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Narrows DataBindingUtil's result for the main layout id to this binding type.
    return (SamsungActivityMainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_activity_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SamsungActivityMainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_activity_main_layout, null, false, component);
  }

  /**
   * Binds an already inflated main layout view using the default component.
   */
  public static SamsungActivityMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungActivityMainLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (SamsungActivityMainLayoutBinding)bind(component, view, R.layout.samsung_activity_main_layout);
  }
}
