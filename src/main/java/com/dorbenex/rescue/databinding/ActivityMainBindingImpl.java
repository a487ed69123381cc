/*
 * Concrete binding for the main screen: it locates the root and three id-marked views, keeps a
 * view model reference and runs an empty bind pass. The dirty flags exist only so the base class's
 * scheduling and hasPendingBindings behave as for any binding.
 */
package com.dorbenex.rescue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.tab.XTabLayout;
import com.dorbenex.rescue.ui.main.MainViewModel;

/**
 * The layout binds no expressions: the activity fills the pager and the tabs itself, so the view
 * model is only kept.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 of the mapBindings array hold the id-marked views and slot 0 is the root, so
    // four slots are requested in the constructor.
    sViewsWithIds.put(R.id.lin, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Any non-zero value reports pending bindings; the constructor's invalidateAll narrows it to
   * 0x2, which stays set until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: no observable is ever registered, which is why onFieldChange can return
    // false unconditionally.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ViewPager) bindings[2],
        (XTabLayout) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Ties this binding to the root view so it can be found from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 alone; it marks a full refresh even though the pass writes nothing.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    // Only stores the value; no dirty bit or property notification, since no view reads it.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
    // nothing bound
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
