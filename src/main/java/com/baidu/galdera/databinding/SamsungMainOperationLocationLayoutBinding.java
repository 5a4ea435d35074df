/*
 * Declares the binding for the location card, with go-home and go-company button rows, their
 * images and the bound view model. Static inflate and bind overloads resolve to
 * R.layout.samsung_main_operation_location_layout, and the shorter ones supply the default binding
 * component before delegating.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel;

public abstract class SamsungMainOperationLocationLayoutBinding extends ViewDataBinding {
  /**
   * Button rows; the subclass gives each row its own click listener that calls the view model's
   * go-company or go-home action.
   */
  @NonNull
  public final LinearLayout cardBtGoCompany;

  @NonNull
  public final LinearLayout cardBtGoHome;

  @NonNull
  public final ImageView imgCompany;

  @NonNull
  public final ImageView imgHome;

  /**
   * The click paths read this at tap time; while it is null, taps do nothing.
   */
  @Bindable
  protected MainOperationViewModel mVm;

  protected SamsungMainOperationLocationLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LinearLayout cardBtGoCompany, LinearLayout cardBtGoHome,
      ImageView imgCompany, ImageView imgHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBtGoCompany = cardBtGoCompany;
    this.cardBtGoHome = cardBtGoHome;
    this.imgCompany = imgCompany;
    this.imgHome = imgHome;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setVm(@Nullable MainOperationViewModel vm);

  @Nullable
  public MainOperationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungMainOperationLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a parent, layout params come from it, and attachToRoot decides whether the view is
    // added to it.
    return DataBindingUtil.<SamsungMainOperationLocationLayoutBinding>inflate(inflater, R.layout.samsung_main_operation_location_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungMainOperationLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation with a null parent and no attach, so the caller adds the root view.
    return DataBindingUtil.<SamsungMainOperationLocationLayoutBinding>inflate(inflater, R.layout.samsung_main_operation_location_layout, null, false, component);
  }

  public static SamsungMainOperationLocationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungMainOperationLocationLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of this layout; the cast relies on that layout id.
    return (SamsungMainOperationLocationLayoutBinding)bind(component, view, R.layout.samsung_main_operation_location_layout);
  }
}
