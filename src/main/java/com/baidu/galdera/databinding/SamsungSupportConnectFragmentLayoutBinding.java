/*
 * Declares the binding for the support-connect fragment layout: seven views in public final
 * fields, a bindable view model field mVm whose setter the concrete class supplies, and static
 * helpers that inflate the layout or bind an existing root through DataBindingUtil. Callers reach
 * the views through these fields and the view model through getVm.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.SupportConnectViewModel;

public abstract class SamsungSupportConnectFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btChangeSupportConnect;

  @NonNull
  public final RelativeLayout footLayout;

  @NonNull
  public final ImageView rvBtDown;

  @NonNull
  public final LinearLayout rvBtOp;

  @NonNull
  public final ImageView rvBtUp;

  @NonNull
  public final ScrollView scrollView;

  /**
   * titleBar is typed as a plain View, so callers must cast it to reach anything more specific.
   */
  @NonNull
  public final View titleBar;

  /**
   * Protected and bindable so the subclass setter can write it; getVm returns whatever was last
   * stored, or null before any call.
   */
  @Bindable
  protected SupportConnectViewModel mVm;

  protected SamsungSupportConnectFragmentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btChangeSupportConnect, RelativeLayout footLayout,
      ImageView rvBtDown, LinearLayout rvBtOp, ImageView rvBtUp, ScrollView scrollView,
      View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangeSupportConnect = btChangeSupportConnect;
    this.footLayout = footLayout;
    this.rvBtDown = rvBtDown;
    this.rvBtOp = rvBtOp;
    this.rvBtUp = rvBtUp;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  /**
   * The concrete binding implements this, and its setVariable sends id 2 here as well.
   */
  public abstract void setVm(@Nullable SupportConnectViewModel vm);

  @Nullable
  public SupportConnectViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungSupportConnectFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument form, which
    // performs the inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungSupportConnectFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (SamsungSupportConnectFragmentLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.samsung_support_connect_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungSupportConnectFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungSupportConnectFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false: the view is created unattached, without layout params from a parent.
    return (SamsungSupportConnectFragmentLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.samsung_support_connect_fragment_layout, null, false, component);
  }

  public static SamsungSupportConnectFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungSupportConnectFragmentLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of this layout; the cast relies on the layout id mapping to this
    // binding type.
    return (SamsungSupportConnectFragmentLayoutBinding)bind(component, view, R.layout.samsung_support_connect_fragment_layout);
  }
}
