/*
 * Shows one order's price, service type, address and times in four TextViews. executeBindings
 * reads viewModel.order, an ObservableField<OrderList>, registers it as local field 0 and copies
 * four getter values into the text views. A change to that field comes back through onFieldChange
 * and sets flag 0x1. Flag 0x2 marks a new view model and 0x4 a full invalidation; all three fall
 * under the single 0x7 mask.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.entity.OrderList;
import com.dorbenex.rescue.ui.me.amount.OrderItemViewModel;

public class ItemAmountBindingImpl extends ItemAmountBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are looked up by id. All five are found through their tags.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  @NonNull
  private final TextView price;

  @NonNull
  private final TextView serviceTypeName;

  @NonNull
  private final TextView address;

  @NonNull
  private final TextView times;

  private long mDirtyFlags;

  public ItemAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are five slots: the root layout followed by the four text views, in the order the
    // constructor reads them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    // All bits start set; invalidateAll then narrows them to 0x4, which still forces the first
    // full pass.
    mDirtyFlags = 0xffffffffffffffffL;
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.price = (TextView) bindings[1];
    this.price.setTag(null);
    this.serviceTypeName = (TextView) bindings[2];
    this.serviceTypeName.setTag(null);
    this.address = (TextView) bindings[3];
    this.address.setTag(null);
    this.times = (TextView) bindings[4];
    this.times.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 lies inside the 0x7 mask, so every text view is rewritten on the next pass.
        mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the order ObservableField registered in executeBindings.
        return onChangeViewModelEntity((ObservableField<OrderList>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelEntity(ObservableField<OrderList> ViewModelEntity,
      int fieldId) {
    // Only BR._all marks the order dirty. Other field ids return false and cause no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      if (BR.viewModel == variableId) {
          setViewModel((OrderItemViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OrderItemViewModel ViewModel) {
    // The model is stored before the flag is set, so the pass triggered below reads the new model.
    this.viewModel = ViewModel;
    synchronized (this) {
        mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the lock lets changes made during the pass schedule another one.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String viewModelEntityPrice = null;
    java.lang.String viewModelEntityServiceTypeName = null;
    java.lang.String viewModelEntityAddr = null;
    com.dorbenex.rescue.entity.OrderList viewModelEntityGet = null;
    com.dorbenex.rescue.ui.me.amount.OrderItemViewModel viewModel = this.viewModel;
    java.lang.String viewModelEntityTimes = null;
    androidx.databinding.ObservableField<com.dorbenex.rescue.entity.OrderList> viewModelEntity = null;

    // If the model, its order field or the field's value is null, all four strings stay null and
    // are passed to setText as null.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.order
          viewModelEntity = viewModel.order;
        }
        // Registering on each pass switches the listener to the current order field, or removes it
        // when the field is null.
        updateRegistration(0, viewModelEntity);


        if (viewModelEntity != null) {
          // read viewModel.order.get()
          viewModelEntityGet = viewModelEntity.get();
        }


        if (viewModelEntityGet != null) {
          // read viewModel.order.get().price
          viewModelEntityPrice = viewModelEntityGet.getPrice();
          // read viewModel.order.get().serviceTypeName
          viewModelEntityServiceTypeName = viewModelEntityGet.getServiceTypeName();
          // read viewModel.order.get().addr
          viewModelEntityAddr = viewModelEntityGet.getAddr();
          // read viewModel.order.get().times
          viewModelEntityTimes = viewModelEntityGet.getTimes();
        }
    }
    // The same mask as above applies, so any flagged change rewrites all four texts together.
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelEntityPrice);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceTypeName, viewModelEntityServiceTypeName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelEntityAddr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.times, viewModelEntityTimes);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.order
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
