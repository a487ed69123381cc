/*
 * Connects the FrameLayout root of life_vp_fragment to a LifeVpViewModel without observing
 * anything. The base class gets zero field slots, onFieldChange reports no change for any call,
 * and executeBindings only clears the mask. The view model is stored for getVpViewModel alone, so
 * the dirty bits matter only to hasPendingBindings, which turns false after the first pass.
 */
package com.dorbenex.rescue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.ui.main.viewpager.life.LifeVpViewModel;

public class LifeVpFragmentBindingImpl extends LifeVpFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout rootLayout;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LifeVpFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private LifeVpFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots: no field is ever registered, and the only view taken from the
    // single-entry array is the root.
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-pass bit; 0x1, which stands for the view model, is never set because
      // setVpViewModel does not touch the mask.
      mDirtyFlags = 0x2L;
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

  /**
   * Only id 2 (vpViewModel) is handled, the id LifeVpFragment.initVariableId returns.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.VpViewModel == variableId) {
      setVpViewModel((LifeVpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only; no bit is set and no rebind is requested, as no view reads the
   * model.
   */
  @Override
  public void setVpViewModel(@Nullable LifeVpViewModel VpViewModel) {
    this.vpViewModel = VpViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clearing the mask under the lock is the whole pass; after it, hasPendingBindings returns false
   * until invalidateAll runs again.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // nothing bound
  }
  /* flag mapping
      flag 0 (0x1L): vpViewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
