/*
 * Keeps the views of one layout in step with a DriverViewModel in both directions. A call to
 * setViewModel, or a change in any of the 24 observed view model fields, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object lock.
 * It re-reads only the matching fields, moves its listeners onto them, and writes text, image
 * paths, visibility and click commands to the views. In the other direction, nine
 * InverseBindingListeners copy text from their views back into view model fields. The constructor
 * must assign every view before its closing invalidateAll, because the first pass touches all of
 * them.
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
import com.dorbenex.rescue.ui.me.authentication.driver.DriverViewModel;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;
import unnamed.ImageBindingAdapters;

/**
 * Binds a DriverViewModel to this layout. Observable fields flow into the views, and nine text
 * views write user edits back. Each observed field owns one dirty bit, and executeBindings touches
 * only the views whose bits are set. Local names and comments keep the layout's expression names,
 * which stand for these DriverViewModel members: imgOne..imgSix = photoUri1..6, imgPercentX =
 * progressX, isImgX = uploadingX, imgXCommand = pickPhotoXCommand, name = frontName, bank =
 * idNumber, bankType = backName, topInformation = recognized, isId = nameRecognized and isBank =
 * idRecognized.
 */
public class ActivityDriverBindingImpl extends ActivityDriverBinding  {

    /**
     * Null because no included layouts are passed to mapBindings, so only views of this layout
     * fill the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This table puts three views that have no binding expressions into the bindings array, at
        // slots 33, 34 and 35. The constructor hands those three to the base class as its last
        // views, and executeBindings writes nothing to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296867, 33);
        sViewsWithIds.put(2131296825, 34);
        sViewsWithIds.put(2131296578, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The private mboundViewN fields hold the views that only this class writes, named by their
     * slot in the bindings array. mboundView10, mboundView4 and mboundView7 are plain Views that
     * are bound only for visibility.
     */
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.RelativeLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.RelativeLayout mboundView26;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener idNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies text typed into idNumberInput back into viewModel.idNumber. With no view model, or a
            // null bank field, the edit is dropped and lives only in the view until the next
            // rebind overwrites it.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(idNumberInput);
            // mViewModel is read when the edit happens, not captured when the watcher is
            // installed. The listener therefore follows any later setViewModel without being
            // reinstalled, which is why executeBindings attaches the watchers only on a full
            // rebind.
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelBank = viewModel.idNumber;
                if (viewModelBank != null) {
                    // The set goes through the slot 6 registration to onFieldChange, which marks
                    // bit 6. The next pass then writes the same text back to idNumberInput.
                    viewModelBank.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as idNumberInput, from mboundView13 into imgPercentOne; a null view model or field
     * drops the edit.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView13);
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // progress1 is the field registered under slot 9, so this write marks bit 9, and
                // the next pass writes it back to mboundView13.
                ObservableField<String> viewModelImgPercentOne = viewModel.progress1;
                if (viewModelImgPercentOne != null) {
                    viewModelImgPercentOne.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView16's text into progress2, the field behind slot 12. With no view model or a
     * null field, the edit stays only in the view.
     */
    private InverseBindingListener mboundView16androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView16);
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelImgPercentTwo = viewModel.progress2;
                if (viewModelImgPercentTwo != null) {
                    viewModelImgPercentTwo.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView19's text into progress3, which is observed under slot 21. A null view
     * model or field drops the edit.
     */
    private InverseBindingListener mboundView19androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView19);
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelImgPercentThree = viewModel.progress3;
                if (viewModelImgPercentThree != null) {
                    viewModelImgPercentThree.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView22's text into progress4, which is observed under slot 20. A null view
     * model or field drops the edit.
     */
    private InverseBindingListener mboundView22androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView22);
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelImgPercentFour = viewModel.progress4;
                if (viewModelImgPercentFour != null) {
                    viewModelImgPercentFour.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView25's text into progress5, which is observed under slot 0. A null view model
     * or field drops the edit.
     */
    private InverseBindingListener mboundView25androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView25);
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelImgPercentFive = viewModel.progress5;
                if (viewModelImgPercentFive != null) {
                    viewModelImgPercentFive.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView29's text into progress6, which is observed under slot 1. A null view model
     * or field drops the edit.
     */
    private InverseBindingListener mboundView29androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView29);
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelImgPercentSix = viewModel.progress6;
                if (viewModelImgPercentSix != null) {
                    viewModelImgPercentSix.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the name typed into mboundView3 back into viewModel.frontName; dropped when either is
     * null.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // frontName is observed under slot 7, so the write comes back to mboundView3
                // through bit 7 on the next pass.
                ObservableField<String> viewModelName = viewModel.frontName;
                if (viewModelName != null) {
                    viewModelName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView6's text into backName, which is observed under slot 15. The value then
     * returns to mboundView6 through bit 15, and a null view model or field drops the edit.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            DriverViewModel viewModel = ActivityDriverBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelBankType = viewModel.backName;
                if (viewModelBankType != null) {
                    viewModelBankType.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 36-slot array, indices 0 to 35, with
     * the layout's bound views and those listed in sViewsWithIds. The private constructor then
     * takes every view from that array.
     */
    public ActivityDriverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 24 is the number of observable slots: the localFieldId values 0 to 23 that
        // updateRegistration and onFieldChange share. Each cast must match the view type stored at
        // its slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 24
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[33]
            );
        // Clearing each tag removes the marker mapBindings matched, leaving the view's tag free;
        // the views stay reachable through their fields.
        this.idNumberInput.setTag(null);
        this.backImage.setTag(null);
        this.frontImage.setTag(null);
        this.avatarImage.setTag(null);
        this.cardFrontImage.setTag(null);
        this.handImage.setTag(null);
        this.cardBackImage.setTag(null);
        this.addImage.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.RelativeLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.RelativeLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.backLayout.setTag(null);
        // setRootTag links root to this binding, so the binding can be found again from the root
        // view.
        setRootTag(root);
        // invalidateAll must come last, because the pass it schedules writes to every field
        // assigned above. It also replaces the all-ones starting value of mDirtyFlags with the
        // single full-rebind bit.
        invalidateAll();
    }

    /**
     * Marks everything stale with bit 25 alone. Every mask in executeBindings includes bit 25, so
     * one pass re-reads all fields, re-registers every observable, rebinds all views and
     * reinstalls the nine text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any field bits already pending are
                // discarded. That loses nothing, because bit 25 already covers every field.
                mDirtyFlags = 0x2000000L;
        }
        // requestRebind asks the base class to run executeBindings later rather than binding now.
        // Several invalidations before the next pass therefore end in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use. Any set bit counts as pending, including a
        // view model change that has not been applied yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and any other id returns false without changing state. A
        // value that is not a DriverViewModel fails the cast with a ClassCastException before
        // setViewModel runs.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.authentication.driver.DriverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.authentication.driver.DriverViewModel ViewModel) {
        // The field is written before the bit is set, so a pass that sees bit 24 reads the new
        // model. Null is accepted. The next pass then unregisters every field and passes null text
        // and image paths. It hides every view keyed to a true flag, and shows handImage and
        // mboundView30, which are keyed to isBank being false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 24 is in every view model mask but not in the watcher-only mask, which is bit 25
            // alone. A new view model therefore refreshes all values and commands, while the text
            // watchers installed earlier stay attached.
            mDirtyFlags |= 0x1000000L;
        }
        // Tells any callback watching this binding's viewModel property; the rebind request
        // follows it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration, so slot n
     * arrives here as case n. A true result reports a relevant change, and the base class then
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImgPercentFive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImgPercentSix((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelImgSix((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsImgSix((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelImgThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTopInformation((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelBank((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsImgOne((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelImgPercentOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelImgOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelImgTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelImgPercentTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelIsImgTwo((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelIsImgThree((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelBankType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelIsBank((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelImgFour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelIsId((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelIsImgFour((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelImgPercentFour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelImgPercentThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelIsImgFive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelImgFive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 23 is ignored and reports no change.
        return false;
    }
    /**
     * Each handler below follows this pattern. Only a whole-object change counts, signalled with
     * BR._all, which is how ObservableField.set reports itself. It sets bit n for slot n (here 0x1
     * for slot 0) and returns true, while any other fieldId returns false and sets nothing.
     */
    private boolean onChangeViewModelImgPercentFive(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentFive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgPercentSix(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentSix, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgSix(androidx.databinding.ObservableField<java.lang.String> ViewModelImgSix, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImgSix(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgSix, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgThree(androidx.databinding.ObservableField<java.lang.String> ViewModelImgThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5's bit, 0x20, later drives mboundView1's visibility and nothing else.
     */
    private boolean onChangeViewModelTopInformation(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTopInformation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBank(androidx.databinding.ObservableField<java.lang.String> ViewModelBank, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImgOne(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgPercentOne(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgOne(androidx.databinding.ObservableField<java.lang.String> ViewModelImgOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelImgTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgPercentTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImgTwo(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImgThree(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBankType(androidx.databinding.ObservableField<java.lang.String> ViewModelBankType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16's bit, 0x10000, fans out to eight visibility writes, so one change reshows a whole
     * group of views.
     */
    private boolean onChangeViewModelIsBank(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsBank, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgFour(androidx.databinding.ObservableField<java.lang.String> ViewModelImgFour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18's bit, 0x40000, drives mboundView2 and mboundView4 together.
     */
    private boolean onChangeViewModelIsId(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImgFour(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgFour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgPercentFour(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentFour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgPercentThree(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImgFive(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgFive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 is the highest slot, with bit 0x800000. Bits 24 and 25 sit just above it and are set
     * only by setViewModel and invalidateAll.
     */
    private boolean onChangeViewModelImgFive(androidx.databinding.ObservableField<java.lang.String> ViewModelImgFive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: it first reads every dirty field into locals and re-registers listeners,
     * then writes the views. Each write is guarded by the same mask as the read that fills its
     * local, so a local left at its default null or 0 is never applied. Any new binding must keep
     * that pairing of read mask and write mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that lands during this
        // pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, and every field read below comes from this local.
        DriverViewModel viewModel = this.mViewModel;
        // These defaults stand for a missing view model or field, and they are used only when the
        // matching mask is dirty.
        String viewModelImgPercentFiveGet = null;
        String viewModelImgPercentSixGet = null;
        String viewModelImgSixGet = null;
        int viewModelIsImgSixVisibility = 0;
        String viewModelImgThreeGet = null;
        BindingCommand viewModelImgOneCommand = null;
        BindingCommand viewModelImgTwoCommand = null;
        BindingCommand viewModelImgThreeCommand = null;
        BindingCommand viewModelImgFourCommand = null;
        BindingCommand viewModelImgFiveCommand = null;
        BindingCommand viewModelImgSixCommand = null;
        BindingCommand viewModelSubmitCommand = null;
        int viewModelTopInformationVisibility = 0;
        String viewModelBankGet = null;
        String viewModelNameGet = null;
        int viewModelIsImgOneVisibility = 0;
        String viewModelImgPercentOneGet = null;
        String viewModelImgOneGet = null;
        String viewModelImgTwoGet = null;
        String viewModelImgPercentTwoGet = null;
        int viewModelIsImgTwoVisibility = 0;
        int viewModelIsImgThreeVisibility = 0;
        String viewModelBankTypeGet = null;
        // visible while isBank is true / visible while isBank is false
        int viewModelIsBankVisibility = 0;
        int viewModelIsBankInverseVisibility = 0;
        String viewModelImgFourGet = null;
        int viewModelIsIdVisibility = 0;
        int viewModelIsImgFourVisibility = 0;
        String viewModelImgPercentFourGet = null;
        String viewModelImgPercentThreeGet = null;
        int viewModelIsImgFiveVisibility = 0;
        String viewModelImgFiveGet = null;

        // 0x3ffffff covers bits 0 to 25. With none of them set, the read phase is skipped, and
        // every write mask below is a subset of it, so nothing is written either.
        if ((dirtyFlags & 0x3ffffffL) != 0) {
            // Each mask combines one field bit with bits 24 and 25 (0x3000000). Worked case: only
            // progress5 changed, so dirtyFlags is 0x1. Then 0x1 & 0x3000001 is nonzero, this block
            // reads progress5, and the only write that runs below is mboundView25's text. After
            // setViewModel, dirtyFlags is 0x1000000 and every block matches.
            if ((dirtyFlags & 0x3000001L) != 0) {
                ObservableField<String> viewModelImgPercentFive = null;
                if (viewModel != null) {
                    viewModelImgPercentFive = viewModel.progress5;
                }
                // updateRegistration moves slot 0's listener to the current progress5 and drops
                // the one on a previous model's field; a null argument only removes it. This
                // registration is what routes later set calls to onFieldChange case 0.
                updateRegistration(0, viewModelImgPercentFive);
                if (viewModelImgPercentFive != null) {
                    viewModelImgPercentFiveGet = viewModelImgPercentFive.get();
                }
            }
            if ((dirtyFlags & 0x3000002L) != 0) {
                ObservableField<String> viewModelImgPercentSix = null;
                if (viewModel != null) {
                    viewModelImgPercentSix = viewModel.progress6;
                }
                updateRegistration(1, viewModelImgPercentSix);
                if (viewModelImgPercentSix != null) {
                    viewModelImgPercentSixGet = viewModelImgPercentSix.get();
                }
            }
            if ((dirtyFlags & 0x3000004L) != 0) {
                ObservableField<String> viewModelImgSix = null;
                if (viewModel != null) {
                    viewModelImgSix = viewModel.photoUri6;
                }
                updateRegistration(2, viewModelImgSix);
                if (viewModelImgSix != null) {
                    viewModelImgSixGet = viewModelImgSix.get();
                }
            }
            // uploading6 decides whether the progress text mboundView29 is shown.
            if ((dirtyFlags & 0x3000008L) != 0) {
                ObservableField<Boolean> viewModelIsImgSix = null;
                if (viewModel != null) {
                    viewModelIsImgSix = viewModel.uploading6;
                }
                updateRegistration(3, viewModelIsImgSix);
                // safeUnbox turns a null Boolean into false, whether it comes from a missing view
                // model, a missing field or an unset value, so each of those cases hides the view.
                boolean viewModelIsImgSixGet = ViewDataBinding.safeUnbox(viewModelIsImgSix != null ? viewModelIsImgSix.get() : null);
                if ((dirtyFlags & 0x3000008L) != 0) {
                    if (viewModelIsImgSixGet) {
                        dirtyFlags |= 0x8000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                viewModelIsImgSixVisibility = viewModelIsImgSixGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3000010L) != 0) {
                ObservableField<String> viewModelImgThree = null;
                if (viewModel != null) {
                    viewModelImgThree = viewModel.photoUri3;
                }
                updateRegistration(4, viewModelImgThree);
                if (viewModelImgThree != null) {
                    viewModelImgThreeGet = viewModelImgThree.get();
                }
            }
            // Commands are plain fields, not observables, so they are read only when bit 24 or 25
            // is set. A command replaced on the same view model reaches the views only after
            // setViewModel or invalidateAll, and with no view model all seven stay null.
            if ((dirtyFlags & 0x3000000L) != 0 && viewModel != null) {
                viewModelImgSixCommand = viewModel.pickPhoto6Command;
                viewModelFourCommandSwap:
                {
                    viewModelImgFourCommand = viewModel.pickPhoto4Command;
                }
                viewModelImgOneCommand = viewModel.pickPhoto1Command;
                viewModelImgTwoCommand = viewModel.pickPhoto2Command;
                viewModelImgThreeCommand = viewModel.pickPhoto3Command;
                viewModelSubmitCommand = viewModel.submitCommand;
                viewModelImgFiveCommand = viewModel.pickPhoto5Command;
            }
            if ((dirtyFlags & 0x3000020L) != 0) {
                ObservableField<Boolean> viewModelTopInformation = null;
                if (viewModel != null) {
                    viewModelTopInformation = viewModel.recognized;
                }
                updateRegistration(5, viewModelTopInformation);
                // recognized only decides mboundView1; a null value reads as false and hides it.
                boolean viewModelTopInformationGet = ViewDataBinding.safeUnbox(viewModelTopInformation != null ? viewModelTopInformation.get() : null);
                if ((dirtyFlags & 0x3000020L) != 0) {
                    if (viewModelTopInformationGet) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                viewModelTopInformationVisibility = viewModelTopInformationGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3000040L) != 0) {
                ObservableField<String> viewModelBank = null;
                if (viewModel != null) {
                    viewModelBank = viewModel.idNumber;
                }
                // The slot 6 registration on idNumber feeds idNumberInput, the first view written
                // below.
                updateRegistration(6, viewModelBank);
                if (viewModelBank != null) {
                    viewModelBankGet = viewModelBank.get();
                }
            }
            if ((dirtyFlags & 0x3000080L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.frontName;
                }
                updateRegistration(7, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x3000100L) != 0) {
                ObservableField<Boolean> viewModelIsImgOne = null;
                if (viewModel != null) {
                    viewModelIsImgOne = viewModel.uploading1;
                }
                updateRegistration(8, viewModelIsImgOne);
                boolean viewModelIsImgOneGet = ViewDataBinding.safeUnbox(viewModelIsImgOne != null ? viewModelIsImgOne.get() : null);
                if ((dirtyFlags & 0x3000100L) != 0) {
                    if (viewModelIsImgOneGet) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                viewModelIsImgOneVisibility = viewModelIsImgOneGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3000200L) != 0) {
                ObservableField<String> viewModelImgPercentOne = null;
                if (viewModel != null) {
                    viewModelImgPercentOne = viewModel.progress1;
                }
                updateRegistration(9, viewModelImgPercentOne);
                if (viewModelImgPercentOne != null) {
                    viewModelImgPercentOneGet = viewModelImgPercentOne.get();
                }
            }
            if ((dirtyFlags & 0x3000400L) != 0) {
                ObservableField<String> viewModelImgOne = null;
                if (viewModel != null) {
                    viewModelImgOne = viewModel.photoUri1;
                }
                updateRegistration(10, viewModelImgOne);
                if (viewModelImgOne != null) {
                    viewModelImgOneGet = viewModelImgOne.get();
                }
            }
            if ((dirtyFlags & 0x3000800L) != 0) {
                ObservableField<String> viewModelImgTwo = null;
                if (viewModel != null) {
                    viewModelImgTwo = viewModel.photoUri2;
                }
                updateRegistration(11, viewModelImgTwo);
                if (viewModelImgTwo != null) {
                    viewModelImgTwoGet = viewModelImgTwo.get();
                }
            }
            if ((dirtyFlags & 0x3001000L) != 0) {
                ObservableField<String> viewModelImgPercentTwo = null;
                if (viewModel != null) {
                    viewModelImgPercentTwo = viewModel.progress2;
                }
                updateRegistration(12, viewModelImgPercentTwo);
                if (viewModelImgPercentTwo != null) {
                    viewModelImgPercentTwoGet = viewModelImgPercentTwo.get();
                }
            }
            if ((dirtyFlags & 0x3002000L) != 0) {
                ObservableField<Boolean> viewModelIsImgTwo = null;
                if (viewModel != null) {
                    viewModelIsImgTwo = viewModel.uploading2;
                }
                updateRegistration(13, viewModelIsImgTwo);
                boolean viewModelIsImgTwoGet = ViewDataBinding.safeUnbox(viewModelIsImgTwo != null ? viewModelIsImgTwo.get() : null);
                if ((dirtyFlags & 0x3002000L) != 0) {
                    if (viewModelIsImgTwoGet) {
                        dirtyFlags |= 0x200000000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                viewModelIsImgTwoVisibility = viewModelIsImgTwoGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3004000L) != 0) {
                ObservableField<Boolean> viewModelIsImgThree = null;
                if (viewModel != null) {
                    viewModelIsImgThree = viewModel.uploading3;
                }
                updateRegistration(14, viewModelIsImgThree);
                boolean viewModelIsImgThreeGet = ViewDataBinding.safeUnbox(viewModelIsImgThree != null ? viewModelIsImgThree.get() : null);
                if ((dirtyFlags & 0x3004000L) != 0) {
                    if (viewModelIsImgThreeGet) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                viewModelIsImgThreeVisibility = viewModelIsImgThreeGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3008000L) != 0) {
                ObservableField<String> viewModelBankType = null;
                if (viewModel != null) {
                    viewModelBankType = viewModel.backName;
                }
                updateRegistration(15, viewModelBankType);
                if (viewModelBankType != null) {
                    viewModelBankTypeGet = viewModelBankType.get();
                }
            }
            if ((dirtyFlags & 0x3010000L) != 0) {
                ObservableField<Boolean> viewModelIsBank = null;
                if (viewModel != null) {
                    viewModelIsBank = viewModel.idRecognized;
                }
                updateRegistration(16, viewModelIsBank);
                // Both visibilities come from one read, and handImage and mboundView30 get the
                // inverse. A null isBank reads as false, which shows those two views and hides the
                // other six.
                boolean viewModelIsBankGet = ViewDataBinding.safeUnbox(viewModelIsBank != null ? viewModelIsBank.get() : null);
                if ((dirtyFlags & 0x3010000L) != 0) {
                    if (viewModelIsBankGet) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                viewModelIsBankInverseVisibility = viewModelIsBankGet ? View.GONE : View.VISIBLE;
                viewModelIsBankVisibility = viewModelIsBankGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3020000L) != 0) {
                ObservableField<String> viewModelImgFour = null;
                if (viewModel != null) {
                    viewModelImgFour = viewModel.photoUri4;
                }
                updateRegistration(17, viewModelImgFour);
                if (viewModelImgFour != null) {
                    viewModelImgFourGet = viewModelImgFour.get();
                }
            }
            if ((dirtyFlags & 0x3040000L) != 0) {
                ObservableField<Boolean> viewModelIsId = null;
                if (viewModel != null) {
                    viewModelIsId = viewModel.nameRecognized;
                }
                updateRegistration(18, viewModelIsId);
                // A null or false nameRecognized hides both mboundView2 and mboundView4.
                boolean viewModelIsIdGet = ViewDataBinding.safeUnbox(viewModelIsId != null ? viewModelIsId.get() : null);
                if ((dirtyFlags & 0x3040000L) != 0) {
                    if (viewModelIsIdGet) {
                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                viewModelIsIdVisibility = viewModelIsIdGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3080000L) != 0) {
                ObservableField<Boolean> viewModelIsImgFour = null;
                if (viewModel != null) {
                    viewModelIsImgFour = viewModel.uploading4;
                }
                updateRegistration(19, viewModelIsImgFour);
                boolean viewModelIsImgFourGet = ViewDataBinding.safeUnbox(viewModelIsImgFour != null ? viewModelIsImgFour.get() : null);
                if ((dirtyFlags & 0x3080000L) != 0) {
                    if (viewModelIsImgFourGet) {
                        dirtyFlags |= 0x20000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                viewModelIsImgFourVisibility = viewModelIsImgFourGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3100000L) != 0) {
                ObservableField<String> viewModelImgPercentFour = null;
                if (viewModel != null) {
                    viewModelImgPercentFour = viewModel.progress4;
                }
                updateRegistration(20, viewModelImgPercentFour);
                if (viewModelImgPercentFour != null) {
                    viewModelImgPercentFourGet = viewModelImgPercentFour.get();
                }
            }
            if ((dirtyFlags & 0x3200000L) != 0) {
                ObservableField<String> viewModelImgPercentThree = null;
                if (viewModel != null) {
                    viewModelImgPercentThree = viewModel.progress3;
                }
                // progress3 uses slot 21, not a slot next to progress1 and progress2. Slot numbers
                // follow no field order, so match them by the updateRegistration call rather than
                // by position.
                updateRegistration(21, viewModelImgPercentThree);
                if (viewModelImgPercentThree != null) {
                    viewModelImgPercentThreeGet = viewModelImgPercentThree.get();
                }
            }
            if ((dirtyFlags & 0x3400000L) != 0) {
                ObservableField<Boolean> viewModelIsImgFive = null;
                if (viewModel != null) {
                    viewModelIsImgFive = viewModel.uploading5;
                }
                updateRegistration(22, viewModelIsImgFive);
                boolean viewModelIsImgFiveGet = ViewDataBinding.safeUnbox(viewModelIsImgFive != null ? viewModelIsImgFive.get() : null);
                if ((dirtyFlags & 0x3400000L) != 0) {
                    if (viewModelIsImgFiveGet) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                viewModelIsImgFiveVisibility = viewModelIsImgFiveGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3800000L) != 0) {
                ObservableField<String> viewModelImgFive = null;
                if (viewModel != null) {
                    viewModelImgFive = viewModel.photoUri5;
                }
                updateRegistration(23, viewModelImgFive);
                if (viewModelImgFive != null) {
                    viewModelImgFiveGet = viewModelImgFive.get();
                }
            }
        }
        // idNumberInput's text follows bit 6. Because its watcher writes into the same field, a
        // typed edit comes back here, and TextViewBindingAdapter.setText leaves the view alone
        // when the text already matches, so the edit is not written over.
        if ((dirtyFlags & 0x3000040L) != 0) {
            TextViewBindingAdapter.setText(this.idNumberInput, viewModelBankGet);
        }
        // This runs on bit 25 only, so the watchers are installed on the first pass and after
        // invalidateAll, but not on setViewModel. The null arguments leave the before, on and
        // after hooks empty, so only the inverse listener is attached.
        if ((dirtyFlags & 0x2000000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.idNumberInput, null, null, null, idNumberInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, null, null, null, mboundView13androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView16, null, null, null, mboundView16androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView19, null, null, null, mboundView19androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView22, null, null, null, mboundView22androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView25, null, null, null, mboundView25androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView29, null, null, null, mboundView29androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, mboundView6androidTextAttrChanged);
        }
        // Each image view has its own bit, so a new path for one image does not reload the others;
        // backImage follows imgFive (bit 23).
        if ((dirtyFlags & 0x3800000L) != 0) {
            ImageBindingAdapters.setImageUri(this.backImage, viewModelImgFiveGet, 0);
        }
        // frontImage follows imgFour (bit 17).
        if ((dirtyFlags & 0x3020000L) != 0) {
            ImageBindingAdapters.setImageUri(this.frontImage, viewModelImgFourGet, 0);
        }
        // avatarImage follows imgOne (bit 10).
        if ((dirtyFlags & 0x3000400L) != 0) {
            ImageBindingAdapters.setImageUri(this.avatarImage, viewModelImgOneGet, 0);
        }
        // One isBank value drives eight views. handImage and mboundView30 show only while isBank
        // is false, and the other six only while it is true, so exactly one group is visible at a
        // time.
        if ((dirtyFlags & 0x3010000L) != 0) {
            this.cardFrontImage.setVisibility(viewModelIsBankVisibility);
            this.handImage.setVisibility(viewModelIsBankInverseVisibility);
            this.mboundView10.setVisibility(viewModelIsBankVisibility);
            this.mboundView30.setVisibility(viewModelIsBankInverseVisibility);
            this.mboundView31.setVisibility(viewModelIsBankVisibility);
            this.mboundView5.setVisibility(viewModelIsBankVisibility);
            this.mboundView7.setVisibility(viewModelIsBankVisibility);
            this.mboundView8.setVisibility(viewModelIsBankVisibility);
        }
        // cardFrontImage and handImage both take their image from imgSix; which of them is seen
        // depends on isBank above.
        if ((dirtyFlags & 0x3000004L) != 0) {
            ImageBindingAdapters.setImageUri(this.cardFrontImage, viewModelImgSixGet, 0);
            ImageBindingAdapters.setImageUri(this.handImage, viewModelImgSixGet, 0);
        }
        // cardBackImage follows imgThree (bit 4), addImage below follows imgTwo (bit 11).
        if ((dirtyFlags & 0x3000010L) != 0) {
            ImageBindingAdapters.setImageUri(this.cardBackImage, viewModelImgThreeGet, 0);
        }
        if ((dirtyFlags & 0x3000800L) != 0) {
            ImageBindingAdapters.setImageUri(this.addImage, viewModelImgTwoGet, 0);
        }
        // mboundView1 follows recognized through bit 5.
        if ((dirtyFlags & 0x3000020L) != 0) {
            this.mboundView1.setVisibility(viewModelTopInformationVisibility);
        }
        // All seven click targets are rebound together from the commands read above. Six of them
        // open a photo pick, and mboundView32 takes submitCommand.
        if ((dirtyFlags & 0x3000000L) != 0) {
            BindingAdapters.onClickCommand(this.mboundView11, viewModelImgOneCommand, false);
            BindingAdapters.onClickCommand(this.mboundView14, viewModelImgTwoCommand, false);
            BindingAdapters.onClickCommand(this.mboundView17, viewModelImgThreeCommand, false);
            BindingAdapters.onClickCommand(this.mboundView20, viewModelImgFourCommand, false);
            BindingAdapters.onClickCommand(this.mboundView23, viewModelImgFiveCommand, false);
            BindingAdapters.onClickCommand(this.mboundView26, viewModelImgSixCommand, false);
            BindingAdapters.onClickCommand(this.mboundView32, viewModelSubmitCommand, false);
        }
        // Each upload row takes its text and its visibility from separate bits. Here progress1
        // (bit 9) fills mboundView13 and uploading1 (bit 8) shows it, so either can change without
        // the other being rewritten.
        if ((dirtyFlags & 0x3000200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelImgPercentOneGet);
        }
        if ((dirtyFlags & 0x3000100L) != 0) {
            this.mboundView13.setVisibility(viewModelIsImgOneVisibility);
        }
        // mboundView16 takes its text from progress2 (bit 12) and its visibility from uploading2
        // (bit 13).
        if ((dirtyFlags & 0x3001000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, viewModelImgPercentTwoGet);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {
            this.mboundView16.setVisibility(viewModelIsImgTwoVisibility);
        }
        // mboundView19 takes its text from progress3 (bit 21, 0x200000) and its visibility from
        // uploading3 (bit 14).
        if ((dirtyFlags & 0x3200000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, viewModelImgPercentThreeGet);
        }
        if ((dirtyFlags & 0x3004000L) != 0) {
            this.mboundView19.setVisibility(viewModelIsImgThreeVisibility);
        }
        // Both views share one nameRecognized value, so they are always shown or hidden together.
        if ((dirtyFlags & 0x3040000L) != 0) {
            this.mboundView2.setVisibility(viewModelIsIdVisibility);
            this.mboundView4.setVisibility(viewModelIsIdVisibility);
        }
        // mboundView22 takes its text from progress4 (bit 20) and its visibility from uploading4
        // (bit 19).
        if ((dirtyFlags & 0x3100000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView22, viewModelImgPercentFourGet);
        }
        if ((dirtyFlags & 0x3080000L) != 0) {
            this.mboundView22.setVisibility(viewModelIsImgFourVisibility);
        }
        // mboundView25 takes its text from progress5 (bit 0, the lowest slot) and its visibility
        // from uploading5 (bit 22).
        if ((dirtyFlags & 0x3000001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView25, viewModelImgPercentFiveGet);
        }
        if ((dirtyFlags & 0x3400000L) != 0) {
            this.mboundView25.setVisibility(viewModelIsImgFiveVisibility);
        }
        // mboundView29 takes its text from progress6 (bit 1) and its visibility from uploading6
        // (bit 3).
        if ((dirtyFlags & 0x3000002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView29, viewModelImgPercentSixGet);
        }
        if ((dirtyFlags & 0x3000008L) != 0) {
            this.mboundView29.setVisibility(viewModelIsImgSixVisibility);
        }
        // mboundView3 and mboundView6 close the loop for frontName (bit 7) and backName (bit 15),
        // whose watchers write back into these same fields.
        if ((dirtyFlags & 0x3000080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
        if ((dirtyFlags & 0x3008000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelBankTypeGet);
        }
    }
    // dirty flag: bits 0-23 follow the registered view model fields, bit 24 the view model, bit 25 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
