/*
 * Watches the four ObservableField<String> values of the view model in slots 0 to 3 and writes
 * them into the views. Dirty bits 0 to 3 mark those fields, bit 4 a new view model and bit 5 a
 * full invalidate; executeBindings takes and clears the bits under a lock, rereads only what they
 * cover, re-registers the watched fields and updates the views. Inverse listeners carry EditText
 * edits back into phone and code, text watchers are attached only on a full invalidate, and the
 * click commands are rebound only when the view model changes.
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
 * Binds activity_bind_phone to BindPhoneViewModel: phone and code both ways, the send-code label
 * and the countdown one way, sendCodeCommand and bindCommand as clicks.
 */
public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {

    /**
     * No included layouts in this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is found by its id and lands at index 6; the bound views fill indexes 0 to
        // 5.
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener userNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userNameInput);
            // Reads the view model at each edit, so typing goes to whichever view model is
            // current; with none set, or a null field, the edit is dropped.
            com.dorbenex.rescue.ui.login.bindphone.BindPhoneViewModel viewModel = ActivityBindPhoneBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.phone != null) {
                // Setting phone fires slot 0, which marks bit 0x1 and schedules a rebind that
                // writes the same text back.
                viewModel.phone.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener verificationCodeInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verificationCodeInput);
            com.dorbenex.rescue.ui.login.bindphone.BindPhoneViewModel viewModel = ActivityBindPhoneBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.code != null) {
                viewModel.code.set(callbackArg_0);
            }
        }
    };

    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, five bound views and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: phone, code, sendCodeText, countdownText.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags in the layout are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.userNameInput.setTag(null);
        this.verificationCodeInput.setTag(null);
        this.sendCodeText.setTag(null);
        this.countdownText.setTag(null);
        this.sendCodeButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full pass, because every mask below includes it, e.g.
                // 0x20 & 0x31 = 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dorbenex.rescue.ui.login.bindphone.BindPhoneViewModel) variable);
        }
        else {
            // Any other variable id is reported as not consumed.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.login.bindphone.BindPhoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Every mask below also includes 0x10, so a new view model rereads all four fields,
            // moves the listeners to them and rebinds the commands.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot is one ObservableField<String>; only a whole-value change (BR._all) counts.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.dorbenex.rescue.ui.login.bindphone.BindPhoneViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSendCodeText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountdownText = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelSendCodeTextGet = null;
        java.lang.String viewModelCountdownTextGet = null;
        BindingCommand viewModelSendCodeCommand = null;
        BindingCommand viewModelBindCommand = null;

        // 0x31 is phone (0x1), new view model (0x10) and full invalidate (0x20); a phone change
        // alone runs only this read and the phone setText below.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // With a null field this unregisters slot 0, so a replaced view model's old field
                // stops triggering rebinds.
                updateRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                updateRegistration(1, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGet = viewModelCode.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sendCodeText
                    viewModelSendCodeText = viewModel.sendCodeText;
                }
                updateRegistration(2, viewModelSendCodeText);
                if (viewModelSendCodeText != null) {
                    viewModelSendCodeTextGet = viewModelSendCodeText.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countdownText
                    viewModelCountdownText = viewModel.countdownText;
                }
                updateRegistration(3, viewModelCountdownText);
                if (viewModelCountdownText != null) {
                    viewModelCountdownTextGet = viewModelCountdownText.get();
                }
        }
        // The commands are plain fields: only a new view model or a full invalidate rereads them.
        if ((dirtyFlags & 0x30L) != 0) {
                // Without a view model both commands stay null and are bound as null below.
                if (viewModel != null) {
                    viewModelSendCodeCommand = viewModel.sendCodeCommand;
                    viewModelBindCommand = viewModel.bindCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so the echo
            // of a user's own edit leaves the cursor in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameInput, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verificationCodeInput, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeText, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countdownText, viewModelCountdownTextGet);
        }
        // Only on a full invalidate, in practice once from the constructor; the listeners read
        // this.viewModel at each edit, so a new view model needs no new watcher.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verificationCodeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verificationCodeInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The send-code label and the bottom button get their commands here, again only on a
            // new view model or a full invalidate.
            BindingAdapters.onClickCommand(this.sendCodeText, viewModelSendCodeCommand, false);
            BindingAdapters.onClickCommand(this.sendCodeButton, viewModelBindCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.sendCodeText
        flag 3 (0x8L): viewModel.countdownText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
