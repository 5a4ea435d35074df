/*
 * Concrete binding for the main layout that also drives the included dock binding. mapBindings
 * fills three slots: 0 the root RelativeLayout, 1 the dock binding built from the include, and 2
 * the ViewPager. Invalidation, the pending-work check and the lifecycle owner are all forwarded to
 * the dock. executeBindings clears this binding's own flags, then runs the dock's bindings. The
 * dock is the single observed local field, id 0, so a change reported by it marks this binding
 * dirty.
 */
package com.baidu.galdera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.galdera.R;

public class SamsungActivityMainLayoutBindingImpl extends SamsungActivityMainLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots, with one include recorded under the root in slot 0: its layout name, its target
    // slot 1 and its layout id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"samsung_activity_dock_layout"},
            new int[] {1},
            new int[] {R.layout.samsung_activity_dock_layout});
    sViewsWithIds = new SparseIntArray();
    // The ViewPager is found by its id and placed in slot 2.
    sViewsWithIds.put(R.id.activity_view_pager, 2);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SamsungActivityMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SamsungActivityMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 declares one observable local field, the dock binding, which onFieldChange later
    // receives as localFieldId 0.
    super(bindingComponent, root, 1
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        , (com.baidu.galdera.databinding.SamsungActivityDockLayoutBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind; 0x1 is set only when the dock reports a change.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the dock as well, so both bindings rebind on the next pass.
    mainDockContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the dock counts as pending here even when this binding's own flags are zero.
    if (mainDockContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the dock, so both bindings follow one lifecycle.
    mainDockContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the dock binding; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeMainDock((com.baidu.galdera.databinding.SamsungActivityDockLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMainDock(com.baidu.galdera.databinding.SamsungActivityDockLayoutBinding MainDock, int fieldId) {
    // Field id 0 stands for a change to the whole dock object, which sets 0x1; any other field id
    // returns false and leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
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
    // Runs the dock's pending bindings within this pass, after this binding's own flags are
    // cleared.
    executeBindingsOn(mainDockContainer);
  }
}
