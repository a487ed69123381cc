/*
 * Turns an OrderItemViewModel into the seven views of one waiting-order row and keeps them current
 * through a bit mask of pending work. Setting the view model sets one bit in mDirtyFlags, as does
 * a change in its order or distance field, and then a rebind is requested. executeBindings takes
 * and clears the mask and redoes only the views whose bits are set; bit 0x8 forces everything. The
 * order and distance fields are registered again on each read, so whichever field the view model
 * holds at that moment is the one observed next.
 */
package com.dorbenex.rescue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.service.bean.MsgOneEntity;
import com.dorbenex.rescue.ui.order.waiting.OrderItemViewModel;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;

/**
 * One open order: service type, distance, address, destination and planned price from
 * viewModel.order and viewModel.distance, and the accept button running viewModel.orderCommand.
 */
public class ItemOrderWaitingBindingImpl extends ItemOrderWaitingBinding {

  /**
   * Both tables are null, so mapBindings gets no included layouts and no views found only by id,
   * and it returns just the seven bound views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView serviceTypeText;
  @NonNull
  private final TextView distanceText;
  @NonNull
  private final TextView addressText;
  @NonNull
  private final TextView destAddrText;
  @NonNull
  private final TextView planPriceText;
  @NonNull
  private final TextView acceptButton;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
   * any pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * mapBindings is asked for seven views, which the private constructor reads back from indices 0
   * to 6.
   */
  public ItemOrderWaitingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemOrderWaitingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields: 0 viewModel.order, 1 viewModel.distance.
    super(bindingComponent, root, 2);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.serviceTypeText = (TextView) bindings[1];
    this.serviceTypeText.setTag(null);
    this.distanceText = (TextView) bindings[2];
    this.distanceText.setTag(null);
    this.addressText = (TextView) bindings[3];
    this.addressText.setTag(null);
    this.destAddrText = (TextView) bindings[4];
    this.destAddrText.setTag(null);
    this.planPriceText = (TextView) bindings[5];
    this.planPriceText.setTag(null);
    this.acceptButton = (TextView) bindings[6];
    this.acceptButton.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so every view is bound once even before a view model is set.
    invalidateAll();
  }

  /**
   * Assigns 0x8 instead of OR-ing it in, because each mask tested in executeBindings contains 0x8,
   * so that bit alone already covers all other work.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Returns false for any id other than BR.viewModel so the caller can tell the variable was not
   * taken; a value of the wrong type for that id fails at the cast.
   */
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

  /**
   * Bit 0x4 is in all three masks (0xd, 0xe, 0xc), so a new view model refreshes the order texts,
   * the distance and the click command together.
   */
  @Override
  public void setViewModel(@Nullable OrderItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot that was passed to updateRegistration, 0 for order and 1 for
   * distance; any other slot is reported as no change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOrder((ObservableField<MsgOneEntity>) object, fieldId);
      case 1 :
        return onChangeViewModelDistance((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Only BR._all counts, which is the id ObservableField.set reports; returning true makes the
   * base class request a rebind.
   */
  private boolean onChangeViewModelOrder(ObservableField<MsgOneEntity> ViewModelOrder, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelDistance(ObservableField<String> ViewModelDistance, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the mask under the lock means a change arriving mid-pass sets fresh bits
    // and gets its own pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrderItemViewModel viewModel = mViewModel;
    String orderServiceTypeName = null;
    String orderAddress = null;
    String orderDestAddr = null;
    String orderPlanPrice = null;
    String distanceGet = null;
    BindingCommand viewModelOrderCommand = null;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd is the order, view-model and full bits. For example, order.set(...) alone leaves the
      // mask at 0x1: 0x1 & 0xd is nonzero, so the four order texts are rebound, while 0x1 & 0xe
      // and 0x1 & 0xc are 0, so the distance and command are skipped.
      if ((dirtyFlags & 0xdL) != 0) {
        // read viewModel.order
        ObservableField<MsgOneEntity> viewModelOrder = null;
        if (viewModel != null) {
          viewModelOrder = viewModel.order;
        }
        // Re-registering slot 0 with the field read now makes its later changes arrive as
        // localFieldId 0; with no view model, null is passed.
        updateRegistration(0, viewModelOrder);
        MsgOneEntity viewModelOrderGet = null;
        if (viewModelOrder != null) {
          viewModelOrderGet = viewModelOrder.get();
        }
        // With no view model or an empty order field, all four strings stay null and are written
        // as null below, which also hides the destination line.
        if (viewModelOrderGet != null) {
          orderServiceTypeName = viewModelOrderGet.getServiceTypeName();
          orderAddress = viewModelOrderGet.getAddress();
          orderDestAddr = viewModelOrderGet.getDestAddr();
          orderPlanPrice = viewModelOrderGet.getPlanPrice();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        // read viewModel.distance
        ObservableField<String> viewModelDistance = null;
        if (viewModel != null) {
          viewModelDistance = viewModel.distance;
        }
        updateRegistration(1, viewModelDistance);
        if (viewModelDistance != null) {
          distanceGet = viewModelDistance.get();
        }
      }
      // Only a new view model (0x4) or a full pass (0x8) rereads the command. With no view model,
      // a null command is passed to the accept button.
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        // read viewModel.orderCommand
        viewModelOrderCommand = viewModel.orderCommand;
      }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.serviceTypeText, orderServiceTypeName);
      TextViewBindingAdapter.setText(this.addressText, orderAddress);
      TextViewBindingAdapter.setText(this.destAddrText, orderDestAddr);
      // A row without a destination (no towing) hides that line.
      this.destAddrText.setVisibility(orderDestAddr == null || orderDestAddr.isEmpty() ? View.GONE : View.VISIBLE);
      TextViewBindingAdapter.setText(this.planPriceText, orderPlanPrice);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.distanceText, distanceGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      BindingAdapters.onClickCommand(this.acceptButton, viewModelOrderCommand, false);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.order
      flag 1 (0x2L): viewModel.distance
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
