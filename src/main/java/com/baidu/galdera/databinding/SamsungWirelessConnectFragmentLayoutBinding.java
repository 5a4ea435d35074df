/*
 * Typed access to the views of the samsung_wireless_connect_fragment_layout, with one final
 * reference for each view that has an id, so callers never search the tree themselves. Every
 * static inflate and bind overload ends in DataBindingUtil or ViewDataBinding with this layout's
 * resource id, and the result is cast to this type. The overloads without a DataBindingComponent
 * pass the default component, so both forms behave the same when no custom component is installed.
 * The constructor sets the field values once and nothing reassigns them.
 */
package com.baidu.galdera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

/**
 * Abstract, so instances come from a subclass that builds the array of mapped views and are
 * reached through the static inflate and bind methods.
 */
public abstract class SamsungWirelessConnectFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView content;

  /**
   * Typed as a plain View rather than a specific widget, so callers must cast it to use widget
   * methods.
   */
  @NonNull
  public final View planLine;

  @NonNull
  public final ImageView rvBtDown;

  @NonNull
  public final LinearLayout rvBtOp;

  @NonNull
  public final ImageView rvBtUp;

  /**
   * Also a plain View, like planLine.
   */
  @NonNull
  public final View titleBar;

  /**
   * Plan one and plan two each have a heading, four step texts and one help text per step, which
   * gives eighteen TextView fields for the two plans.
   */
  @NonNull
  public final TextView titleStepPlanOne;

  @NonNull
  public final TextView titleStepPlanOneStepFour;

  @NonNull
  public final TextView titleStepPlanOneStepFourHelp;

  @NonNull
  public final TextView titleStepPlanOneStepOne;

  @NonNull
  public final TextView titleStepPlanOneStepOneHelp;

  @NonNull
  public final TextView titleStepPlanOneStepThree;

  @NonNull
  public final TextView titleStepPlanOneStepThreeHelp;

  @NonNull
  public final TextView titleStepPlanOneStepTwo;

  @NonNull
  public final TextView titleStepPlanOneStepTwoHelp;

  @NonNull
  public final TextView titleStepPlanTwo;

  @NonNull
  public final TextView titleStepPlanTwoStepFour;

  @NonNull
  public final TextView titleStepPlanTwoStepFourHelp;

  @NonNull
  public final TextView titleStepPlanTwoStepOne;

  @NonNull
  public final TextView titleStepPlanTwoStepOneHelp;

  @NonNull
  public final TextView titleStepPlanTwoStepThree;

  @NonNull
  public final TextView titleStepPlanTwoStepThreeHelp;

  @NonNull
  public final TextView titleStepPlanTwoStepTwo;

  @NonNull
  public final TextView titleStepPlanTwoStepTwoHelp;

  @NonNull
  public final TextView titleStepTip;

  @NonNull
  public final TextView wirelessMore;

  /**
   * Parameters follow alphabetical field order, not layout order. The subclass picks each argument
   * from its mapped view array by index, so any change to this order must be matched there.
   */
  protected SamsungWirelessConnectFragmentLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ScrollView content, View planLine, ImageView rvBtDown,
      LinearLayout rvBtOp, ImageView rvBtUp, View titleBar, TextView titleStepPlanOne,
      TextView titleStepPlanOneStepFour, TextView titleStepPlanOneStepFourHelp,
      TextView titleStepPlanOneStepOne, TextView titleStepPlanOneStepOneHelp,
      TextView titleStepPlanOneStepThree, TextView titleStepPlanOneStepThreeHelp,
      TextView titleStepPlanOneStepTwo, TextView titleStepPlanOneStepTwoHelp,
      TextView titleStepPlanTwo, TextView titleStepPlanTwoStepFour,
      TextView titleStepPlanTwoStepFourHelp, TextView titleStepPlanTwoStepOne,
      TextView titleStepPlanTwoStepOneHelp, TextView titleStepPlanTwoStepThree,
      TextView titleStepPlanTwoStepThreeHelp, TextView titleStepPlanTwoStepTwo,
      TextView titleStepPlanTwoStepTwoHelp, TextView titleStepTip, TextView wirelessMore) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.planLine = planLine;
    this.rvBtDown = rvBtDown;
    this.rvBtOp = rvBtOp;
    this.rvBtUp = rvBtUp;
    this.titleBar = titleBar;
    this.titleStepPlanOne = titleStepPlanOne;
    this.titleStepPlanOneStepFour = titleStepPlanOneStepFour;
    this.titleStepPlanOneStepFourHelp = titleStepPlanOneStepFourHelp;
    this.titleStepPlanOneStepOne = titleStepPlanOneStepOne;
    this.titleStepPlanOneStepOneHelp = titleStepPlanOneStepOneHelp;
    this.titleStepPlanOneStepThree = titleStepPlanOneStepThree;
    this.titleStepPlanOneStepThreeHelp = titleStepPlanOneStepThreeHelp;
    this.titleStepPlanOneStepTwo = titleStepPlanOneStepTwo;
    this.titleStepPlanOneStepTwoHelp = titleStepPlanOneStepTwoHelp;
    this.titleStepPlanTwo = titleStepPlanTwo;
    this.titleStepPlanTwoStepFour = titleStepPlanTwoStepFour;
    this.titleStepPlanTwoStepFourHelp = titleStepPlanTwoStepFourHelp;
    this.titleStepPlanTwoStepOne = titleStepPlanTwoStepOne;
    this.titleStepPlanTwoStepOneHelp = titleStepPlanTwoStepOneHelp;
    this.titleStepPlanTwoStepThree = titleStepPlanTwoStepThree;
    this.titleStepPlanTwoStepThreeHelp = titleStepPlanTwoStepThreeHelp;
    this.titleStepPlanTwoStepTwo = titleStepPlanTwoStepTwo;
    this.titleStepPlanTwoStepTwoHelp = titleStepPlanTwoStepTwoHelp;
    this.titleStepTip = titleStepTip;
    this.wirelessMore = wirelessMore;
  }

  /**
   * Even when attachToRoot is false, a non-null root still supplies layout params for the inflated
   * root element.
   */
  @NonNull
  public static SamsungWirelessConnectFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungWirelessConnectFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil chooses the binding class for the layout id, and the cast holds as long as
    // that class extends this type.
    return (SamsungWirelessConnectFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_wireless_connect_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root element are not applied,
   * and the container that later receives the view must supply its params.
   */
  @NonNull
  public static SamsungWirelessConnectFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SamsungWirelessConnectFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passing null and false means the new view is never attached, so the caller must add
    // binding.getRoot() to a container.
    return (SamsungWirelessConnectFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.samsung_wireless_connect_fragment_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static SamsungWirelessConnectFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SamsungWirelessConnectFragmentLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Calls the protected static bind helper of ViewDataBinding, which resolves the binding class
    // from the layout id passed here.
    return (SamsungWirelessConnectFragmentLayoutBinding)bind(component, view, R.layout.samsung_wireless_connect_fragment_layout);
  }
}
