/*
 * Declares the binding for the helper-connect layout. It holds the layout's helperConnect text
 * view and the bound view model. Its static inflate and bind entry points all resolve to
 * R.layout.samsung_main_operation_helper_connect_layout. Each short overload fills in the default
 * binding component and delegates to a fuller one, so callers hold this abstract type while
 * DataBindingUtil supplies the concrete binding.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel;

public abstract class SamsungMainOperationHelperConnectLayoutBinding extends ViewDataBinding {
  /**
   * Bound view model, assigned in setVm and read by the subclass when a click arrives; it stays
   * null until setVm is called.
   */
  @Bindable
  protected MainOperationViewModel mVm;

  @NonNull
  public final TextView helperConnect;

  protected SamsungMainOperationHelperConnectLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextView helperConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helperConnect = helperConnect;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind.
   */
  public abstract void setVm(@Nullable MainOperationViewModel vm);

  @Nullable
  public MainOperationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungMainOperationHelperConnectLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationHelperConnectLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With a parent, the inflater takes layout params from it, and attachToRoot decides whether
    // the new view is added to it.
    return DataBindingUtil.<SamsungMainOperationHelperConnectLayoutBinding>inflate(inflater, R.layout.samsung_main_operation_helper_connect_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungMainOperationHelperConnectLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationHelperConnectLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
    // returned root view itself.
    return DataBindingUtil.<SamsungMainOperationHelperConnectLayoutBinding>inflate(inflater, R.layout.samsung_main_operation_helper_connect_layout, null, false, component);
  }

  public static SamsungMainOperationHelperConnectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungMainOperationHelperConnectLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout; the cast relies on the view coming from that
    // layout id.
    return (SamsungMainOperationHelperConnectLayoutBinding)bind(component, view, R.layout.samsung_main_operation_helper_connect_layout);
  }
}
