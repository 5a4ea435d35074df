/*
 * Binding handle for samsung_wireless_connect_more_fragment_layout. It exposes four views with ids
 * and one data variable, a WirelessAutoConnectViewModel held in mVm. The constructor sets the
 * views once. The view model is set later through the abstract setVm and read back with getVm. The
 * inflate and bind overloads mirror those of the connect layout binding, each going through
 * DataBindingUtil with this layout's id and with the default component when none is given.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.WirelessAutoConnectViewModel;

public abstract class SamsungWirelessConnectMoreFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlControlPlate;

  @NonNull
  public final ImageView switchAutoConnect;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvPlateControl;

  @Bindable
  protected WirelessAutoConnectViewModel mVm;

  /**
   * Views arrive in alphabetical order by field name, and the subclass supplies each one from its
   * mapped array.
   */
  protected SamsungWirelessConnectMoreFragmentLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout rlControlPlate, ImageView switchAutoConnect,
      View titleBar, TextView tvPlateControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlControlPlate = rlControlPlate;
    this.switchAutoConnect = switchAutoConnect;
    this.titleBar = titleBar;
    this.tvPlateControl = tvPlateControl;
  }

  /**
   * The subclass decides whether setting the value schedules a rebind.
   */
  public abstract void setVm(@Nullable WirelessAutoConnectViewModel vm);

  /**
   * Returns null when no view model has been set.
   */
  @Nullable
  public WirelessAutoConnectViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungWirelessConnectMoreFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungWirelessConnectMoreFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds as long as the binding class chosen for this layout id extends this type.
    return (SamsungWirelessConnectMoreFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_wireless_connect_more_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungWirelessConnectMoreFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view, so the caller must add the root to a
    // container and give it layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungWirelessConnectMoreFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return (SamsungWirelessConnectMoreFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_wireless_connect_more_fragment_layout, null, false, component);
  }

  public static SamsungWirelessConnectMoreFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungWirelessConnectMoreFragmentLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolves the binding class from this layout id for a view that was already inflated.
    return (SamsungWirelessConnectMoreFragmentLayoutBinding)bind(component, view, R.layout.samsung_wireless_connect_more_fragment_layout);
  }
}
