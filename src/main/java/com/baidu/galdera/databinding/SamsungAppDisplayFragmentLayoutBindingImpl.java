/*
 * Concrete binding that keeps the user icon and user name views in step with an
 * AppDisplayViewModel in both directions. setVm stores the model and marks it dirty.
 * executeBindings then reads the model's userIconUrl and userName ObservableFields, observes each
 * one, loads the icon and sets the text. Edits to the name view flow back into userName through
 * the inverse listener, and clicks on the icon call userIconClick on the current model. Bits in
 * mDirtyFlags record what changed: 0x1 the icon URL field, 0x2 the name field, 0x4 the model and
 * 0x8 a full rebind.
 */
package com.baidu.galdera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.AppDisplayViewModel;

public class SamsungAppDisplayFragmentLayoutBindingImpl extends SamsungAppDisplayFragmentLayoutBinding implements com.baidu.carlife.binding.callback.ClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycle_view, 3);
  }

  // writes the edited user name text back into vm.userName
  private InverseBindingListener userNameAndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change; if mVm or its userName field is null, the edit is dropped.
      java.lang.String textString = TextViewBindingAdapter.getTextString(userName);
      AppDisplayViewModel vm = mVm;
      if (vm != null) {
        ObservableField<java.lang.String> vmUserName = vm.getUserName();
        if (vmUserName != null) {
          vmUserName.set(textString);
        }
      }
    }
  };

  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Click listener that forwards to _internalCallbackOnClick with source id 1.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x8.
   */
  private long mDirtyFlags = -1L;

  public SamsungAppDisplayFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 the root LinearLayout, 1 userIcon, 2 userName, and 3 the RecyclerView, which
    // is found by its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SamsungAppDisplayFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable local fields: 0 is vm.userIconUrl and 1 is vm.userName.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.baidu.navisdk.ui.widget.CircleImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags on the bound views once mapBindings has read them.
    this.userIcon.setTag(null);
    this.userName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.baidu.carlife.binding.callback.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone matches all three masks (0xf, 0xd and 0xe), so the next pass rereads both
        // fields and rewires the listeners.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is the only variable id handled here; any other id returns false and changes nothing.
    if (2 == variableId) {
      setVm((com.baidu.mix.samsung.ui.viewmodel.AppDisplayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable AppDisplayViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x4 lies in both 0xd and 0xe, so a new model reruns both the icon branch and the name
      // branch.
      mDirtyFlags |= 0x4L;
    }
    // Tells observers of this binding that property 2, the same id setVariable accepts, has
    // changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // These ids match the updateRegistration calls in executeBindings: 0 for the icon URL
        // field and 1 for the name field.
        return onChangeVmUserIconUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeVmUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmUserIconUrl(androidx.databinding.ObservableField<java.lang.String> VmUserIconUrl, int fieldId) {
    // Field id 0 means the ObservableField's value changed; setting 0x1 reruns only the icon
    // branch.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeVmUserName(androidx.databinding.ObservableField<java.lang.String> VmUserName, int fieldId) {
    // Setting 0x2 reruns only the name branch.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmUserIconUrlGet = null;
    com.baidu.mix.samsung.ui.viewmodel.AppDisplayViewModel vm = mVm;
    androidx.databinding.ObservableField<java.lang.String> vmUserName = null;
    java.lang.String vmUserNameGet = null;
    androidx.databinding.ObservableField<java.lang.String> vmUserIconUrl = null;

    // Example: after the name field changes, dirtyFlags is 0x2, and 0x2 & 0xd is 0 while 0x2 & 0xe
    // is 2, so only the name is read and applied.
    if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.userIconUrl
                    vmUserIconUrl = vm.getUserIconUrl();
                }
                // Runs even when vmUserIconUrl is null, which drops any observer left on a
                // previous model's field; otherwise it moves observation to the current field.
                updateRegistration(0, vmUserIconUrl);
                if (vmUserIconUrl != null) {
                    // read vm.userIconUrl.get()
                    vmUserIconUrlGet = vmUserIconUrl.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.userName
                    vmUserName = vm.getUserName();
                }
                // Same registration for the name field under local id 1.
                updateRegistration(1, vmUserName);
                if (vmUserName != null) {
                    // read vm.userName.get()
                    vmUserNameGet = vmUserName.get();
                }
            }
    }
    // Only the full-rebind bit wires the click listener and the text watcher, so this happens
    // after construction or invalidateAll and not on ordinary value changes.
    if ((dirtyFlags & 0x8L) != 0) {
        this.userIcon.setOnClickListener(mCallback1);
        // Only the after-change slot carries the inverse listener; the other three text callbacks
        // are null.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameAndroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Passes the URL, which is null when the model or its field is null, together with the
        // default user icon drawable, to bindLoadCover for userIcon.
        com.baidu.mix.samsung.ui.ext.BindingAdaptersKt.bindLoadCover(this.userIcon, vmUserIconUrlGet, getDrawableFromResource(this.userIcon, R.drawable.samsung_app_display_user_icon));
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Sets null text when the model or its name field is null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, vmUserNameGet);
    }
  }

  /**
   * Handles clicks from mCallback1, the only callback here, so sourceId is not checked; mVm is
   * read once into a local, and the click is ignored while no model is set.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.baidu.mix.samsung.ui.viewmodel.AppDisplayViewModel vm = mVm;
    // vm != null
    boolean vmJavaLangObjectNull = false;

    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {
        vm.userIconClick();
    }
  }
}
