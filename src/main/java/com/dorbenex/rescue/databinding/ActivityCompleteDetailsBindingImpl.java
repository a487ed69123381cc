/*
 * Keeps five observable fields of a CompleteDetailsViewModel in sync with two text views and three
 * clickable views. setViewModel and invalidateAll raise bits in mDirtyFlags and request a rebind.
 * onFieldChange raises one bit per watched field when that field reports a change. executeBindings
 * later takes and clears the bits under the object lock, rereads only the inputs whose bits are
 * set, re-registers listeners on them and writes the results to the views. The registration slots
 * 0 to 4 used in executeBindings must match the cases in onFieldChange, or a change would raise
 * the wrong bit.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;

/**
 * Binds CompleteDetailsViewModel to this layout: tipText and amountText, plus three clickable
 * views whose visibility follows supportFree, supportWx and supportOther. Each watched field owns one bit
 * in mDirtyFlags, so a rebind rewrites only the views whose inputs changed.
 */
public class ActivityCompleteDetailsBindingImpl extends ActivityCompleteDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only costDetailLayout is looked up by id. It lands at index 6, the last of the 7 slots
        // passed to mapBindings, and reaches the base class as the second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorbenex.rescue.R.id.costDetailLayout, 6);
    }
    /**
     * Views at indexes 1 to 5 of the bindings array are kept private because only executeBindings
     * writes to them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ActivityCompleteDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCompleteDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange and the
        // five updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[6]
            );
        this.contentLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag lets the root view lead back to this binding, and invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x40 and drops any other pending bits. Every mask tested in executeBindings
     * (0x7f, 0x60, 0x61, 0x62, 0x64, 0x68, 0x70) includes 0x40, so this bit alone makes the next
     * pass reread every input and rewrite every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock the writers use. It reports true from a change until the
     * executeBindings pass that zeroes the flags.
     */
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
     * Accepts only variable id 1 and casts the value for setViewModel, so a value of another type
     * under that id throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.order.complete.CompleteDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x20 is raised, so the rebind requested here sees the new
     * model. Every mask in executeBindings includes 0x20, so every view is refreshed. With a null
     * model both texts become null, all three commands become null, and all three views go GONE
     * because safeUnbox of null is false.
     */
    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.order.complete.CompleteDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Dispatches by registration slot as assigned in executeBindings: 0 supportOther, 1
     * amountText, 2 supportFree, 3 tipText, 4 supportWx. A true result tells the base class to
     * request a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDaishou((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsSubmit((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsZhifu((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks bit 0x1, and ObservableField.set notifies with BR._all, so
     * every set on the field counts. Other field ids return false and change nothing.
     */
    private boolean onChangeViewModelIsDaishou(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsDaishou, int fieldId) {
        if (fieldId == com.dorbenex.rescue.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, which, through mask 0x62, reaches only the setText on mboundView2.
     */
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == com.dorbenex.rescue.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, which recomputes mboundView3's visibility through mask 0x64. Its
     * click command needs 0x60, so it is left as it was.
     */
    private boolean onChangeViewModelIsSubmit(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSubmit, int fieldId) {
        if (fieldId == com.dorbenex.rescue.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, which refreshes only mboundView1's text through mask 0x68.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == com.dorbenex.rescue.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, which refreshes only mboundView4's visibility through mask 0x70.
     */
    private boolean onChangeViewModelIsZhifu(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsZhifu, int fieldId) {
        if (fieldId == com.dorbenex.rescue.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: it first reads the inputs whose masks match the dirty snapshot, then
     * writes only the views whose masks match. For example, after supportWx.set(true) only bit
     * 0x10 is set. 0x10 & 0x70 is nonzero, so supportWx is reread and mboundView4 becomes VISIBLE.
     * 0x10 & 0x60 is zero, so no click command is rebound and no other view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change arriving during the pass
        // sets fresh bits for another pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorbenex.rescue.ui.order.complete.CompleteDetailsViewModel viewModel = mViewModel;
        BindingCommand viewModelGiveCommand = null;
        BindingCommand viewModelZhifuCommand = null;
        BindingCommand viewModelDaishouCommand = null;
        java.lang.String viewModelAmount = null;
        java.lang.String viewModelTitle = null;
        int viewModelIsDaishouViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmitBooleanViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsZhifuBooleanViewVISIBLEViewGONE = 0;

        // 0x7f covers the seven source bits. When none is set, nothing is read, and every write
        // below is skipped too, because each write mask lies within 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The commands are plain fields with no listener, so they are reread only when the
            // model itself is set (0x20) or everything is invalidated (0x40).
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read the click commands of viewModel
                viewModelGiveCommand = viewModel.supportFreeCommand;
                viewModelZhifuCommand = viewModel.payCommand;
                viewModelDaishouCommand = viewModel.payForAnotherCommand;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Boolean> viewModelIsDaishou = null;
                if (viewModel != null) {
                    viewModelIsDaishou = viewModel.supportOther;
                }
                // Registering on each read moves slot 0's listener to the current model's field.
                // With a null model, null is passed and the slot is unregistered, so an old
                // model's field no longer triggers this binding.
                updateRegistration(0, viewModelIsDaishou);
                // read safeUnbox(viewModel.isDaishou)
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDaishou = ViewDataBinding.safeUnbox(viewModelIsDaishou != null ? viewModelIsDaishou.get() : null);
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsDaishou) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // A null field or a null value unboxes to false, so the view defaults to GONE
                // instead of throwing.
                viewModelIsDaishouViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsDaishou) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> viewModelAmountField = null;
                if (viewModel != null) {
                    viewModelAmountField = viewModel.amountText;
                }
                updateRegistration(1, viewModelAmountField);
                // read viewModel.amount
                if (viewModelAmountField != null) {
                    viewModelAmount = viewModelAmountField.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Boolean> viewModelIsSubmit = null;
                if (viewModel != null) {
                    viewModelIsSubmit = viewModel.supportFree;
                }
                updateRegistration(2, viewModelIsSubmit);
                // read safeUnbox(viewModel.isSubmit)
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmit = ViewDataBinding.safeUnbox(viewModelIsSubmit != null ? viewModelIsSubmit.get() : null);
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmit) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmitBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    viewModelTitleField = viewModel.tipText;
                }
                updateRegistration(3, viewModelTitleField);
                // read viewModel.title
                if (viewModelTitleField != null) {
                    viewModelTitle = viewModelTitleField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Boolean> viewModelIsZhifu = null;
                if (viewModel != null) {
                    viewModelIsZhifu = viewModel.supportWx;
                }
                updateRegistration(4, viewModelIsZhifu);
                // read safeUnbox(viewModel.isZhifu)
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsZhifu = ViewDataBinding.safeUnbox(viewModelIsZhifu != null ? viewModelIsZhifu.get() : null);
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsZhifu) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsZhifuBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsZhifu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write uses the same mask as the read that produced its value. A view is therefore
        // written only in a pass that computed it; otherwise the local defaults (null or 0) would
        // overwrite it.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAmount);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmitBooleanViewVISIBLEViewGONE);
        }
        // The three commands are bound together because they are read together under mask 0x60.
        if ((dirtyFlags & 0x60L) != 0) {
            BindingAdapters.onClickCommand(this.mboundView3, viewModelGiveCommand, false);
            BindingAdapters.onClickCommand(this.mboundView4, viewModelZhifuCommand, false);
            BindingAdapters.onClickCommand(this.mboundView5, viewModelDaishouCommand, false);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsZhifuBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mboundView5.setVisibility(viewModelIsDaishouViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x40
     * before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDaishou
        flag 1 (0x2L): viewModel.amount
        flag 2 (0x4L): viewModel.isSubmit
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.isZhifu
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSubmit) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSubmit) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDaishou) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDaishou) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isZhifu) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isZhifu) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
