/*
 * Concrete binding for the dock layout, which has no variables and no observed fields, so its only
 * real work is finding views once. The public constructor collects the views into a ten-slot array
 * through mapBindings, using sViewsWithIds to map view ids to slots. The private constructor then
 * passes those slots to the superclass in its parameter order. A rebind pass only clears the dirty
 * flag, because no view value is written.
 */
package com.baidu.galdera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.R;

public class SamsungActivityDockLayoutBindingImpl extends SamsungActivityDockLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots 1 through 9; slot 0 holds the view passed as mainPanelContainer,
    // which is why mapBindings is asked for ten slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_time, 1);
    sViewsWithIds.put(R.id.button_bixby_voice, 2);
    sViewsWithIds.put(R.id.lyt_home_voice, 3);
    sViewsWithIds.put(R.id.button_xiaodu, 4);
    sViewsWithIds.put(R.id.voice_no_permissions_tip, 5);
    sViewsWithIds.put(R.id.button_owner, 6);
    sViewsWithIds.put(R.id.button_map, 7);
    sViewsWithIds.put(R.id.button_phone, 8);
    sViewsWithIds.put(R.id.button_home, 9);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public SamsungActivityDockLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SamsungActivityDockLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order; for example, slot 2 feeds buttonBixbyVoice and slot
    // 9 feeds buttonHome. The 0 declares that no observable local fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        );
    // Clears the tag that mapBindings read, then setRootTag links the root view to this binding.
    this.mainPanelContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses and means a full rebind.
        mDirtyFlags = 0x1L;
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
    // Stores nothing and returns true for any variable id.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets mDirtyFlags, so hasPendingBindings turns false after the pass; no view is
    // touched.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
