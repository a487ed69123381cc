/*
 * Keeps activity_withdrawal in step with WithdrawalViewModel. Changes come in three ways:
 * setViewModel, invalidateAll, and onFieldChange for the two registered observables. Each of them
 * sets a bit in mDirtyFlags under the binding's lock and leads to a rebind. executeBindings then
 * snapshots the bits and refreshes only the blocks whose mask matches, re-registering the
 * observables as it reads them. The text watcher that the first full pass installs sends edits
 * back through amountInputandroidTextAttrChanged.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;

/**
 * Binds activity_withdrawal to WithdrawalViewModel: balance on balanceText, amount two-way on
 * amountInput, recordCommand and submitCommand on their views. Bit 0 is balance, bit 1 amount,
 * bit 2 a replaced view model, bit 3 a full invalidate that also installs the text watcher.
 */
public class ActivityWithdrawalBindingImpl extends ActivityWithdrawalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // status_view and back_image have no binding tag, so they are found by id at indices 5
        // and 6, after the root and the tagged views 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 5);
        sViewsWithIds.put(R.id.back_image, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener amountInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.amount.get()
            //         is viewModel.amount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            // localize variables for thread safety
            // viewModel
            com.dorbenex.rescue.ui.me.withdrawal.WithdrawalViewModel viewModel = mViewModel;
            // viewModel.amount
            androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;

            if ((viewModel) != (null)) {
                // read viewModel.amount
                viewModelAmount = viewModel.amount;
                if ((viewModelAmount) != (null)) {
                    viewModelAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityWithdrawalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 4 are the tagged views, and 5 and 6 are the views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 balance, 1 amount.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordText.setTag(null);
        this.balanceText.setTag(null);
        this.amountInput.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Sets bit 3 so the first pass reads every value and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is in every mask of executeBindings, so a full invalidate refreshes all
                // views, and it is the only bit that installs the watcher.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.withdrawal.WithdrawalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.withdrawal.WithdrawalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 rereads balance, amount and both commands but does not install the watcher
            // again, because the listener reads mViewModel on each edit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, 0 for balance
        // and 1 for amount; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        // Only whole-object notifications (BR._all) mark the balance dirty; any other property id
        // returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        // Same rule as for balance, but it sets bit 1.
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
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, and bits set while this pass runs trigger
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorbenex.rescue.ui.me.withdrawal.WithdrawalViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        java.lang.String viewModelBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        java.lang.String viewModelAmountGet = null;
        BindingCommand viewModelRecordCommand = null;
        BindingCommand viewModelSubmitCommand = null;

        // Mask 0xD is bits 0, 2 and 3: the balance is reread on its own change, a view-model swap
        // or a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalance = viewModel.balance;
                }
                // Registering in slot 0 moves the listener to the current balance field; passing
                // null when there is no view model removes the earlier listener, so a replaced
                // view model stops driving balanceText.
                updateRegistration(0, viewModelBalance);

                if (viewModelBalance != null) {
                    // read viewModel.balance.get()
                    viewModelBalanceGet = viewModelBalance.get();
                }
        }
        // Mask 0xE is bits 1, 2 and 3. Example: typing sets bit 1 only; 0x2 & 0xD and 0x2 & 0xC
        // are both 0, so only this read and the amount text update run.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.amount;
                }
                updateRegistration(1, viewModelAmount);

                if (viewModelAmount != null) {
                    // read viewModel.amount.get()
                    viewModelAmountGet = viewModelAmount.get();
                }
        }
        // Mask 0xC is bits 2 and 3: the commands are plain fields, not observables, so only a
        // view-model swap or a full invalidate rereads them.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.recordCommand
                    viewModelRecordCommand = viewModel.recordCommand;
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.onClickCommand(this.recordText, viewModelRecordCommand, false);
            BindingAdapters.onClickCommand(this.submitButton, viewModelSubmitCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null balance, from a missing view model or field, is passed on as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelBalanceGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelAmountGet);
        }
        // Only bit 3 passes this test, so the watcher is installed on a full invalidate and not on
        // a view-model swap.
        if ((dirtyFlags & 0x8L) != 0) {

            // Every edit of amountInput is written back into amount (two-way binding).
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balance
        flag 1 (0x2L): viewModel.amount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
