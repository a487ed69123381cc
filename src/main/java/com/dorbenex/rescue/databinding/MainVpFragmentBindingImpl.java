/*
 * Pushes values from a MainVpViewModel and ten of its ObservableFields into the main_vp_fragment
 * views: texts, visibilities and click commands. Each observable has its own dirty bit (0x1 to
 * 0x200, matching local field ids 0 to 9); a new model sets 0x400 and a full invalidate sets
 * 0x800. Field change callbacks and setVpViewModel only set bits and ask for a rebind.
 * executeBindings later takes and clears the bits in one locked step, then re-reads, re-registers
 * and writes only the groups whose mask matches. Click commands are read again only when the model
 * is replaced or everything is invalidated.
 */
package com.dorbenex.rescue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.MapView;
import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.entity.FinishOrderEntity;
import com.dorbenex.rescue.ui.main.viewpager.MainVpViewModel;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;

public class MainVpFragmentBindingImpl extends MainVpFragmentBinding {

  /**
   * No included layouts, so mapBindings gets nothing to resolve for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids that carry no binding expression to slots in the bindings array; the
    // constructor reads slots 27, 28 and 29 as orderSwitch, mapView and locateButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296635, 27);
    sViewsWithIds.put(2131296583, 28);
    sViewsWithIds.put(2131296541, 29);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final LinearLayout allOrderLayout;
  @NonNull
  private final TextView allOrderText;
  @NonNull
  private final LinearLayout allAmountLayout;
  @NonNull
  private final TextView allAmountText;
  @NonNull
  private final LinearLayout allWalletLayout;
  @NonNull
  private final LinearLayout historyLayout;
  @NonNull
  private final LinearLayout receivingLayout;
  @NonNull
  private final LinearLayout mapLayout;
  @NonNull
  private final TextView serviceTypeText;
  @NonNull
  private final TextView addrText;
  @NonNull
  private final TextView timesText;
  @NonNull
  private final TextView dstAddrText;
  @NonNull
  private final LinearLayout entityLayout;
  @NonNull
  private final TextView moneyText;
  @NonNull
  private final CardView orderCardView;
  @NonNull
  private final ImageView protectIconTop;
  @NonNull
  private final View protectDividerTop;
  @NonNull
  private final TextView receivingNameText;
  @NonNull
  private final ImageView protectIconBottom;
  @NonNull
  private final View protectDividerBottom;
  @NonNull
  private final LinearLayout walletCommandLayout;
  @NonNull
  private final TextView walletText;
  @NonNull
  private final TextView receivingNameSubText;
  @NonNull
  private final LinearLayout receivingCommandLayout;
  @NonNull
  private final View receivingDivider;

  /**
   * Bit set of pending view updates, guarded by synchronized(this). It starts with every bit set,
   * and the constructor's invalidateAll replaces that with 0x800 before the first pass.
   */
  private long dirtyFlags = -1L;

  public MainVpFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 30-slot array (indexes 0 to 29) with the layout's views, finding bound
    // views by their layout tags and the rest through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private MainVpFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 10 is the number of observable fields this binding can track, ids 0 to 9 as used by
    // onFieldChange and updateRegistration.
    super(bindingComponent, root, 10, (ImageView) bindings[29], (LottieAnimationView) bindings[1], (MapView) bindings[28], (Switch) bindings[27]
        );

    // Clears the tag the layout used to locate this bound view; every tagged view below gets the
    // same treatment once it is stored.
    this.animationView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.allOrderLayout = (LinearLayout) bindings[10];
    this.allOrderLayout.setTag(null);
    this.allOrderText = (TextView) bindings[11];
    this.allOrderText.setTag(null);
    this.allAmountLayout = (LinearLayout) bindings[12];
    this.allAmountLayout.setTag(null);
    this.allAmountText = (TextView) bindings[13];
    this.allAmountText.setTag(null);
    this.allWalletLayout = (LinearLayout) bindings[14];
    this.allWalletLayout.setTag(null);
    this.historyLayout = (LinearLayout) bindings[17];
    this.historyLayout.setTag(null);
    this.mapLayout = (LinearLayout) bindings[19];
    this.mapLayout.setTag(null);
    this.serviceTypeText = (TextView) bindings[20];
    this.serviceTypeText.setTag(null);
    this.addrText = (TextView) bindings[22];
    this.addrText.setTag(null);
    this.timesText = (TextView) bindings[21];
    this.timesText.setTag(null);
    this.dstAddrText = (TextView) bindings[24];
    this.dstAddrText.setTag(null);
    this.entityLayout = (LinearLayout) bindings[23];
    this.entityLayout.setTag(null);
    this.moneyText = (TextView) bindings[25];
    this.moneyText.setTag(null);
    this.orderCardView = (CardView) bindings[26];
    this.orderCardView.setTag(null);
    this.protectIconTop = (ImageView) bindings[6];
    this.protectIconTop.setTag(null);
    this.protectDividerTop = (View) bindings[16];
    this.protectDividerTop.setTag(null);
    this.receivingNameText = (TextView) bindings[3];
    this.receivingNameText.setTag(null);
    this.protectIconBottom = (ImageView) bindings[7];
    this.protectIconBottom.setTag(null);
    this.protectDividerBottom = (View) bindings[18];
    this.protectDividerBottom.setTag(null);
    this.walletCommandLayout = (LinearLayout) bindings[8];
    this.walletCommandLayout.setTag(null);
    this.walletText = (TextView) bindings[9];
    this.walletText.setTag(null);
    this.receivingNameSubText = (TextView) bindings[4];
    this.receivingNameSubText.setTag(null);
    this.receivingCommandLayout = (LinearLayout) bindings[5];
    this.receivingCommandLayout.setTag(null);
    this.receivingDivider = (View) bindings[2];
    this.receivingDivider.setTag(null);
    this.receivingLayout = (LinearLayout) bindings[15];
    this.receivingLayout.setTag(null);
    // Marks the root as owned by this binding, then invalidateAll schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs: 0x800 is part of every mask in executeBindings, so this one
      // bit refreshes every view group and every command.
      dirtyFlags = 2048L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the constructor's 0x800 before the first executeBindings, means
      // some view still shows old values.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is the binding id of vpViewModel
    if (2 == variableId) {
      setVpViewModel((MainVpViewModel) variable);
    }
    else {
      // Unknown variable ids leave the binding unchanged and report false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVpViewModel(@Nullable MainVpViewModel VpViewModel) {
    // The field is assigned before the bit is set, so a pass started by the rebind sees the new
    // model. 0x400 is in every mask, so a new model, or null, re-reads all ten observables, moves
    // their registrations and rebinds all seven commands.
    this.vpViewModel = VpViewModel;
    synchronized(this) {
      dirtyFlags |= 0x400L;
    }
    // Tells observers of this binding that property 2 changed before the rebind is requested.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateRegistration in executeBindings: 0 orderButtonText, 1
    // hasLastOrder, 2 canWithdraw, 3 totalOrder, 4 lastFinishOrder, 5 tixianMoney, 6 totalMoney, 7
    // orderStarted, 8 locationReady, 9 protectEnabled. Any other id changes nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeVpViewModelReceivingName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeVpViewModelIsHistory((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeVpViewModelIsAllWallet((ObservableField<Boolean>) object, fieldId);
      case 3 :
        return onChangeVpViewModelAllOrder((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeVpViewModelEntity((ObservableField<FinishOrderEntity>) object, fieldId);
      case 5 :
        return onChangeVpViewModelAllWallet((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeVpViewModelAllAmount((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeVpViewModelIsReceiving((ObservableField<Boolean>) object, fieldId);
      case 8 :
        return onChangeVpViewModelIsMap((ObservableField<Boolean>) object, fieldId);
      case 9 :
        return onChangeVpViewModelIsProtect((ObservableField<Boolean>) object, fieldId);
    }
    // False tells the library that no rebind is needed.
    return false;
  }

  private boolean onChangeVpViewModelReceivingName(ObservableField<String> VpViewModelReceivingName,
      int fieldId) {
    // ObservableField reports value changes under BR._all; any other field id is ignored.
    // Returning true lets the library request a rebind for the 0x1 bit, which re-reads
    // orderButtonText into both receiving name texts.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelIsHistory(ObservableField<Boolean> VpViewModelIsHistory,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x2 re-reads hasLastOrder and refreshes mapLayout's visibility.
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelIsAllWallet(ObservableField<Boolean> VpViewModelIsAllWallet,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x4 re-reads canWithdraw and refreshes allWalletLayout and walletCommandLayout.
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelAllOrder(ObservableField<String> VpViewModelAllOrder,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x8 re-reads totalOrder into allOrderText.
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelEntity(
      ObservableField<FinishOrderEntity> VpViewModelEntity, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x10 re-reads lastFinishOrder and refreshes its five texts and entityLayout. Only a
        // whole new value through set() reaches here; changes inside the same entity object are
        // not observed.
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelAllWallet(ObservableField<String> VpViewModelAllWallet,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x20 re-reads tixianMoney into walletText.
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelAllAmount(ObservableField<String> VpViewModelAllAmount,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x40 re-reads totalMoney into allAmountText.
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelIsReceiving(ObservableField<Boolean> VpViewModelIsReceiving,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x80 re-reads orderStarted and refreshes six paired visibilities.
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelIsMap(ObservableField<Boolean> VpViewModelIsMap,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x100 re-reads locationReady and refreshes orderCardView.
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVpViewModelIsProtect(ObservableField<Boolean> VpViewModelIsProtect,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x200 re-reads protectEnabled and refreshes both protect dividers.
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under one lock means a change arriving during this pass sets fresh bits
    // and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once, so every group in this pass works from the same model even if setVpViewModel runs
    // meanwhile.
    MainVpViewModel vpViewModel = this.vpViewModel;
    BindingCommand vpViewModelOrderCommand = null;
    BindingCommand vpViewModelWithdrawalCommand = null;
    BindingCommand vpViewModelWithdrawalRecordCommand = null;
    BindingCommand vpViewModelOrderRecordCommand = null;
    BindingCommand vpViewModelReceivingCommand = null;
    BindingCommand vpViewModelSettingCommand = null;
    BindingCommand vpViewModelAmountListCommand = null;
    // Each local keeps its default (0, which equals View.VISIBLE, or null) when its group is
    // skipped; it is only written to a view under the same mask that computed it.
    int vpViewModelLocationReadyViewVISIBLEViewGONE = 0;
    int dstAddrViewVISIBLEViewGONE = 0;
    int vpViewModelHasLastOrderViewVISIBLEViewGONE = 0;
    int vpViewModelOrderStartedViewGONEViewVISIBLE = 0;
    int vpViewModelCanWithdrawViewVISIBLEViewGONE = 0;
    String vpViewModelLastFinishOrderAddr = null;
    String vpViewModelTotalOrderGet = null;
    String vpViewModelLastFinishOrderMoney = null;
    String vpViewModelLastFinishOrderServiceType = null;
    String vpViewModelLastFinishOrderTimes = null;
    String vpViewModelLastFinishOrderDstAddr = null;
    String vpViewModelTixianMoneyGet = null;
    String vpViewModelTotalMoneyGet = null;
    int vpViewModelOrderStartedViewVISIBLEViewGONE = 0;
    int vpViewModelProtectEnabledViewGONEViewVISIBLE = 0;
    String vpViewModelOrderButtonTextGet = null;

    // 0xfff covers the ten field bits, the model bit and the invalidate bit.
    if ((dirtyFlags & 0xfffL) != 0) {
      // 0xc01 is 0x800 | 0x400 | 0x1: a full invalidate, a new model or a change to field 0. Each
      // group below uses the same pattern with its own field bit.
      if ((dirtyFlags & 0xc01L) != 0) {
        // read vpViewModel.orderButtonText
        ObservableField<String> vpViewModelOrderButtonText = null;
        if (vpViewModel != null) {
          vpViewModelOrderButtonText = vpViewModel.orderButtonText;
        }
        // Moves the id-0 listener to the current observable. A null model passes null, which drops
        // the old registration and leaves the text null.
        updateRegistration(0, vpViewModelOrderButtonText);
        if (vpViewModelOrderButtonText != null) {
          vpViewModelOrderButtonTextGet = vpViewModelOrderButtonText.get();
        }
      }
      // Commands are plain fields rather than observables, so only 0x400 or 0x800 re-reads them;
      // with a null model all seven stay null.
      if ((dirtyFlags & 0xc00L) != 0 && vpViewModel != null) {
        vpViewModelSettingCommand = vpViewModel.settingCommand;
        vpViewModelAmountListCommand = vpViewModel.amountListCommand;
        vpViewModelOrderCommand = vpViewModel.orderCommand;
        vpViewModelWithdrawalCommand = vpViewModel.withdrawalCommand;
        vpViewModelWithdrawalRecordCommand = vpViewModel.withdrawalRecordCommand;
        vpViewModelOrderRecordCommand = vpViewModel.orderRecordCommand;
        vpViewModelReceivingCommand = vpViewModel.meCommand;
      }
      if ((dirtyFlags & 0xc02L) != 0) {
        // read vpViewModel.hasLastOrder
        ObservableField<Boolean> vpViewModelHasLastOrder = null;
        if (vpViewModel != null) {
          vpViewModelHasLastOrder = vpViewModel.hasLastOrder;
        }
        updateRegistration(1, vpViewModelHasLastOrder);
        // safeUnbox turns a missing observable or a null value into false, so a null model hides
        // mapLayout.
        boolean vpViewModelHasLastOrderGet = ViewDataBinding.safeUnbox(vpViewModelHasLastOrder != null ? vpViewModelHasLastOrder.get() : null);
        if ((dirtyFlags & 0xc02L) != 0) {
          if (vpViewModelHasLastOrderGet) {
            dirtyFlags |= 0x800000L;
          }
          else {
            dirtyFlags |= 0x400000L;
          }
        }
        if (vpViewModelHasLastOrderGet) {
          vpViewModelHasLastOrderViewVISIBLEViewGONE = View.VISIBLE;
        }
        else {
          vpViewModelHasLastOrderViewVISIBLEViewGONE = View.GONE;
        }
      }
      if ((dirtyFlags & 0xc04L) != 0) {
        // read vpViewModel.canWithdraw
        ObservableField<Boolean> vpViewModelCanWithdraw = null;
        if (vpViewModel != null) {
          vpViewModelCanWithdraw = vpViewModel.canWithdraw;
        }
        updateRegistration(2, vpViewModelCanWithdraw);
        // As above, a null model or null value counts as false and hides both wallet layouts.
        boolean vpViewModelCanWithdrawGet = ViewDataBinding.safeUnbox(vpViewModelCanWithdraw != null ? vpViewModelCanWithdraw.get() : null);
        if ((dirtyFlags & 0xc04L) != 0) {
          if (vpViewModelCanWithdrawGet) {
            dirtyFlags |= 0x80000L;
          }
          else {
            dirtyFlags |= 0x40000L;
          }
        }
        if (vpViewModelCanWithdrawGet) {
          vpViewModelCanWithdrawViewVISIBLEViewGONE = View.VISIBLE;
        }
        else {
          vpViewModelCanWithdrawViewVISIBLEViewGONE = View.GONE;
        }
      }
      if ((dirtyFlags & 0xc08L) != 0) {
        // read vpViewModel.totalOrder
        ObservableField<String> vpViewModelTotalOrder = null;
        if (vpViewModel != null) {
          vpViewModelTotalOrder = vpViewModel.totalOrder;
        }
        updateRegistration(3, vpViewModelTotalOrder);
        if (vpViewModelTotalOrder != null) {
          vpViewModelTotalOrderGet = vpViewModelTotalOrder.get();
        }
      }
      if ((dirtyFlags & 0xc10L) != 0) {
        // read vpViewModel.lastFinishOrder
        ObservableField<FinishOrderEntity> vpViewModelLastFinishOrder = null;
        if (vpViewModel != null) {
          vpViewModelLastFinishOrder = vpViewModel.lastFinishOrder;
        }
        // Registration follows the observable, not the entity, so replacing the ObservableField on
        // the model only takes effect after a new model or a full invalidate.
        updateRegistration(4, vpViewModelLastFinishOrder);
        FinishOrderEntity vpViewModelLastFinishOrderGet = null;
        if (vpViewModelLastFinishOrder != null) {
          vpViewModelLastFinishOrderGet = vpViewModelLastFinishOrder.get();
        }
        if (vpViewModelLastFinishOrderGet != null) {
          vpViewModelLastFinishOrderDstAddr = vpViewModelLastFinishOrderGet.getDstAddr();
          vpViewModelLastFinishOrderMoney = vpViewModelLastFinishOrderGet.getMoney();
          vpViewModelLastFinishOrderServiceType = vpViewModelLastFinishOrderGet.getServiceType();
          vpViewModelLastFinishOrderTimes = vpViewModelLastFinishOrderGet.getTimes();
          vpViewModelLastFinishOrderAddr = vpViewModelLastFinishOrderGet.getAddr();
        }
        // Only null hides entityLayout: an empty destination string still leaves it VISIBLE. If
        // there is no entity, all five strings stay null and the layout is hidden.
        boolean hasDstAddr = vpViewModelLastFinishOrderDstAddr != null;
        if ((dirtyFlags & 0xc10L) != 0) {
          if (hasDstAddr) {
            dirtyFlags |= 0x200000L;
          }
          else {
            dirtyFlags |= 0x100000L;
          }
        }
        if (hasDstAddr) {
          dstAddrViewVISIBLEViewGONE = View.VISIBLE;
        }
        else {
          dstAddrViewVISIBLEViewGONE = View.GONE;
        }
      }
      if ((dirtyFlags & 0xc20L) != 0) {
        // read vpViewModel.tixianMoney
        ObservableField<String> vpViewModelTixianMoney = null;
        if (vpViewModel != null) {
          vpViewModelTixianMoney = vpViewModel.tixianMoney;
        }
        updateRegistration(5, vpViewModelTixianMoney);
        if (vpViewModelTixianMoney != null) {
          vpViewModelTixianMoneyGet = vpViewModelTixianMoney.get();
        }
      }
      if ((dirtyFlags & 0xc40L) != 0) {
        // read vpViewModel.totalMoney
        ObservableField<String> totalMoney = null;
        if (vpViewModel != null) {
          totalMoney = vpViewModel.totalMoney;
        }
        updateRegistration(6, totalMoney);
        if (totalMoney != null) {
          vpViewModelTotalMoneyGet = totalMoney.get();
        }
      }
      if ((dirtyFlags & 0xc80L) != 0) {
        // read vpViewModel.orderStarted
        ObservableField<Boolean> vpViewModelOrderStarted = null;
        if (vpViewModel != null) {
          vpViewModelOrderStarted = vpViewModel.orderStarted;
        }
        updateRegistration(7, vpViewModelOrderStarted);
        // One flag drives two opposite visibilities. True gives VISIBLE to animationView,
        // receivingNameText and protectIconTop and GONE to receivingDivider, receivingNameSubText
        // and protectIconBottom; false or null swaps them.
        boolean vpViewModelOrderStartedGet = ViewDataBinding.safeUnbox(vpViewModelOrderStarted != null ? vpViewModelOrderStarted.get() : null);
        if ((dirtyFlags & 0xc80L) != 0) {
          if (vpViewModelOrderStartedGet) {
            dirtyFlags |= 0x2000L;
            dirtyFlags |= 0x20000L;
          }
          else {
            dirtyFlags |= 0x1000L;
            dirtyFlags |= 0x10000L;
          }
        }
        if (vpViewModelOrderStartedGet) {
          vpViewModelOrderStartedViewGONEViewVISIBLE = View.GONE;
        }
        else {
          vpViewModelOrderStartedViewGONEViewVISIBLE = View.VISIBLE;
        }
        if (vpViewModelOrderStartedGet) {
          vpViewModelOrderStartedViewVISIBLEViewGONE = View.VISIBLE;
        }
        else {
          vpViewModelOrderStartedViewVISIBLEViewGONE = View.GONE;
        }
      }
      // 0xd00 adds bit 0x100, local field 8, to the model and invalidate bits.
      if ((dirtyFlags & 0xd00L) != 0) {
        // read vpViewModel.locationReady
        ObservableField<Boolean> vpViewModelLocationReady = null;
        if (vpViewModel != null) {
          vpViewModelLocationReady = vpViewModel.locationReady;
        }
        updateRegistration(8, vpViewModelLocationReady);
        boolean vpViewModelLocationReadyGet = ViewDataBinding.safeUnbox(vpViewModelLocationReady != null ? vpViewModelLocationReady.get() : null);
        if ((dirtyFlags & 0xd00L) != 0) {
          if (vpViewModelLocationReadyGet) {
            dirtyFlags |= 0x2000000L;
          }
          else {
            dirtyFlags |= 0x1000000L;
          }
        }
        if (vpViewModelLocationReadyGet) {
          vpViewModelLocationReadyViewVISIBLEViewGONE = View.VISIBLE;
        }
        else {
          vpViewModelLocationReadyViewVISIBLEViewGONE = View.GONE;
        }
      }
      if ((dirtyFlags & 0xe00L) != 0) {
        // read vpViewModel.protectEnabled
        ObservableField<Boolean> vpViewModelProtectEnabled = null;
        if (vpViewModel != null) {
          vpViewModelProtectEnabled = vpViewModel.protectEnabled;
        }
        updateRegistration(9, vpViewModelProtectEnabled);
        // Inverted: protectEnabled true hides the dividers, while false or null shows them.
        boolean vpViewModelProtectEnabledGet = ViewDataBinding.safeUnbox(vpViewModelProtectEnabled != null ? vpViewModelProtectEnabled.get() : null);
        if ((dirtyFlags & 0xe00L) != 0) {
          if (vpViewModelProtectEnabledGet) {
            dirtyFlags |= 0x8000L;
          }
          else {
            dirtyFlags |= 0x4000L;
          }
        }
        if (vpViewModelProtectEnabledGet) {
          vpViewModelProtectEnabledViewGONEViewVISIBLE = View.GONE;
        }
        else {
          vpViewModelProtectEnabledViewGONEViewVISIBLE = View.VISIBLE;
        }
      }
    }
    // Views are written only for groups whose mask matched, so views of untouched groups keep what
    // an earlier pass set.
    if ((dirtyFlags & 0xc80L) != 0) {
      this.animationView.setVisibility(vpViewModelOrderStartedViewVISIBLEViewGONE);
      this.receivingDivider.setVisibility(vpViewModelOrderStartedViewGONEViewVISIBLE);
      this.receivingNameText.setVisibility(vpViewModelOrderStartedViewVISIBLEViewGONE);
      this.receivingNameSubText.setVisibility(vpViewModelOrderStartedViewGONEViewVISIBLE);
      this.protectIconTop.setVisibility(vpViewModelOrderStartedViewVISIBLEViewGONE);
      this.protectIconBottom.setVisibility(vpViewModelOrderStartedViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xc00L) != 0) {
      // Each command goes to its layout through the BindingAdapters click adapter, always with the
      // same false flag; receivingLayout gets the model's meCommand.
      BindingAdapters.onClickCommand(this.allOrderLayout, vpViewModelOrderRecordCommand, false);
      BindingAdapters.onClickCommand(this.allAmountLayout, vpViewModelAmountListCommand, false);
      BindingAdapters.onClickCommand(this.allWalletLayout, vpViewModelWithdrawalCommand, false);
      BindingAdapters.onClickCommand(this.receivingLayout, vpViewModelReceivingCommand, false);
      BindingAdapters.onClickCommand(this.historyLayout, vpViewModelSettingCommand, false);
      BindingAdapters.onClickCommand(this.receivingCommandLayout, vpViewModelOrderCommand, false);
      BindingAdapters.onClickCommand(this.walletCommandLayout, vpViewModelWithdrawalRecordCommand, false);
    }
    if ((dirtyFlags & 0xc08L) != 0) {
      TextViewBindingAdapter.setText(this.allOrderText, vpViewModelTotalOrderGet);
    }
    if ((dirtyFlags & 0xc40L) != 0) {
      TextViewBindingAdapter.setText(this.allAmountText, vpViewModelTotalMoneyGet);
    }
    if ((dirtyFlags & 0xc04L) != 0) {
      // The summary wallet layout and the wallet command row share canWithdraw's visibility.
      this.allWalletLayout.setVisibility(vpViewModelCanWithdrawViewVISIBLEViewGONE);
      this.walletCommandLayout.setVisibility(vpViewModelCanWithdrawViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xe00L) != 0) {
      // Both dividers always get the same value, so they are shown or hidden together.
      this.protectDividerTop.setVisibility(vpViewModelProtectEnabledViewGONEViewVISIBLE);
      this.protectDividerBottom.setVisibility(vpViewModelProtectEnabledViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xc02L) != 0) {
      // mapLayout is shown only while hasLastOrder is true.
      this.mapLayout.setVisibility(vpViewModelHasLastOrderViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xc10L) != 0) {
      TextViewBindingAdapter.setText(this.serviceTypeText, vpViewModelLastFinishOrderServiceType);
      TextViewBindingAdapter.setText(this.timesText, vpViewModelLastFinishOrderTimes);
      TextViewBindingAdapter.setText(this.addrText, vpViewModelLastFinishOrderAddr);
      // entityLayout depends only on whether the destination address is non-null; the other texts
      // are set even when null.
      this.entityLayout.setVisibility(dstAddrViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.dstAddrText, vpViewModelLastFinishOrderDstAddr);
      TextViewBindingAdapter.setText(this.moneyText, vpViewModelLastFinishOrderMoney);
    }
    if ((dirtyFlags & 0xd00L) != 0) {
      // orderCardView stays hidden until locationReady is true.
      this.orderCardView.setVisibility(vpViewModelLocationReadyViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xc01L) != 0) {
      // Both texts get orderButtonText; orderStarted's opposite visibilities decide which of the
      // two is on screen.
      TextViewBindingAdapter.setText(this.receivingNameText, vpViewModelOrderButtonTextGet);
      TextViewBindingAdapter.setText(this.receivingNameSubText, vpViewModelOrderButtonTextGet);
    }
    if ((dirtyFlags & 0xc20L) != 0) {
      // walletText shows tixianMoney as is, or null when the model or value is missing.
      TextViewBindingAdapter.setText(this.walletText, vpViewModelTixianMoneyGet);
    }
  }
}
