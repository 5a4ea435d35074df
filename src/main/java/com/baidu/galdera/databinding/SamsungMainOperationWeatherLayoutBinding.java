/*
 * Holds typed references to the views of the samsung_main_operation_weather_layout layout (loading
 * and refresh rows, city, scene, temperature, icon and container), along with the
 * MainOperationViewModel bound to them. Its static factories inflate that layout, or wrap an
 * existing view, through DataBindingUtil, and the overloads without a component use the default
 * one. The abstract setVm is implemented by a subclass that copies the model's values into these
 * views.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel;

public abstract class SamsungMainOperationWeatherLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final TextView weatherCity;

  @NonNull
  public final FrameLayout weatherContainer;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherScene;

  @NonNull
  public final TextView weatherTemperature;

  /**
   * Stores the model given to setVm; getVm returns it, and it stays null until a model is set.
   */
  @Bindable
  protected MainOperationViewModel mVm;

  protected SamsungMainOperationWeatherLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loading, LinearLayout refresh, TextView weatherCity,
      FrameLayout weatherContainer, ImageView weatherIcon, TextView weatherScene,
      TextView weatherTemperature) {
    // _localFieldCount tells the base class how many observable slots the concrete binding will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.refresh = refresh;
    this.weatherCity = weatherCity;
    this.weatherContainer = weatherContainer;
    this.weatherIcon = weatherIcon;
    this.weatherScene = weatherScene;
    this.weatherTemperature = weatherTemperature;
  }

  /**
   * Implementations must store the model in mVm and schedule a rebind.
   */
  public abstract void setVm(@Nullable MainOperationViewModel vm);

  @Nullable
  public MainOperationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungMainOperationWeatherLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationWeatherLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding class mapped to this layout id.
    return (SamsungMainOperationWeatherLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_main_operation_weather_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungMainOperationWeatherLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationWeatherLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the returned root is not attached to any
    // container.
    return (SamsungMainOperationWeatherLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_main_operation_weather_layout, null, false, component);
  }

  public static SamsungMainOperationWeatherLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungMainOperationWeatherLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view that must have been inflated from this same layout, otherwise the
    // cast fails.
    return (SamsungMainOperationWeatherLayoutBinding)bind(component, view, R.layout.samsung_main_operation_weather_layout);
  }
}
