/*
 * Declares the typed view holder for the dock layout: ten view references, each assigned once in
 * the constructor, plus static factories that inflate or bind that layout. Each inflate or bind
 * overload without a component argument forwards to its sibling with DataBindingUtil's default
 * component. The sibling casts whatever DataBindingUtil returns to this type.
 * SamsungActivityDockLayoutBindingImpl is the subclass that looks up the views and passes them to
 * the constructor.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public abstract class SamsungActivityDockLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBixbyVoice;

  @NonNull
  public final ImageView buttonHome;

  @NonNull
  public final ImageView buttonMap;

  @NonNull
  public final ImageView buttonOwner;

  @NonNull
  public final ImageView buttonPhone;

  @NonNull
  public final ImageView buttonXiaodu;

  @NonNull
  public final RelativeLayout lytHomeVoice;

  @NonNull
  public final LinearLayout mainPanelContainer;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final ImageView voiceNoPermissionsTip;

  /**
   * Copies each looked-up view into its final field after the superclass stores the root and
   * _localFieldCount, the number of observable fields the subclass tracks.
   */
  protected SamsungActivityDockLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonBixbyVoice, ImageView buttonHome, ImageView buttonMap, ImageView buttonOwner,
      ImageView buttonPhone, ImageView buttonXiaodu, RelativeLayout lytHomeVoice,
      LinearLayout mainPanelContainer, TextView textTime, ImageView voiceNoPermissionsTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBixbyVoice = buttonBixbyVoice;
    this.buttonHome = buttonHome;
    this.buttonMap = buttonMap;
    this.buttonOwner = buttonOwner;
    this.buttonPhone = buttonPhone;
    this.buttonXiaodu = buttonXiaodu;
    this.lytHomeVoice = lytHomeVoice;
    this.mainPanelContainer = mainPanelContainer;
    this.textTime = textTime;
    this.voiceNoPermissionsTip = voiceNoPermissionsTip;
  }

  /**
   * Inflates the dock layout as a child of root, attaching it only when attachToRoot is true, with
   * the default binding component.
   */
  @NonNull
  public static SamsungActivityDockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the dock layout id to DataBindingUtil.inflate and narrows the generic result to this
   * binding type.
   */
  @NonNull
  public static SamsungActivityDockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (SamsungActivityDockLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_activity_dock_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static SamsungActivityDockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungActivityDockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SamsungActivityDockLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_activity_dock_layout, null, false, component);
  }

  /**
   * Wraps a dock view that is already inflated instead of creating a new one.
   */
  public static SamsungActivityDockLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with the dock layout id, so the given view is matched
   * against that layout.
   */
  public static SamsungActivityDockLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (SamsungActivityDockLayoutBinding)bind(component, view, R.layout.samsung_activity_dock_layout);
  }
}
