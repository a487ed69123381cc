/*
 * Keeps the waiting-orders list and its refresh layout in step with an OrderWaitingViewModel.
 * setViewModel sets bit 0x2 and a change to the observed orders list sets 0x1. executeBindings
 * takes and clears the bits, rereads only what they cover and pushes it into the views. The layout
 * manager is installed only on the full rebind that the constructor starts. The adapter is reset
 * from itemBinding and orders on any change, and the refresh command reaches the refresh layout
 * when the view model changes.
 */
package com.dorbenex.rescue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.order.waiting.OrderItemViewModel;
import com.dorbenex.rescue.ui.order.waiting.OrderWaitingViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.dorbenex.rescue.binding.viewadapter.recyclerview.LayoutManagers;
import me.dorbenex.rescue.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingCommand;
import unnamed.RefreshBindingAdapters;

public class ActivityOrderWaitingBindingImpl extends ActivityOrderWaitingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 3 are the tagged root, container, refresh layout and list; 4 and 5 come by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.back_image, 5);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final RecyclerView recyclerView;

  /**
   * The all-ones start value is replaced by invalidateAll in the constructor body, so the first
   * pass sees only 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityOrderWaitingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots, 0 to 5, one past the highest slot in sViewsWithIds; the count must grow if a
    // bound view is added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityOrderWaitingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The one local field is viewModel.orders, registered as field 0 in executeBindings.
    super(bindingComponent, root, 1, (View) bindings[4], (ImageView) bindings[5],
        (LinearLayout) bindings[1], (TwinklingRefreshLayout) bindings[2]);
    // The root and the list are not passed to the base constructor, so this class holds them
    // itself.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.container.setTag(null);
    this.refreshLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[3];
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Starts a full pass even with no view model, which installs the layout manager and binds null
    // data.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 marks a full rebind; it is the only flag that installs the layout manager.
      mDirtyFlags = 0x4L;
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
    // Any id other than BR.viewModel returns false, so the caller knows the variable is not part
    // of this layout.
    if (BR.viewModel == variableId) {
      setViewModel((OrderWaitingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OrderWaitingViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x2 makes the next pass reread every view model field, but it skips reinstalling the
      // layout manager.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOrders((ObservableList<OrderItemViewModel>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelOrders(ObservableList<OrderItemViewModel> ViewModelOrders,
      int fieldId) {
    // A list change arrives with BR._all; returning true has the base class schedule a rebind, and
    // other field ids request nothing.
    if (fieldId == BR._all) {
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
      // Snapshot and reset under the lock; bits set while binding stay for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemBinding<OrderItemViewModel> viewModelItemBinding = null;
    ObservableList<OrderItemViewModel> viewModelOrders = null;
    OrderWaitingViewModel viewModel = this.viewModel;
    BindingCommand viewModelRefreshCommand = null;

    // Example: an order is added, so only 0x1 is set. 0x1 & 0x7 rereads itemBinding and orders and
    // resets the adapter, while 0x1 & 0x6 and 0x1 & 0x4 are zero, so the refresh command and
    // layout manager are left alone.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.itemBinding
        viewModelItemBinding = viewModel.itemBinding;
        // read viewModel.orders
        viewModelOrders = viewModel.orders;
      }
      // Also called with null, which drops the listener on a previous list.
      updateRegistration(0, viewModelOrders);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        // read viewModel.refreshCommand
        viewModelRefreshCommand = viewModel.refreshCommand;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
      ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Gets nulls for both the item binding and the list when there is no view model.
      BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelOrders, null, null, null, null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The list has no further pages, so there is no load-more command.
      RefreshBindingAdapters.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, null);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.orders
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
