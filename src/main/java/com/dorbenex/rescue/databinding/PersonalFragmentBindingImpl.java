/*
 * Keeps personal_fragment and a PersonalViewModel in step in both directions. Thirteen observable
 * fields sit in slots 0 to 12, each with its own dirty bit from 0x1 to 0x1000; 0x2000 marks a new
 * view model and 0x4000 a full pass. Every field test in executeBindings pairs one field bit with
 * 0x6000, so a field change redoes only its own views. Typed text flows back through four
 * InverseBindingListeners into the matching ObservableField, and that field's change then returns
 * as a dirty bit. Click commands are set on a new view model or full pass; text watchers are
 * installed only on a full pass.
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
import com.dorbenex.rescue.ui.me.authentication.personal.PersonalViewModel;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;
import unnamed.ImageBindingAdapters;

/**
 * Binds personal_fragment to PersonalViewModel (variable VpViewModel, id 2): name, ID number,
 * the number read from the handheld photo and the phone both ways, and per photo (front, back,
 * handheld) its tap command, preview, upload progress and uploading state.
 */
public class PersonalFragmentBindingImpl extends PersonalFragmentBinding {

    /**
     * No included layouts, and the id table below is empty, so mapBindings finds every view
     * through its binding tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Shows and edits backIdNumber, written back by mboundView3androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * Tap area for the front photo, wired to uploadFrontCommand.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    /**
     * Front upload progress text: its text comes from frontUploadProgress and its visibility from
     * frontUploading.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Tap area for the back photo, wired to uploadBackCommand.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    /**
     * Back upload progress text, shown only while backUploading is true.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Tap area for the handheld photo, wired to uploadHandheldCommand.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    /**
     * Handheld upload progress text, shown only while handheldUploading is true.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Runs submitCommand when tapped.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    // Inverse binding event handlers: typed text goes back into the view model field.
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text of mboundView1 and stores it in personName, and does nothing
        // while there is no view model or no field. The store comes back as slot 0's bit and
        // rewrites the same text; TextViewBindingAdapter.setText leaves equal text alone, so the
        // round trip ends there.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            PersonalViewModel viewModel = PersonalFragmentBindingImpl.this.vpViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPersonName = viewModel.personName;
                if (viewModelPersonName != null) {
                    viewModelPersonName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for etIdNumber and personIdNumber, slot 1.
     */
    private InverseBindingListener etIdNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etIdNumber);
            PersonalViewModel viewModel = PersonalFragmentBindingImpl.this.vpViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPersonIdNumber = viewModel.personIdNumber;
                if (viewModelPersonIdNumber != null) {
                    viewModelPersonIdNumber.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for mboundView3 and backIdNumber, slot 2.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            PersonalViewModel viewModel = PersonalFragmentBindingImpl.this.vpViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelBackIdNumber = viewModel.backIdNumber;
                if (viewModelBackIdNumber != null) {
                    viewModelBackIdNumber.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for etPhone and contactInfo, slot 3.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            PersonalViewModel viewModel = PersonalFragmentBindingImpl.this.vpViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelContactInfo = viewModel.contactInfo;
                if (viewModelContactInfo != null) {
                    viewModelContactInfo.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings is asked for fifteen views, indices 0 to 14.
     */
    public PersonalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Thirteen observable slots. The base class receives six views from the array (indices 4, 2,
     * 6, 9, 12 and 0), and the other nine are kept in fields here.
     */
    private PersonalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag data binding used to locate each view, after the view has been picked
        // out.
        this.keyboardParent.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.etIdNumber.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.ivFront.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.ivHandheld.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        // The first full pass this schedules is also the one that installs the four text watchers.
        invalidateAll();
    }

    /**
     * Sets 0x4000 alone: every mask tested in executeBindings contains it, and the watcher block
     * tests nothing else, so only this path reinstalls the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings zeroes the mask at the start of each pass.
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
     * Accepts only BR.VpViewModel; any other id returns false, and a value of the wrong type for
     * that id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.VpViewModel == variableId) {
            setVpViewModel((com.dorbenex.rescue.ui.me.authentication.personal.PersonalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x2000 is in every mask except the watcher one, so a new view model rereads all thirteen
     * fields and the four commands. The watchers are not reinstalled, since they look up
     * vpViewModel each time they fire.
     */
    @Override
    public void setVpViewModel(@Nullable com.dorbenex.rescue.ui.me.authentication.personal.PersonalViewModel VpViewModel) {
        this.vpViewModel = VpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.VpViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, for example 6 for
     * frontUploading and 12 for handheldUploading; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPersonName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPersonIdNumber((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelBackIdNumber((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelContactInfo((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelFrontImagePath((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelFrontUploadProgress((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelFrontUploading((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelBackImagePath((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelBackUploadProgress((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelBackUploading((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelHandheldImagePath((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelHandheldUploadProgress((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelHandheldUploading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler counts only BR._all and sets bit 1 shifted left by its slot: slot 0 sets 0x1,
     * slot 4 sets 0x10 and slot 12 sets 0x1000. Returning true makes the base class request a
     * rebind.
     */
    private boolean onChangeViewModelPersonName(ObservableField<String> ViewModelPersonName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonIdNumber(ObservableField<String> ViewModelPersonIdNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackIdNumber(ObservableField<String> ViewModelBackIdNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactInfo(ObservableField<String> ViewModelContactInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrontImagePath(ObservableField<String> ViewModelFrontImagePath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrontUploadProgress(ObservableField<String> ViewModelFrontUploadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A Boolean field follows the same rule: slot 6 sets 0x40, which only the front visibility
     * read and write test.
     */
    private boolean onChangeViewModelFrontUploading(ObservableField<Boolean> ViewModelFrontUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackImagePath(ObservableField<String> ViewModelBackImagePath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackUploadProgress(ObservableField<String> ViewModelBackUploadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackUploading(ObservableField<Boolean> ViewModelBackUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHandheldImagePath(ObservableField<String> ViewModelHandheldImagePath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHandheldUploadProgress(ObservableField<String> ViewModelHandheldUploadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHandheldUploading(ObservableField<Boolean> ViewModelHandheldUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so an edit that arrives mid-pass sets fresh bits and
        // gets a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalViewModel viewModel = this.vpViewModel;
        BindingCommand viewModelSubmitCommand = null;
        BindingCommand viewModelUploadBackCommand = null;
        BindingCommand viewModelUploadFrontCommand = null;
        BindingCommand viewModelUploadHandheldCommand = null;
        String viewModelPersonNameGet = null;
        String viewModelPersonIdNumberGet = null;
        String viewModelBackIdNumberGet = null;
        String viewModelContactInfoGet = null;
        String viewModelFrontImagePathGet = null;
        String viewModelFrontUploadProgressGet = null;
        int viewModelFrontUploadingViewVISIBLEViewGONE = 0;
        String viewModelBackImagePathGet = null;
        String viewModelBackUploadProgressGet = null;
        int viewModelBackUploadingViewVISIBLEViewGONE = 0;
        String viewModelHandheldImagePathGet = null;
        String viewModelHandheldUploadProgressGet = null;
        int viewModelHandheldUploadingViewVISIBLEViewGONE = 0;

        // 0x7fff covers bits 0 to 14, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Commands are plain fields: read again only for a new view model or a full rebind.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                viewModelSubmitCommand = viewModel.submitCommand;
                viewModelUploadBackCommand = viewModel.uploadBackCommand;
                viewModelUploadFrontCommand = viewModel.uploadFrontCommand;
                viewModelUploadHandheldCommand = viewModel.uploadHandheldCommand;
            }
            // Example: personName.set("x") alone leaves the mask at 0x1. Only the 0x6001 tests
            // pass, so only mboundView1's text is reread and rewritten; the commands (0x6000) and
            // watchers (0x4000) are skipped.
            if ((dirtyFlags & 0x6001L) != 0) {
                ObservableField<String> viewModelPersonName = null;
                if (viewModel != null) {
                    viewModelPersonName = viewModel.personName;
                }
                // Ties slot 0 to the field read now; with no view model, null is passed.
                updateRegistration(0, viewModelPersonName);
                if (viewModelPersonName != null) {
                    viewModelPersonNameGet = viewModelPersonName.get();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                ObservableField<String> viewModelPersonIdNumber = null;
                if (viewModel != null) {
                    viewModelPersonIdNumber = viewModel.personIdNumber;
                }
                updateRegistration(1, viewModelPersonIdNumber);
                if (viewModelPersonIdNumber != null) {
                    viewModelPersonIdNumberGet = viewModelPersonIdNumber.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                ObservableField<String> viewModelBackIdNumber = null;
                if (viewModel != null) {
                    viewModelBackIdNumber = viewModel.backIdNumber;
                }
                updateRegistration(2, viewModelBackIdNumber);
                if (viewModelBackIdNumber != null) {
                    viewModelBackIdNumberGet = viewModelBackIdNumber.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableField<String> viewModelContactInfo = null;
                if (viewModel != null) {
                    viewModelContactInfo = viewModel.contactInfo;
                }
                updateRegistration(3, viewModelContactInfo);
                if (viewModelContactInfo != null) {
                    viewModelContactInfoGet = viewModelContactInfo.get();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                ObservableField<String> viewModelFrontImagePath = null;
                if (viewModel != null) {
                    viewModelFrontImagePath = viewModel.frontImagePath;
                }
                updateRegistration(4, viewModelFrontImagePath);
                if (viewModelFrontImagePath != null) {
                    viewModelFrontImagePathGet = viewModelFrontImagePath.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                ObservableField<String> viewModelFrontUploadProgress = null;
                if (viewModel != null) {
                    viewModelFrontUploadProgress = viewModel.frontUploadProgress;
                }
                updateRegistration(5, viewModelFrontUploadProgress);
                if (viewModelFrontUploadProgress != null) {
                    viewModelFrontUploadProgressGet = viewModelFrontUploadProgress.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableField<Boolean> viewModelFrontUploading = null;
                if (viewModel != null) {
                    viewModelFrontUploading = viewModel.frontUploading;
                }
                updateRegistration(6, viewModelFrontUploading);
                // safeUnbox turns a null Boolean into false, so a missing view model, field or
                // value hides the front progress text.
                boolean viewModelFrontUploadingGet = ViewDataBinding.safeUnbox(viewModelFrontUploading != null ? viewModelFrontUploading.get() : null);
                viewModelFrontUploadingViewVISIBLEViewGONE = viewModelFrontUploadingGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                ObservableField<String> viewModelBackImagePath = null;
                if (viewModel != null) {
                    viewModelBackImagePath = viewModel.backImagePath;
                }
                updateRegistration(7, viewModelBackImagePath);
                if (viewModelBackImagePath != null) {
                    viewModelBackImagePathGet = viewModelBackImagePath.get();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableField<String> viewModelBackUploadProgress = null;
                if (viewModel != null) {
                    viewModelBackUploadProgress = viewModel.backUploadProgress;
                }
                updateRegistration(8, viewModelBackUploadProgress);
                if (viewModelBackUploadProgress != null) {
                    viewModelBackUploadProgressGet = viewModelBackUploadProgress.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                ObservableField<Boolean> viewModelBackUploading = null;
                if (viewModel != null) {
                    viewModelBackUploading = viewModel.backUploading;
                }
                updateRegistration(9, viewModelBackUploading);
                boolean viewModelBackUploadingGet = ViewDataBinding.safeUnbox(viewModelBackUploading != null ? viewModelBackUploading.get() : null);
                viewModelBackUploadingViewVISIBLEViewGONE = viewModelBackUploadingGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                ObservableField<String> viewModelHandheldImagePath = null;
                if (viewModel != null) {
                    viewModelHandheldImagePath = viewModel.handheldImagePath;
                }
                updateRegistration(10, viewModelHandheldImagePath);
                if (viewModelHandheldImagePath != null) {
                    viewModelHandheldImagePathGet = viewModelHandheldImagePath.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                ObservableField<String> viewModelHandheldUploadProgress = null;
                if (viewModel != null) {
                    viewModelHandheldUploadProgress = viewModel.handheldUploadProgress;
                }
                updateRegistration(11, viewModelHandheldUploadProgress);
                if (viewModelHandheldUploadProgress != null) {
                    viewModelHandheldUploadProgressGet = viewModelHandheldUploadProgress.get();
                }
            }
            // 0x7000 is 0x1000 plus the view-model and full-pass bits, the same pattern as the
            // other tests with bit 12 as the field bit.
            if ((dirtyFlags & 0x7000L) != 0) {
                ObservableField<Boolean> viewModelHandheldUploading = null;
                if (viewModel != null) {
                    viewModelHandheldUploading = viewModel.handheldUploading;
                }
                updateRegistration(12, viewModelHandheldUploading);
                boolean viewModelHandheldUploadingGet = ViewDataBinding.safeUnbox(viewModelHandheldUploading != null ? viewModelHandheldUploading.get() : null);
                viewModelHandheldUploadingViewVISIBLEViewGONE = viewModelHandheldUploadingGet ? View.VISIBLE : View.GONE;
            }
        }
        // Each write uses the same mask as its read, so a view is only written in a pass whose
        // read ran, and never blanked by a group that was skipped.
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPersonNameGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.etIdNumber, viewModelPersonIdNumberGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelBackIdNumberGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelContactInfoGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // With no view model or no path, null is passed for the front image.
            ImageBindingAdapters.setImageUri(this.ivFront, viewModelFrontImagePathGet, 0);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelFrontUploadProgressGet);
        }
        // Text and visibility of mboundView7 come from different bits: frontUploading.set(false)
        // gives 0x40 and hides the view without rewriting its text.
        if ((dirtyFlags & 0x6040L) != 0) {
            this.mboundView7.setVisibility(viewModelFrontUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            ImageBindingAdapters.setImageUri(this.ivBack, viewModelBackImagePathGet, 0);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelBackUploadProgressGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.mboundView10.setVisibility(viewModelBackUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            ImageBindingAdapters.setImageUri(this.ivHandheld, viewModelHandheldImagePathGet, 0);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelHandheldUploadProgressGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            this.mboundView13.setVisibility(viewModelHandheldUploadingViewVISIBLEViewGONE);
        }
        // setTextWatcher drops the watcher it installed before, so repeated full passes do not
        // stack listeners on the same EditText.
        if ((dirtyFlags & 0x4000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etIdNumber, null, null, null, etIdNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
        }
        // With no view model, all four commands are null here, including submitCommand on
        // mboundView14.
        if ((dirtyFlags & 0x6000L) != 0) {
            BindingAdapters.onClickCommand(this.mboundView5, viewModelUploadFrontCommand, false);
            BindingAdapters.onClickCommand(this.mboundView8, viewModelUploadBackCommand, false);
            BindingAdapters.onClickCommand(this.mboundView11, viewModelUploadHandheldCommand, false);
            BindingAdapters.onClickCommand(this.mboundView14, viewModelSubmitCommand, false);
        }
    }
    // dirty flags: bit n = field n, 0x2000L = the view model, 0x4000L = everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
