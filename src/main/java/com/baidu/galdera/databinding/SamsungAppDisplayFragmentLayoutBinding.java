/*
 * Typed holder for the app display fragment layout: a RecyclerView, a round user icon, a user name
 * text and one bindable variable of type AppDisplayViewModel. The subclass implements setVm to
 * store the model and schedule a rebind. getVm returns whatever was stored last, which is null
 * until a model is set. The inflate and bind overloads mirror the other bindings and default to
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.AppDisplayViewModel;
import com.baidu.navisdk.ui.widget.CircleImageView;

public abstract class SamsungAppDisplayFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Written only through setVm in the subclass, and read by getVm and by the subclass's bindings,
   * inverse listener and click handler.
   */
  @Bindable
  protected AppDisplayViewModel mVm;

  protected SamsungAppDisplayFragmentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView, CircleImageView userIcon, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  /**
   * Implementations store vm, mark it dirty and request a rebind; passing null is allowed.
   */
  public abstract void setVm(@Nullable AppDisplayViewModel vm);

  @Nullable
  public AppDisplayViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SamsungAppDisplayFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungAppDisplayFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the fragment layout id and narrows the result to this binding type.
    return (SamsungAppDisplayFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_app_display_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SamsungAppDisplayFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungAppDisplayFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SamsungAppDisplayFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_app_display_fragment_layout, null, false, component);
  }

  /**
   * Binds an existing fragment layout view using the default component.
   */
  public static SamsungAppDisplayFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungAppDisplayFragmentLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (SamsungAppDisplayFragmentLayoutBinding)bind(component, view, R.layout.samsung_app_display_fragment_layout);
  }
}
