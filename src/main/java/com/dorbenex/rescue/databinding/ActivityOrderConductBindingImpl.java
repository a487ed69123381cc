/*
 * Keeps the order conduct panel's views in step with its view model through a set of dirty bits,
 * one for each observable field, one for the view model itself, and one for a full refresh. A
 * field change (onFieldChange) or setViewModel sets its bit and asks for a rebind. executeBindings
 * then takes and clears the bits under the object lock and updates only the views whose bits were
 * set. On each pass, listeners are registered again on the current view model's fields, so the
 * fields of a new view model take over each slot.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.R;

/**
 * Binds the order conduct panel to OrderConductViewModel: the arrival-time hint (shown while
 * arriveVisible), car number, address, the arrive button text, the cancel button's enabled state,
 * and six click commands (details, call owner, call dispatcher, navigate = backCommand, cancel,
 * arrive).
 */
@SuppressWarnings("unchecked")
public class ActivityOrderConductBindingImpl extends ActivityOrderConductBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no bound expression take slots 11 to 14.
        sViewsWithIds.put(R.id.status_view, 11);
        sViewsWithIds.put(R.id.mapView, 12);
        sViewsWithIds.put(R.id.location_image, 13);
        sViewsWithIds.put(R.id.bottom_panel, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;

    /**
     * mapBindings walks the view tree and fills a 15-slot array: slots 0 to 10 hold the views
     * tagged with expressions, and slots 11 to 14 hold the id-only views listed in sViewsWithIds.
     */
    public ActivityOrderConductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are handed to the superclass in its own parameter order (13, 12, 14, 11), not in
     * slot order.
     */
    private ActivityOrderConductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, slots 0 to 5 (see the flag mapping at the end).
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[13]
            , (com.amap.api.maps.MapView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free for
        // other use after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass after construction writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 is set, yet every block in executeBindings tests a mask containing
                // 0x80; for example, 0x80 & 0xc4 = 0x80, which is non-zero, so the car number is
                // rebound too.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, means
            // executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout binds; any other id returns false, which tells the
        // caller that the variable was not taken.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.order.conduct.OrderConductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.order.conduct.OrderConductViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is part of every mask, so a new view model rebinds all views and re-registers
            // all six field listeners.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding, which is itself observable, that its view model
        // property (id 1) changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id n maps to bit 1 << n, matching the flag mapping; a true return tells
        // the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId, 0x1L);
            case 1 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId, 0x2L);
            case 2 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId, 0x4L);
            case 3 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId, 0x8L);
            case 4 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId, 0x10L);
            case 5 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId, 0x20L);
        }
        return false;
    }
    private boolean onChangeViewModelField(androidx.databinding.ObservableField<?> field, int fieldId, long flag) {
        // Only a change to the whole value (fieldId 0, BR._all) marks the flag dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one view model even if setViewModel runs at the
        // same time.
        com.dorbenex.rescue.ui.order.conduct.OrderConductViewModel viewModel = this.viewModel;
        unnamed.BindingCommand viewModelDetailsCommand = null;
        unnamed.BindingCommand viewModelCallOwnerCommand = null;
        unnamed.BindingCommand viewModelCallDispatchCommand = null;
        unnamed.BindingCommand viewModelBackCommand = null;
        unnamed.BindingCommand viewModelCancelCommand = null;
        unnamed.BindingCommand viewModelArriveCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHintText = null;
        java.lang.String viewModelHintTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelArriveVisible = null;
        boolean viewModelArriveVisibleGet = false;
        int mboundView2Visibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelCarNumber = null;
        java.lang.String viewModelCarNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCancelEnabled = null;
        boolean viewModelCancelEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelArriveButtonText = null;
        java.lang.String viewModelArriveButtonTextGet = null;

        // 0xff covers all eight bits; with none set, no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {

            // Commands depend only on the view model.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    viewModelDetailsCommand = viewModel.detailsCommand;
                    viewModelCallOwnerCommand = viewModel.callOwnerCommand;
                    viewModelCallDispatchCommand = viewModel.callDispatchCommand;
                    viewModelBackCommand = viewModel.backCommand;
                    viewModelCancelCommand = viewModel.cancelCommand;
                    viewModelArriveCommand = viewModel.arriveCommand;
                }
            }
            // Example: if only carNumber changed, dirtyFlags is 0x4, and 0x4 & 0xc1 = 0, so this
            // block is skipped while the 0xc4 block runs.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.hintText;
                }
                // Runs even when the view model is null; a null field unregisters slot 0, so an
                // old view model stops triggering rebinds.
                updateRegistration(0, viewModelHintText);
                if (viewModelHintText != null) {
                    viewModelHintTextGet = viewModelHintText.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.arriveVisible
                    viewModelArriveVisible = viewModel.arriveVisible;
                }
                updateRegistration(1, viewModelArriveVisible);
                if (viewModelArriveVisible != null) {
                    // safeUnbox turns a null Boolean into false, so a missing value hides the
                    // panel instead of throwing.
                    viewModelArriveVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArriveVisible.get());
                }
                // read viewModel.arriveVisible.get() ? View.VISIBLE : View.GONE
                mboundView2Visibility = ((viewModelArriveVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.carNumber
                    viewModelCarNumber = viewModel.carNumber;
                }
                updateRegistration(2, viewModelCarNumber);
                if (viewModelCarNumber != null) {
                    viewModelCarNumberGet = viewModelCarNumber.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.address;
                }
                updateRegistration(3, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressGet = viewModelAddress.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cancelEnabled
                    viewModelCancelEnabled = viewModel.cancelEnabled;
                }
                updateRegistration(4, viewModelCancelEnabled);
                if (viewModelCancelEnabled != null) {
                    viewModelCancelEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCancelEnabled.get());
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.arriveButtonText
                    viewModelArriveButtonText = viewModel.arriveButtonText;
                }
                updateRegistration(5, viewModelArriveButtonText);
                if (viewModelArriveButtonText != null) {
                    viewModelArriveButtonTextGet = viewModelArriveButtonText.get();
                }
            }
        }
        // With a null view model, all six commands stay null and are passed to the adapter as
        // null.
        if ((dirtyFlags & 0xc0L) != 0) {
            unnamed.BindingAdapters.onClickCommand(this.mboundView1, viewModelDetailsCommand, false);
            unnamed.BindingAdapters.onClickCommand(this.mboundView6, viewModelCallOwnerCommand, false);
            unnamed.BindingAdapters.onClickCommand(this.mboundView7, viewModelCallDispatchCommand, false);
            unnamed.BindingAdapters.onClickCommand(this.mboundView8, viewModelBackCommand, true);
            unnamed.BindingAdapters.onClickCommand(this.mboundView9, viewModelCancelCommand, true);
            unnamed.BindingAdapters.onClickCommand(this.mboundView10, viewModelArriveCommand, true);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A null view model or a null field value leaves the hint text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelHintTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCarNumberGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAddressGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // A disabled cancel button is also dimmed.
            this.mboundView9.setEnabled(viewModelCancelEnabledGet);
            // Example: cancelEnabled true gives alpha 1 (fully opaque); false or null gives 0.4.
            this.mboundView9.setAlpha(viewModelCancelEnabledGet ? 1f : 0.4f);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelArriveButtonTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hintText
        flag 1 (0x2L): viewModel.arriveVisible
        flag 2 (0x4L): viewModel.carNumber
        flag 3 (0x8L): viewModel.address
        flag 4 (0x10L): viewModel.cancelEnabled
        flag 5 (0x20L): viewModel.arriveButtonText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
