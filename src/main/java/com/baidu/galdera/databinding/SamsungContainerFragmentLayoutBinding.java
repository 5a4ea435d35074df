package com.baidu.galdera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mix.samsung.ui.data.SamsungPagerIndicator;

/**
 * Binding for samsung_container_fragment_layout (the Samsung launcher's page container): its pager, the page dots and
 * the previous/next buttons. The layout declares no variables.
 */
public abstract class SamsungContainerFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager containerViewPager;

  @NonNull
  public final SamsungPagerIndicator viewPagerIndex;

  @NonNull
  public final LinearLayout vpBtOp;

  @NonNull
  public final ImageView vpBtPre;

  @NonNull
  public final ImageView vpBtNext;

  protected SamsungContainerFragmentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ViewPager containerViewPager, SamsungPagerIndicator viewPagerIndex, LinearLayout vpBtOp,
      ImageView vpBtPre, ImageView vpBtNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerViewPager = containerViewPager;
    this.viewPagerIndex = viewPagerIndex;
    this.vpBtOp = vpBtOp;
    this.vpBtPre = vpBtPre;
    this.vpBtNext = vpBtNext;
  }
}
