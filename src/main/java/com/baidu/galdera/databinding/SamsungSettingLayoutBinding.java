/*
 * Declares the binding for the settings layout: three TextViews fixed by the constructor, plus
 * static helpers that either inflate the layout resource or bind an already inflated view, all
 * through DataBindingUtil.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public abstract class SamsungSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView appHelper;

  @NonNull
  public final TextView appManager;

  @NonNull
  public final TextView backText;

  protected SamsungSettingLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView appHelper, TextView appManager, TextView backText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appHelper = appHelper;
    this.appManager = appManager;
    this.backText = backText;
  }

  @NonNull
  public static SamsungSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component pass DataBindingUtil's default component and delegate to
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because this layout resource maps to this binding type; attachToRoot decides
    // whether the new view is added to root.
    return (SamsungSettingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.samsung_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing no parent and false creates the view unattached, so no layout params from a parent
    // are applied.
    return (SamsungSettingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.samsung_setting_layout, null, false, component);
  }

  public static SamsungSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungSettingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of this layout, already inflated; the base bind resolves the binding
    // for this layout id, and the cast relies on that mapping.
    return (SamsungSettingLayoutBinding)bind(component, view, R.layout.samsung_setting_layout);
  }
}
