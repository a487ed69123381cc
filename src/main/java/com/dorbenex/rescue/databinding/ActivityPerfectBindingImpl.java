/*
 * Keeps activity_perfect in step with a PerfectViewModel through four observed text fields and one
 * command. setViewModel sets 0x10, and a change to buttonTitle, name, licensePlate or submitText
 * sets bit 0x1, 0x2, 0x4 or 0x8 respectively. executeBindings takes and clears the bits, then
 * rereads, re-registers and writes the text of each field whose mask they touch. The name and
 * licence plate views also get text watchers, attached once on the full rebind, whose listeners
 * write typed text back into whichever view model is current. The submit view gets both the submit
 * text and the submit command.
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
import com.dorbenex.rescue.ui.me.perfect.PerfectViewModel;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;

/**
 * Binds activity_perfect to PerfectViewModel: the title and submit texts, the name and the
 * licence plate (both ways), and the submit command. The service-type tiles are plain views
 * that PerfectActivity drives itself.
 */
public class ActivityPerfectBindingImpl extends ActivityPerfectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot, 5 to 43; slots 0 to 4 are the root and the four views
     * with expressions, found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.back_button, 6);
        sViewsWithIds.put(R.id.keyboard_container, 7);
        sViewsWithIds.put(R.id.type_layout_1, 8);
        sViewsWithIds.put(R.id.type_text_1, 9);
        sViewsWithIds.put(R.id.type_check_1, 10);
        sViewsWithIds.put(R.id.type_layout_2, 11);
        sViewsWithIds.put(R.id.type_text_2, 12);
        sViewsWithIds.put(R.id.type_check_2, 13);
        sViewsWithIds.put(R.id.type_layout_3, 14);
        sViewsWithIds.put(R.id.type_text_3, 15);
        sViewsWithIds.put(R.id.type_check_3, 16);
        sViewsWithIds.put(R.id.type_layout_4, 17);
        sViewsWithIds.put(R.id.type_text_4, 18);
        sViewsWithIds.put(R.id.type_check_4, 19);
        sViewsWithIds.put(R.id.type_layout_5, 20);
        sViewsWithIds.put(R.id.type_text_5, 21);
        sViewsWithIds.put(R.id.type_check_5, 22);
        sViewsWithIds.put(R.id.type_layout_7, 23);
        sViewsWithIds.put(R.id.type_text_7, 24);
        sViewsWithIds.put(R.id.type_check_7, 25);
        sViewsWithIds.put(R.id.type_layout_8, 26);
        sViewsWithIds.put(R.id.type_text_8, 27);
        sViewsWithIds.put(R.id.type_check_8, 28);
        sViewsWithIds.put(R.id.type_layout_9, 29);
        sViewsWithIds.put(R.id.type_text_9, 30);
        sViewsWithIds.put(R.id.type_check_9, 31);
        sViewsWithIds.put(R.id.type_layout_10, 32);
        sViewsWithIds.put(R.id.type_text_10, 33);
        sViewsWithIds.put(R.id.type_check_10, 34);
        sViewsWithIds.put(R.id.type_layout_11, 35);
        sViewsWithIds.put(R.id.type_text_11, 36);
        sViewsWithIds.put(R.id.type_check_11, 37);
        sViewsWithIds.put(R.id.type_layout_minus_1, 38);
        sViewsWithIds.put(R.id.type_text_minus_1, 39);
        sViewsWithIds.put(R.id.type_check_minus_1, 40);
        sViewsWithIds.put(R.id.type_layout_minus_2, 41);
        sViewsWithIds.put(R.id.type_text_minus_2, 42);
        sViewsWithIds.put(R.id.type_check_minus_2, 43);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Name input: shows viewModel.name and is the source for mboundView2androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Submit view: shows viewModel.submitText and runs submitCommand on click.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse binding event handlers: typed text goes back into the view model field.
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read when the listener fires, so a watcher attached once keeps
            // writing to whichever view model is set at that moment.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            PerfectViewModel viewModel = ActivityPerfectBindingImpl.this.viewModel;
            // With no view model, or a null name field, the typed text is dropped.
            if (viewModel != null) {
                ObservableField<String> viewModelName = viewModel.name;
                if (viewModelName != null) {
                    // Setting the field notifies this binding, which sets bit 0x2, so the next
                    // pass writes the name back into this view.
                    viewModelName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the licence plate input, writing into viewModel.licensePlate and setting
     * bit 0x4.
     */
    private InverseBindingListener keyboardEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(keyboardEdit);
            PerfectViewModel viewModel = ActivityPerfectBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelLicensePlate = viewModel.licensePlate;
                if (viewModelLicensePlate != null) {
                    viewModelLicensePlate.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityPerfectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots, 0 to 43, one past the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityPerfectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: buttonTitle, name, licensePlate and submitText, registered as 0 to 3
        // in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            );
        // Clears the binding tags of the views that were located by tag.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.keyboardEdit.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs a full first pass even with no view model, so the text watchers are attached from
        // the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone meets every mask in executeBindings (0x3f, 0x30, 0x31, 0x32, 0x34,
                // 0x38 and 0x20), so this forces every update.
                mDirtyFlags = 0x20L;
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
        // Any other variable id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.perfect.PerfectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.perfect.PerfectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 rereads all four fields and the submit command and rebinds the click. It does
            // not reattach the text watchers, since they already read the view model when they
            // fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings; unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLicensePlate((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubmitText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonTitle(ObservableField<String> ViewModelButtonTitle, int fieldId) {
        // Only whole-value changes (BR._all) mark the title dirty; returning true has the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLicensePlate(ObservableField<String> ViewModelLicensePlate, int fieldId) {
        // Bit 0x4 makes the next pass rewrite keyboardEdit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitText(ObservableField<String> ViewModelSubmitText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set while this pass runs, such as by a
            // text watcher, are bound by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PerfectViewModel viewModel = this.viewModel;
        BindingCommand viewModelSubmitCommand = null;
        String viewModelButtonTitleGet = null;
        String viewModelNameGet = null;
        String viewModelLicensePlateGet = null;
        String viewModelSubmitTextGet = null;

        // Example: a name change sets only 0x2. It passes 0x3f and 0x32, so name is reread and
        // written to mboundView2, while 0x30, 0x31, 0x34, 0x38 and 0x20 all give zero, so nothing
        // else is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Commands are plain fields: read again only for a new view model or a full rebind.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelSubmitCommand = viewModel.submitCommand;
            }
            // 0x31 is the title bit plus the view-model and full-rebind bits; the masks below
            // follow the same pattern for their own bit.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> viewModelButtonTitle = null;
                if (viewModel != null) {
                    viewModelButtonTitle = viewModel.buttonTitle;
                }
                // Called even with null, so switching view models drops the listener on the old
                // field.
                updateRegistration(0, viewModelButtonTitle);
                if (viewModelButtonTitle != null) {
                    // get() may itself return null, which is then passed to setText.
                    viewModelButtonTitleGet = viewModelButtonTitle.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                }
                updateRegistration(1, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> viewModelLicensePlate = null;
                if (viewModel != null) {
                    viewModelLicensePlate = viewModel.licensePlate;
                }
                updateRegistration(2, viewModelLicensePlate);
                if (viewModelLicensePlate != null) {
                    viewModelLicensePlateGet = viewModelLicensePlate.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> viewModelSubmitText = null;
                if (viewModel != null) {
                    viewModelSubmitText = viewModel.submitText;
                }
                updateRegistration(3, viewModelSubmitText);
                if (viewModelSubmitText != null) {
                    viewModelSubmitTextGet = viewModelSubmitText.get();
                }
            }
        }
        // Only views whose bits are set are written, so a change to the plate does not rewrite the
        // name input while it is being typed in.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelButtonTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.keyboardEdit, viewModelLicensePlateGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSubmitTextGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind. The three nulls leave the before, on and after
            // text-change callbacks unset, so only the inverse listener is installed.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.keyboardEdit, null, null, null, keyboardEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Rebound when the view model changes, with the submitCommand read above, which is
            // null when there is no view model.
            BindingAdapters.onClickCommand(this.mboundView4, viewModelSubmitCommand, false);
        }
    }
    // dirty flags: bit n = field n, 0x10L = the view model, 0x20L = everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
