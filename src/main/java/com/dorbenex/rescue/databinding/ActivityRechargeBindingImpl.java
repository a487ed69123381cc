/*
 * Binds the recharge layout to a RechargeViewModel. The amountNum string field is shown in
 * amountInput, and the user's typing is written back to it through an inverse listener. The
 * payCommand is attached as the click handler of submitText. State changes become bits in
 * mDirtyFlags: 0x1 when amountNum changes, 0x2 when the view model is replaced, 0x4 for a full
 * rebind. executeBindings clears the bits and updates only the views whose masks match.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // top_view and logo_image carry no binding expressions, so mapBindings finds them by id
        // and places them in slots 3 and 4 of the five-slot array.
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.logo_image, 4);
    }
    // listeners
    private androidx.databinding.InverseBindingListener amountInandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the current text of amountInput into viewModel.amountNum; with no view model, or
        // a null amountNum field, the typed text is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.amountNum.get()
            //         is viewModel.amountNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            // localize variables for thread safety
            // viewModel
            com.dorbenex.rescue.ui.me.withdrawal.recharge.RechargeViewModel viewModel = mViewModel;
            // viewModel.amountNum != null
            boolean viewModelAmountNumJavaLangObjectNull = false;
            // viewModel.amountNum
            androidx.databinding.ObservableField<java.lang.String> viewModelAmountNum = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.amountNum
                viewModelAmountNum = viewModel.amountNum;
                // read viewModel.amountNum != null
                viewModelAmountNumJavaLangObjectNull = (viewModelAmountNum) != (null);
                if (viewModelAmountNumJavaLangObjectNull) {




                    // set() notifies slot 0, so bit 0x1 is set and the next pass passes the same
                    // text to amountInput; the library's setText returns early when the content is
                    // unchanged, so the edit does not loop.
                    viewModelAmountNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observer slot, used for amountNum in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Only the views that mapBindings found through binding tags are cleared; the divider and
        // logo in slots 3 and 4 were found by id.
        this.amountInput.setTag(null);
        this.amountContainer.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x7, 0x6 and 0x4) contains 0x4, so this one bit
                // refreshes the text, the click command and the watcher.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.withdrawal.recharge.RechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.withdrawal.recharge.RechargeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads amountNum and payCommand, but not the 0x4-only watcher section; the
            // listener reads mViewModel when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmountNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmountNum(androidx.databinding.ObservableField<java.lang.String> ViewModelAmountNum, int fieldId) {
        // Only a whole-value change (BR._all) marks amountNum dirty.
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
            // The snapshot and reset happen together under the lock, so a change that arrives
            // during the pass sets a new bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmountNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmountNum = null;
        com.dorbenex.rescue.ui.me.withdrawal.recharge.RechargeViewModel viewModel = mViewModel;
        BindingCommand viewModelPayCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.amountNum
                        viewModelAmountNum = viewModel.amountNum;
                    }
                    // Observes the current amountNum field; when the view model is null this
                    // registers null and drops the old observer.
                    updateRegistration(0, viewModelAmountNum);


                    if (viewModelAmountNum != null) {
                        // read viewModel.amountNum.get()
                        viewModelAmountNumGet = viewModelAmountNum.get();
                    }
        }
        // payCommand is not observable, so a change in amountNum alone (0x1 & 0x6 == 0) skips this
        // read.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.payCommand
                    viewModelPayCommand = viewModel.payCommand;
                }
        }
        // Example: typing sets amountNum, so bit 0x1; only the 0x7 masks match, so just
        // amountInput's text is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelAmountNumGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is attached only on the first pass or after invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the view model is null, the adapter receives a null command.
            BindingAdapters.onClickCommand(this.submitText, viewModelPayCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.amountNum
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
