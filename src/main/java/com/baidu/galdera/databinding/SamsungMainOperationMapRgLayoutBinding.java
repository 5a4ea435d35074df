/*
 * Holds typed references to the views of the samsung_main_operation_map_rg_layout layout, along
 * with the MainOperationViewModel bound to them. Its static factories inflate that layout, or wrap
 * an existing view, through DataBindingUtil. Each factory overload without a component argument
 * forwards to the overload that takes one, passing DataBindingUtil's default component. The
 * abstract setVm is left to a subclass (SamsungMainOperationMapRgLayoutBindingImpl), which copies
 * view-model values into these views and reads mVm on every rebind.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.baidu.carlife.view.MarqueeTextView;
import com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel;

public abstract class SamsungMainOperationMapRgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardMapDrivingMsg1Pad1;

  @NonNull
  public final LinearLayout estimateTimeDist;

  @NonNull
  public final TextView estimateTimeTxt;

  @NonNull
  public final ImageView imgNextDirection;

  @NonNull
  public final TextView remainDistTxt;

  @NonNull
  public final TextView txMi;

  @NonNull
  public final TextView txNextDirection;

  @NonNull
  public final MarqueeTextView txNextLocationName;

  @NonNull
  public final TextView txRemianingDistance;

  /**
   * Written only through setVm in the subclass and read back by getVm and by each rebind pass, so
   * it may be null until a view model is set.
   */
  @Bindable
  protected MainOperationViewModel mVm;

  /**
   * _localFieldCount sizes the set of observable slots the base class tracks; the subclass passes
   * 5, one per ObservableField it watches.
   */
  protected SamsungMainOperationMapRgLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardMapDrivingMsg1Pad1, LinearLayout estimateTimeDist,
      TextView estimateTimeTxt, ImageView imgNextDirection, TextView remainDistTxt, TextView txMi,
      TextView txNextDirection, MarqueeTextView txNextLocationName,
      TextView txRemianingDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMapDrivingMsg1Pad1 = cardMapDrivingMsg1Pad1;
    this.estimateTimeDist = estimateTimeDist;
    this.estimateTimeTxt = estimateTimeTxt;
    this.imgNextDirection = imgNextDirection;
    this.remainDistTxt = remainDistTxt;
    this.txMi = txMi;
    this.txNextDirection = txNextDirection;
    this.txNextLocationName = txNextLocationName;
    this.txRemianingDistance = txRemianingDistance;
  }

  /**
   * Implementations must store the model in mVm and schedule a rebind so the views pick up its
   * values.
   */
  public abstract void setVm(@Nullable MainOperationViewModel vm);

  @Nullable
  public MainOperationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungMainOperationMapRgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationMapRgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding class mapped to this layout id;
    // passing a different layout here would fail at runtime.
    return (SamsungMainOperationMapRgLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_main_operation_map_rg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungMainOperationMapRgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungMainOperationMapRgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the root view is detached and gets no
    // layout params from a container.
    return (SamsungMainOperationMapRgLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_main_operation_map_rg_layout, null, false, component);
  }

  public static SamsungMainOperationMapRgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungMainOperationMapRgLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of this layout instead of creating one; the view must come
    // from the same layout resource for the cast to succeed.
    return (SamsungMainOperationMapRgLayoutBinding)bind(component, view, R.layout.samsung_main_operation_map_rg_layout);
  }
}
