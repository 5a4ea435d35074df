package com.baidu.galdera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for samsung_app_manager_layout (the Samsung launcher's app manager): tab host and tabs, back button, the
 * pages and the page up/down buttons. The layout declares no variables.
 */
public abstract class SamsungAppManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout rvBtOp;

  @NonNull
  public final ImageView rvBtUp;

  @NonNull
  public final ImageView rvBtDown;

  protected SamsungAppManagerLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TabHost tabhost, TabWidget tabs, ImageView backImg, ViewPager viewPager, LinearLayout rvBtOp, ImageView rvBtUp,
      ImageView rvBtDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.backImg = backImg;
    this.viewPager = viewPager;
    this.rvBtOp = rvBtOp;
    this.rvBtUp = rvBtUp;
    this.rvBtDown = rvBtDown;
  }
}
