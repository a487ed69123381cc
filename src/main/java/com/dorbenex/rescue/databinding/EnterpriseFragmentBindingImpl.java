/*
 * Keeps the enterprise form's views and the current EnterpriseViewModel in step through one 22-bit
 * dirty mask. Changes enter three ways: setVpViewModel raises the view-model bit, an observed
 * ObservableField raises its own bit through onFieldChange, and invalidateAll raises the
 * full-rebind bit, each followed by a rebind request. executeBindings later takes and clears the
 * mask under the instance lock, re-reads and re-registers only the fields whose own bit or one of
 * the two shared bits is set, and pushes those values into the views. Text typed into the four
 * edit fields travels the other way, through inverse listeners that write straight into the view
 * model's fields.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.authentication.enterprise.EnterpriseViewModel;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;
import unnamed.ImageBindingAdapters;

/**
 * Binds enterprise_fragment to EnterpriseViewModel (variable VpViewModel, id 2): the four
 * text fields both ways, and per photo slot its tap command, preview, upload progress and
 * uploading state; the last view submits.
 */
public class EnterpriseFragmentBindingImpl extends EnterpriseFragmentBinding {

    /**
     * No included layouts are declared for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Kept empty, so no view is looked up by id; every view comes from the array that mapBindings
     * fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * Holds the contact phone; mboundView3 above holds the contact name, and both are two-way like
     * companyNameEdit and creditCodeEdit.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * Each photo slot uses three views in a row: a RelativeLayout that receives the pick command,
     * an ImageView for the preview and a TextView for the upload progress. Slot 1 is views 5 to 7,
     * slot 2 is 8 to 10, slot 3 is 11 to 13 and slot 4 is 14 to 16.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Gets only the submit command; no data is shown in it.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    // Inverse binding event handlers: typed text goes back into the view model field.
    private InverseBindingListener companyNameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of companyNameEdit once the watcher is attached in a
        // full-rebind pass. The view model is read at call time, so a later swap needs no new
        // watcher; if it or its companyName field is null the typed text is dropped.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(companyNameEdit);
            EnterpriseViewModel viewModel = EnterpriseFragmentBindingImpl.this.vpViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCompanyName = viewModel.companyName;
                if (viewModelCompanyName != null) {
                    // set() notifies this binding, which marks bit 0 and later writes the same
                    // string back; TextViewBindingAdapter.setText returns early when the contents
                    // are unchanged, so the round trip ends there.
                    viewModelCompanyName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for creditCodeEdit and the creditCode field, which marks bit 1.
     */
    private InverseBindingListener creditCodeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(creditCodeEdit);
            EnterpriseViewModel viewModel = EnterpriseFragmentBindingImpl.this.vpViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCreditCode = viewModel.creditCode;
                if (viewModelCreditCode != null) {
                    viewModelCreditCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * The contact name view feeds contactName, which marks bit 2.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            EnterpriseViewModel viewModel = EnterpriseFragmentBindingImpl.this.vpViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelContactName = viewModel.contactName;
                if (viewModelContactName != null) {
                    viewModelContactName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * The contact phone view feeds contactPhone, which marks bit 3.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            EnterpriseViewModel viewModel = EnterpriseFragmentBindingImpl.this.vpViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelContactPhone = viewModel.contactPhone;
                if (viewModelContactPhone != null) {
                    viewModelContactPhone.set(callbackArg_0);
                }
            }
        }
    };

    public EnterpriseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 18 views, indices 0 to 17: the root plus the 17 views held here or
        // in the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private EnterpriseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the number of observable slots, one per local field id 0 to 19 used by
        // updateRegistration and onFieldChange; the root layout and the two company edits go to
        // the base class.
        super(bindingComponent, root, 20
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Tags are cleared once the views have been found, so none of them keeps a binding marker.
        this.contentLayout.setTag(null);
        this.companyNameEdit.setTag(null);
        this.creditCodeEdit.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        // Links the root view to this binding so it can be found again from that view.
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with only the
        // full-rebind bit, which still selects every block in executeBindings, including the
        // one-time text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x200000 is part of every mask tested in
                // executeBindings, so this one bit covers any bits already pending and makes the
                // next pass rebuild every view.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, and any set bit, the view-model bit included,
            // means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model variable is accepted; any other id returns false and changes
        // nothing. A matching id with an object of another type fails the cast with
        // ClassCastException.
        if (BR.VpViewModel == variableId) {
            setVpViewModel((com.dorbenex.rescue.ui.me.authentication.enterprise.EnterpriseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVpViewModel(@Nullable com.dorbenex.rescue.ui.me.authentication.enterprise.EnterpriseViewModel VpViewModel) {
        // The field is stored before the bit is set, so the rebind that follows sees the new view
        // model. Old observables are not released here; executeBindings moves each registration to
        // the new model's fields, or drops it when the model is null, because 0x100000 sits in
        // every per-field mask.
        this.vpViewModel = VpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.VpViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so case n must stay paired
        // with the field registered under n; the casts are unchecked and rely on that pairing.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCompanyName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCreditCode((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelContactName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelContactPhone((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhoto1Uri((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelPhoto1Visible((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPhoto1Progress((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPhoto1Uploading((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPhoto2Uri((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelPhoto2Visible((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelPhoto2Progress((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelPhoto2Uploading((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelPhoto3Uri((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelPhoto3Visible((ObservableField<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelPhoto3Progress((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelPhoto3Uploading((ObservableField<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelPhoto4Uri((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelPhoto4Visible((ObservableField<Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelPhoto4Progress((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeViewModelPhoto4Uploading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has this shape: field n sets bit 1 << n, for example photo2Progress at n
     * = 10 sets 0x400. Returning true causes a rebind; any fieldId other than BR._all returns
     * false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelCompanyName(ObservableField<String> ViewModelCompanyName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreditCode(ObservableField<String> ViewModelCreditCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactName(ObservableField<String> ViewModelContactName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactPhone(ObservableField<String> ViewModelContactPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto1Uri(ObservableField<String> ViewModelPhoto1Uri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto1Visible(ObservableField<Boolean> ViewModelPhoto1Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto1Progress(ObservableField<String> ViewModelPhoto1Progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Uploading flags (bits 7, 11, 15 and 19) drive the visibility of a slot's progress text,
     * while the Visible flags (bits 5, 9, 13 and 17) drive the visibility of its preview image.
     */
    private boolean onChangeViewModelPhoto1Uploading(ObservableField<Boolean> ViewModelPhoto1Uploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto2Uri(ObservableField<String> ViewModelPhoto2Uri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto2Visible(ObservableField<Boolean> ViewModelPhoto2Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto2Progress(ObservableField<String> ViewModelPhoto2Progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto2Uploading(ObservableField<Boolean> ViewModelPhoto2Uploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto3Uri(ObservableField<String> ViewModelPhoto3Uri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto3Visible(ObservableField<Boolean> ViewModelPhoto3Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto3Progress(ObservableField<String> ViewModelPhoto3Progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto3Uploading(ObservableField<Boolean> ViewModelPhoto3Uploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto4Uri(ObservableField<String> ViewModelPhoto4Uri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto4Visible(ObservableField<Boolean> ViewModelPhoto4Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto4Progress(ObservableField<String> ViewModelPhoto4Progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto4Uploading(ObservableField<Boolean> ViewModelPhoto4Uploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a change that arrives while the views are being updated
        // sets a new bit for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on a single view model even if setVpViewModel runs
        // meanwhile.
        EnterpriseViewModel viewModel = this.vpViewModel;
        BindingCommand viewModelPickPhoto1Command = null;
        BindingCommand viewModelPickPhoto2Command = null;
        BindingCommand viewModelPickPhoto3Command = null;
        BindingCommand viewModelPickPhoto4Command = null;
        BindingCommand viewModelSubmitCommand = null;
        String viewModelCompanyNameGet = null;
        String viewModelCreditCodeGet = null;
        String viewModelContactNameGet = null;
        String viewModelContactPhoneGet = null;
        String viewModelPhoto1UriGet = null;
        // These visibility ints start at 0, which equals View.VISIBLE, but each is applied only
        // under the same mask that computes it, so the default never reaches a view.
        int viewModelPhoto1VisibleViewVISIBLEViewGONE = 0;
        String viewModelPhoto1ProgressGet = null;
        int viewModelPhoto1UploadingViewVISIBLEViewGONE = 0;
        String viewModelPhoto2UriGet = null;
        int viewModelPhoto2VisibleViewVISIBLEViewGONE = 0;
        String viewModelPhoto2ProgressGet = null;
        int viewModelPhoto2UploadingViewVISIBLEViewGONE = 0;
        String viewModelPhoto3UriGet = null;
        int viewModelPhoto3VisibleViewVISIBLEViewGONE = 0;
        String viewModelPhoto3ProgressGet = null;
        int viewModelPhoto3UploadingViewVISIBLEViewGONE = 0;
        String viewModelPhoto4UriGet = null;
        int viewModelPhoto4VisibleViewVISIBLEViewGONE = 0;
        String viewModelPhoto4ProgressGet = null;
        int viewModelPhoto4UploadingViewVISIBLEViewGONE = 0;

        // 0x3fffff covers all 22 bits, so nothing is read when the mask is empty; the apply steps
        // below then find no bit set either.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            // Commands are plain fields: read again only for a new view model or a full rebind.
            if ((dirtyFlags & 0x300000L) != 0 && viewModel != null) {
                // With a null view model the commands stay null and are still passed to
                // onClickCommand below.
                viewModelPickPhoto1Command = viewModel.pickPhoto1Command;
                viewModelPickPhoto2Command = viewModel.pickPhoto2Command;
                viewModelPickPhoto3Command = viewModel.pickPhoto3Command;
                viewModelPickPhoto4Command = viewModel.pickPhoto4Command;
                viewModelSubmitCommand = viewModel.submitCommand;
            }
            if ((dirtyFlags & 0x300001L) != 0) {
                ObservableField<String> viewModelCompanyName = null;
                if (viewModel != null) {
                    viewModelCompanyName = viewModel.companyName;
                }
                // Moves the listener for slot 0 onto the current companyName field, dropping any
                // listener on a previous model's field; a null field removes the listener and
                // leaves the text null.
                updateRegistration(0, viewModelCompanyName);
                if (viewModelCompanyName != null) {
                    viewModelCompanyNameGet = viewModelCompanyName.get();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableField<String> viewModelCreditCode = null;
                if (viewModel != null) {
                    viewModelCreditCode = viewModel.creditCode;
                }
                updateRegistration(1, viewModelCreditCode);
                if (viewModelCreditCode != null) {
                    viewModelCreditCodeGet = viewModelCreditCode.get();
                }
            }
            // Each block runs on its own bit or on either shared bit. For example, after
            // contactName.set() only 0x4 is dirty, so of all these blocks only the 0x300004 one
            // reads, and only mboundView3 gets new text.
            if ((dirtyFlags & 0x300004L) != 0) {
                ObservableField<String> viewModelContactName = null;
                if (viewModel != null) {
                    viewModelContactName = viewModel.contactName;
                }
                updateRegistration(2, viewModelContactName);
                if (viewModelContactName != null) {
                    viewModelContactNameGet = viewModelContactName.get();
                }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                ObservableField<String> viewModelContactPhone = null;
                if (viewModel != null) {
                    viewModelContactPhone = viewModel.contactPhone;
                }
                updateRegistration(3, viewModelContactPhone);
                if (viewModelContactPhone != null) {
                    viewModelContactPhoneGet = viewModelContactPhone.get();
                }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                ObservableField<String> viewModelPhoto1Uri = null;
                if (viewModel != null) {
                    viewModelPhoto1Uri = viewModel.photo1Uri;
                }
                updateRegistration(4, viewModelPhoto1Uri);
                if (viewModelPhoto1Uri != null) {
                    viewModelPhoto1UriGet = viewModelPhoto1Uri.get();
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                ObservableField<Boolean> viewModelPhoto1Visible = null;
                if (viewModel != null) {
                    viewModelPhoto1Visible = viewModel.photo1Visible;
                }
                updateRegistration(5, viewModelPhoto1Visible);
                // safeUnbox turns a null Boolean into false, as does a missing field or view
                // model, so the preview becomes GONE; only a stored true makes it VISIBLE.
                boolean viewModelPhoto1VisibleGet = ViewDataBinding.safeUnbox(viewModelPhoto1Visible != null ? viewModelPhoto1Visible.get() : null);
                viewModelPhoto1VisibleViewVISIBLEViewGONE = viewModelPhoto1VisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                ObservableField<String> viewModelPhoto1Progress = null;
                if (viewModel != null) {
                    viewModelPhoto1Progress = viewModel.photo1Progress;
                }
                updateRegistration(6, viewModelPhoto1Progress);
                if (viewModelPhoto1Progress != null) {
                    viewModelPhoto1ProgressGet = viewModelPhoto1Progress.get();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                ObservableField<Boolean> viewModelPhoto1Uploading = null;
                if (viewModel != null) {
                    viewModelPhoto1Uploading = viewModel.photo1Uploading;
                }
                updateRegistration(7, viewModelPhoto1Uploading);
                // Same rule for the uploading flag: photo1Uploading holding true gives
                // View.VISIBLE for the progress text mboundView7, while false or null gives
                // View.GONE.
                boolean viewModelPhoto1UploadingGet = ViewDataBinding.safeUnbox(viewModelPhoto1Uploading != null ? viewModelPhoto1Uploading.get() : null);
                viewModelPhoto1UploadingViewVISIBLEViewGONE = viewModelPhoto1UploadingGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                ObservableField<String> viewModelPhoto2Uri = null;
                if (viewModel != null) {
                    viewModelPhoto2Uri = viewModel.photo2Uri;
                }
                updateRegistration(8, viewModelPhoto2Uri);
                if (viewModelPhoto2Uri != null) {
                    viewModelPhoto2UriGet = viewModelPhoto2Uri.get();
                }
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                ObservableField<Boolean> viewModelPhoto2Visible = null;
                if (viewModel != null) {
                    viewModelPhoto2Visible = viewModel.photo2Visible;
                }
                updateRegistration(9, viewModelPhoto2Visible);
                boolean viewModelPhoto2VisibleGet = ViewDataBinding.safeUnbox(viewModelPhoto2Visible != null ? viewModelPhoto2Visible.get() : null);
                viewModelPhoto2VisibleViewVISIBLEViewGONE = viewModelPhoto2VisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                ObservableField<String> viewModelPhoto2Progress = null;
                if (viewModel != null) {
                    viewModelPhoto2Progress = viewModel.photo2Progress;
                }
                updateRegistration(10, viewModelPhoto2Progress);
                if (viewModelPhoto2Progress != null) {
                    viewModelPhoto2ProgressGet = viewModelPhoto2Progress.get();
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                ObservableField<Boolean> viewModelPhoto2Uploading = null;
                if (viewModel != null) {
                    viewModelPhoto2Uploading = viewModel.photo2Uploading;
                }
                updateRegistration(11, viewModelPhoto2Uploading);
                boolean viewModelPhoto2UploadingGet = ViewDataBinding.safeUnbox(viewModelPhoto2Uploading != null ? viewModelPhoto2Uploading.get() : null);
                viewModelPhoto2UploadingViewVISIBLEViewGONE = viewModelPhoto2UploadingGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                ObservableField<String> viewModelPhoto3Uri = null;
                if (viewModel != null) {
                    viewModelPhoto3Uri = viewModel.photo3Uri;
                }
                updateRegistration(12, viewModelPhoto3Uri);
                if (viewModelPhoto3Uri != null) {
                    viewModelPhoto3UriGet = viewModelPhoto3Uri.get();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                ObservableField<Boolean> viewModelPhoto3Visible = null;
                if (viewModel != null) {
                    viewModelPhoto3Visible = viewModel.photo3Visible;
                }
                updateRegistration(13, viewModelPhoto3Visible);
                boolean viewModelPhoto3VisibleGet = ViewDataBinding.safeUnbox(viewModelPhoto3Visible != null ? viewModelPhoto3Visible.get() : null);
                viewModelPhoto3VisibleViewVISIBLEViewGONE = viewModelPhoto3VisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                ObservableField<String> viewModelPhoto3Progress = null;
                if (viewModel != null) {
                    viewModelPhoto3Progress = viewModel.photo3Progress;
                }
                updateRegistration(14, viewModelPhoto3Progress);
                if (viewModelPhoto3Progress != null) {
                    viewModelPhoto3ProgressGet = viewModelPhoto3Progress.get();
                }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                ObservableField<Boolean> viewModelPhoto3Uploading = null;
                if (viewModel != null) {
                    viewModelPhoto3Uploading = viewModel.photo3Uploading;
                }
                updateRegistration(15, viewModelPhoto3Uploading);
                boolean viewModelPhoto3UploadingGet = ViewDataBinding.safeUnbox(viewModelPhoto3Uploading != null ? viewModelPhoto3Uploading.get() : null);
                viewModelPhoto3UploadingViewVISIBLEViewGONE = viewModelPhoto3UploadingGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                ObservableField<String> viewModelPhoto4Uri = null;
                if (viewModel != null) {
                    viewModelPhoto4Uri = viewModel.photo4Uri;
                }
                updateRegistration(16, viewModelPhoto4Uri);
                if (viewModelPhoto4Uri != null) {
                    viewModelPhoto4UriGet = viewModelPhoto4Uri.get();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                ObservableField<Boolean> viewModelPhoto4Visible = null;
                if (viewModel != null) {
                    viewModelPhoto4Visible = viewModel.photo4Visible;
                }
                updateRegistration(17, viewModelPhoto4Visible);
                boolean viewModelPhoto4VisibleGet = ViewDataBinding.safeUnbox(viewModelPhoto4Visible != null ? viewModelPhoto4Visible.get() : null);
                viewModelPhoto4VisibleViewVISIBLEViewGONE = viewModelPhoto4VisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                ObservableField<String> viewModelPhoto4Progress = null;
                if (viewModel != null) {
                    viewModelPhoto4Progress = viewModel.photo4Progress;
                }
                updateRegistration(18, viewModelPhoto4Progress);
                if (viewModelPhoto4Progress != null) {
                    viewModelPhoto4ProgressGet = viewModelPhoto4Progress.get();
                }
            }
            if ((dirtyFlags & 0x380000L) != 0) {
                ObservableField<Boolean> viewModelPhoto4Uploading = null;
                if (viewModel != null) {
                    viewModelPhoto4Uploading = viewModel.photo4Uploading;
                }
                updateRegistration(19, viewModelPhoto4Uploading);
                boolean viewModelPhoto4UploadingGet = ViewDataBinding.safeUnbox(viewModelPhoto4Uploading != null ? viewModelPhoto4Uploading.get() : null);
                viewModelPhoto4UploadingViewVISIBLEViewGONE = viewModelPhoto4UploadingGet ? View.VISIBLE : View.GONE;
            }
        }
        // Each apply step reuses the exact mask of its read step, so a view is touched only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0x300001L) != 0) {
            TextViewBindingAdapter.setText(this.companyNameEdit, viewModelCompanyNameGet);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            TextViewBindingAdapter.setText(this.creditCodeEdit, viewModelCreditCodeGet);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelContactNameGet);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelContactPhoneGet);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            // Uri and visibility have separate bits, so a new photo uri redraws the image without
            // resetting its visibility, and a visibility change leaves the image alone.
            ImageBindingAdapters.setImageUri(this.mboundView6, viewModelPhoto1UriGet, 0);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            this.mboundView6.setVisibility(viewModelPhoto1VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelPhoto1ProgressGet);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            this.mboundView7.setVisibility(viewModelPhoto1UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            ImageBindingAdapters.setImageUri(this.mboundView9, viewModelPhoto2UriGet, 0);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.mboundView9.setVisibility(viewModelPhoto2VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelPhoto2ProgressGet);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            this.mboundView10.setVisibility(viewModelPhoto2UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            ImageBindingAdapters.setImageUri(this.mboundView12, viewModelPhoto3UriGet, 0);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            this.mboundView12.setVisibility(viewModelPhoto3VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelPhoto3ProgressGet);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            this.mboundView13.setVisibility(viewModelPhoto3UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            ImageBindingAdapters.setImageUri(this.mboundView15, viewModelPhoto4UriGet, 0);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            this.mboundView15.setVisibility(viewModelPhoto4VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, viewModelPhoto4ProgressGet);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            this.mboundView16.setVisibility(viewModelPhoto4UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // Watchers are attached only on a full rebind; because the listeners read vpViewModel
            // when they fire, a later view model swap (0x100000 alone) needs no reattachment.
            TextViewBindingAdapter.setTextWatcher(this.companyNameEdit, null, null, null, companyNameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.creditCodeEdit, null, null, null, creditCodeEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x300000L) != 0) {
            // Click commands are rebound only on a new view model or a full rebind, never on a
            // field change, matching when they were read above. Views 5, 8, 11 and 14 are the tap
            // targets of photo slots 1 to 4, and view 17 submits.
            BindingAdapters.onClickCommand(this.mboundView5, viewModelPickPhoto1Command, false);
            BindingAdapters.onClickCommand(this.mboundView8, viewModelPickPhoto2Command, false);
            BindingAdapters.onClickCommand(this.mboundView11, viewModelPickPhoto3Command, false);
            BindingAdapters.onClickCommand(this.mboundView14, viewModelPickPhoto4Command, false);
            BindingAdapters.onClickCommand(this.mboundView17, viewModelSubmitCommand, false);
        }
    }
    // dirty flags: bit n = field n, 0x100000L = the view model, 0x200000L = everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
