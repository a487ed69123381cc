/*
 * Keeps the offline photo screen in step with its view model. The constructor takes the views
 * found by mapBindings, keeps the untyped ones and marks everything dirty. Each later
 * ObservableField change reaches onFieldChange with its local id, which sets the matching bit in
 * mDirtyFlags and lets the base class schedule a pass. executeBindings takes and clears the flags
 * under the object lock. Then, for every dirty group, it re-reads the field from the current view
 * model, re-registers it under the same local id and writes the view. Each group test also
 * includes bits 37 and 38, so a replaced view model or invalidateAll refreshes every group.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;
import unnamed.ImageBindingAdapters;

/**
 * Binds activity_offline_photo to OfflinePhotoViewModel. Each of the seven photo slots shows its
 * label, picture, upload progress and upload status and opens its pick command; the seventh slot
 * is shown only when completeVisible is set. The submit button shows uploadButtonText. Bits 0 to
 * 36 are the 37 observable fields in local-id order, bit 37 a replaced view model, bit 38 a full
 * invalidate.
 */
public class ActivityOfflinePhotoBindingImpl extends ActivityOfflinePhotoBinding {

    /**
     * Stays null: the layout embeds no included bindings, so mapBindings resolves only the tagged
     * views and the ids listed in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two untagged view ids to array slots 37 and 38, just past the tagged slots 0 to 36;
     * the constructor reads the same indices.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // status_view and photoContainer have no binding tag; they follow the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 37);
        sViewsWithIds.put(R.id.photoContainer, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each photo slot repeats one pattern: a row that carries the slot's pick command, then label,
     * progress and status texts at the next three mapBindings indices. The full-car slot therefore
     * uses 1 to 4, the person-car slot 5 to 8, and so on up to 25 to 28.
     */
    @NonNull
    private final android.widget.RelativeLayout fullCarRow;
    @NonNull
    private final android.widget.TextView fullCarLabelText;
    /**
     * Shown only while the slot's Uploading field is true; its text comes from the Progress field,
     * which is bound in a separate step on a separate bit.
     */
    @NonNull
    private final android.widget.TextView fullCarProgressText;
    /**
     * Text of the Status field; unlike the progress text, its visibility is never bound here.
     */
    @NonNull
    private final android.widget.TextView fullCarStatusText;
    @NonNull
    private final android.widget.RelativeLayout personCarRow;
    @NonNull
    private final android.widget.TextView personCarLabelText;
    @NonNull
    private final android.widget.TextView personCarProgressText;
    @NonNull
    private final android.widget.TextView personCarStatusText;
    @NonNull
    private final android.widget.RelativeLayout frameRow;
    @NonNull
    private final android.widget.TextView frameLabelText;
    @NonNull
    private final android.widget.TextView frameProgressText;
    @NonNull
    private final android.widget.TextView frameStatusText;
    @NonNull
    private final android.widget.RelativeLayout licenseRow;
    @NonNull
    private final android.widget.TextView licenseLabelText;
    @NonNull
    private final android.widget.TextView licenseProgressText;
    @NonNull
    private final android.widget.TextView licenseStatusText;
    @NonNull
    private final android.widget.RelativeLayout orderSheetRow;
    @NonNull
    private final android.widget.TextView orderSheetLabelText;
    @NonNull
    private final android.widget.TextView orderSheetProgressText;
    @NonNull
    private final android.widget.TextView orderSheetStatusText;
    @NonNull
    private final android.widget.RelativeLayout workRow;
    @NonNull
    private final android.widget.TextView workLabelText;
    @NonNull
    private final android.widget.TextView workProgressText;
    @NonNull
    private final android.widget.TextView workStatusText;
    /**
     * The only row whose visibility is bound, driven by completeVisible through bit 35; it also
     * receives the complete slot's pick command.
     */
    @NonNull
    private final android.widget.RelativeLayout completeRow;
    @NonNull
    private final android.widget.TextView completeLabelText;
    @NonNull
    private final android.widget.TextView completeProgressText;
    @NonNull
    private final android.widget.TextView completeStatusText;
    /**
     * A TextView used as the submit button: its text comes from uploadButtonText and its clicks go
     * to submitCommand.
     */
    @NonNull
    private final android.widget.TextView submitButton;

    public ActivityOfflinePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots: 0 to 36 for views carrying binding tags, and 37 and 38 for the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The array index decides which view each field gets. The seven photo ImageViews sit at 29 to
     * 35 in slot order, the submit button at 36, and the two untagged views at 37 and 38, which
     * are handed over in the order the superclass constructor declares them.
     */
    private ActivityOfflinePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 37 observable slots, one per field read below.
        super(bindingComponent, root, 37
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.view.View) bindings[37]
            );
        // Root layout at index 0. Every view kept by this class has its tag set to null right
        // after being taken from the array.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fullCarRow = (android.widget.RelativeLayout) bindings[1];
        this.fullCarRow.setTag(null);
        this.fullCarLabelText = (android.widget.TextView) bindings[2];
        this.fullCarLabelText.setTag(null);
        this.fullCarProgressText = (android.widget.TextView) bindings[3];
        this.fullCarProgressText.setTag(null);
        this.fullCarStatusText = (android.widget.TextView) bindings[4];
        this.fullCarStatusText.setTag(null);
        // firstPhoto was assigned by the superclass constructor from bindings[29], so only its tag
        // is cleared here; the same holds for secondPhoto to seventhPhoto below.
        this.firstPhoto.setTag(null);
        this.personCarRow = (android.widget.RelativeLayout) bindings[5];
        this.personCarRow.setTag(null);
        this.personCarLabelText = (android.widget.TextView) bindings[6];
        this.personCarLabelText.setTag(null);
        this.personCarProgressText = (android.widget.TextView) bindings[7];
        this.personCarProgressText.setTag(null);
        this.personCarStatusText = (android.widget.TextView) bindings[8];
        this.personCarStatusText.setTag(null);
        this.secondPhoto.setTag(null);
        // Frame slot: indices 9 to 12, with its picture thirdPhoto from bindings[31].
        this.frameRow = (android.widget.RelativeLayout) bindings[9];
        this.frameRow.setTag(null);
        this.frameLabelText = (android.widget.TextView) bindings[10];
        this.frameLabelText.setTag(null);
        this.frameProgressText = (android.widget.TextView) bindings[11];
        this.frameProgressText.setTag(null);
        this.frameStatusText = (android.widget.TextView) bindings[12];
        this.frameStatusText.setTag(null);
        this.thirdPhoto.setTag(null);
        // License slot: indices 13 to 16, with its picture fourthPhoto from bindings[32].
        this.licenseRow = (android.widget.RelativeLayout) bindings[13];
        this.licenseRow.setTag(null);
        this.licenseLabelText = (android.widget.TextView) bindings[14];
        this.licenseLabelText.setTag(null);
        this.licenseProgressText = (android.widget.TextView) bindings[15];
        this.licenseProgressText.setTag(null);
        this.licenseStatusText = (android.widget.TextView) bindings[16];
        this.licenseStatusText.setTag(null);
        this.fourthPhoto.setTag(null);
        this.orderSheetRow = (android.widget.RelativeLayout) bindings[17];
        this.orderSheetRow.setTag(null);
        this.orderSheetLabelText = (android.widget.TextView) bindings[18];
        this.orderSheetLabelText.setTag(null);
        this.orderSheetProgressText = (android.widget.TextView) bindings[19];
        this.orderSheetProgressText.setTag(null);
        this.orderSheetStatusText = (android.widget.TextView) bindings[20];
        this.orderSheetStatusText.setTag(null);
        this.fifthPhoto.setTag(null);
        // Work slot: indices 21 to 24, with its picture sixthPhoto from bindings[34].
        this.workRow = (android.widget.RelativeLayout) bindings[21];
        this.workRow.setTag(null);
        this.workLabelText = (android.widget.TextView) bindings[22];
        this.workLabelText.setTag(null);
        this.workProgressText = (android.widget.TextView) bindings[23];
        this.workProgressText.setTag(null);
        this.workStatusText = (android.widget.TextView) bindings[24];
        this.workStatusText.setTag(null);
        this.sixthPhoto.setTag(null);
        // The complete slot ends the pattern at 25 to 28; its picture seventhPhoto is
        // bindings[35].
        this.completeRow = (android.widget.RelativeLayout) bindings[25];
        this.completeRow.setTag(null);
        this.completeLabelText = (android.widget.TextView) bindings[26];
        this.completeLabelText.setTag(null);
        this.completeProgressText = (android.widget.TextView) bindings[27];
        this.completeProgressText.setTag(null);
        this.completeStatusText = (android.widget.TextView) bindings[28];
        this.completeStatusText.setTag(null);
        this.seventhPhoto.setTag(null);
        // Index 36 is the last tagged view, right before the two id-mapped slots.
        this.submitButton = (android.widget.TextView) bindings[36];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pass scheduled here finds all views in
        // place; it sets only bit 38, which every group test includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 38 (0x4000000000) on its own. Each group mask such as 0x6000000001 contains
                // it, so one pass rewrites every view. Assigning rather than ORing drops the other
                // bits, which this bit already covers.
                mDirtyFlags = 0x4000000000L;
        }
        // Schedules executeBindings through the base class rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so right after construction bit 38 makes this true until the
            // first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; for any other id the method returns false so callers can
        // tell the variable is not part of this layout. A value of another type fails the cast
        // with ClassCastException, and null passes through and clears the view model.
        if (BR.viewModel == variableId) {
            setViewModel((com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoViewModel ViewModel) {
        // Stored before the flag is set, so the pass triggered by the flag sees the new reference.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 37 (0x2000000000) is in every group mask, so the next pass re-reads all 37
            // fields and the eight commands from the new view model and moves each registration to
            // its new field. With null, every field reads as null: registrations are dropped,
            // pictures and progress texts go GONE, the complete row hides and the texts are
            // emptied.
            mDirtyFlags |= 0x2000000000L;
        }
        // Tells observers of the binding's own bindable property; the view rebind is requested
        // separately on the next line.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id equals both the registration index used in executeBindings and the bit
        // position in mDirtyFlags: id 0 is fullCarPath and bit 0x1, id 36 is uploadButtonText and
        // bit 0x1000000000. Each slot takes five consecutive ids in the order path, progress,
        // uploading, label, status, so slot k counted from 0 starts at id 5k. The cast is
        // unchecked and relies on that id matching the field type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFullCarPath((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFullCarProgress((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFullCarUploading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFullCarLabel((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFullCarStatus((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPersonCarPath((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPersonCarProgress((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPersonCarUploading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPersonCarLabel((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPersonCarStatus((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelFramePath((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelFrameProgress((ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelFrameUploading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelFrameLabel((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelFrameStatus((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelLicensePath((ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelLicenseProgress((ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelLicenseUploading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelLicenseLabel((ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelLicenseStatus((ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelOrderSheetPath((ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelOrderSheetProgress((ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelOrderSheetUploading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelOrderSheetLabel((ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelOrderSheetStatus((ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelWorkPath((ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelWorkProgress((ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelWorkUploading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelWorkLabel((ObservableField<java.lang.String>) object, fieldId);
            case 29 :
                return onChangeViewModelWorkStatus((ObservableField<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeViewModelCompletePath((ObservableField<java.lang.String>) object, fieldId);
            case 31 :
                return onChangeViewModelCompleteProgress((ObservableField<java.lang.String>) object, fieldId);
            case 32 :
                return onChangeViewModelCompleteUploading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 33 :
                return onChangeViewModelCompleteLabel((ObservableField<java.lang.String>) object, fieldId);
            case 34 :
                return onChangeViewModelCompleteStatus((ObservableField<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeViewModelCompleteVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 36 :
                return onChangeViewModelUploadButtonText((ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 36 are never registered; false means no rebind is requested.
        return false;
    }
    /**
     * Local id 0, bit 0 (0x1). A set on fullCarPath makes the next pass recheck both the
     * firstPhoto visibility and its image, through mask 0x6000000001.
     */
    private boolean onChangeViewModelFullCarPath(ObservableField<java.lang.String> ViewModelFullCarPath, int fieldId) {
        // ObservableField.set reports its change with BR._all; any other property id is ignored,
        // and returning false keeps the base class from requesting a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORed in under the lock, so a bit set while executeBindings is writing views
                    // survives for the following pass.
                    mDirtyFlags |= 0x1L;
            }
            // True makes the base class request a rebind, which later runs executeBindings.
            return true;
        }
        return false;
    }
    /**
     * Id 1, bit 1 (0x2): only the progress text of the full-car slot is rewritten, and its
     * visibility stays as it was.
     */
    private boolean onChangeViewModelFullCarProgress(ObservableField<java.lang.String> ViewModelFullCarProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, bit 2 (0x4): re-evaluates fullCarUploading into VISIBLE or GONE for
     * fullCarProgressText without touching the text itself.
     */
    private boolean onChangeViewModelFullCarUploading(ObservableField<java.lang.Boolean> ViewModelFullCarUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, bit 3 (0x8): the full-car label text is the only view written.
     */
    private boolean onChangeViewModelFullCarLabel(ObservableField<java.lang.String> ViewModelFullCarLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, bit 4 (0x10): rewrites fullCarStatusText alone; this is the last field of the full-car
     * slot.
     */
    private boolean onChangeViewModelFullCarStatus(ObservableField<java.lang.String> ViewModelFullCarStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5, bit 5 (0x20), the first id of the person-car slot (5 × 1); the pass rechecks
     * secondPhoto visibility and image.
     */
    private boolean onChangeViewModelPersonCarPath(ObservableField<java.lang.String> ViewModelPersonCarPath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, bit 6 (0x40): personCarProgressText text only.
     */
    private boolean onChangeViewModelPersonCarProgress(ObservableField<java.lang.String> ViewModelPersonCarProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, bit 7 (0x80): personCarProgressText visibility only; a null Boolean in the field
     * counts as false and hides it.
     */
    private boolean onChangeViewModelPersonCarUploading(ObservableField<java.lang.Boolean> ViewModelPersonCarUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, bit 8 (0x100): personCarLabelText text.
     */
    private boolean onChangeViewModelPersonCarLabel(ObservableField<java.lang.String> ViewModelPersonCarLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, bit 9 (0x200): personCarStatusText text.
     */
    private boolean onChangeViewModelPersonCarStatus(ObservableField<java.lang.String> ViewModelPersonCarStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, bit 10 (0x400), the start of the frame slot (5 × 2): thirdPhoto visibility and image.
     */
    private boolean onChangeViewModelFramePath(ObservableField<java.lang.String> ViewModelFramePath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, bit 11 (0x800): frameProgressText text.
     */
    private boolean onChangeViewModelFrameProgress(ObservableField<java.lang.String> ViewModelFrameProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12, bit 12 (0x1000): frameProgressText visibility.
     */
    private boolean onChangeViewModelFrameUploading(ObservableField<java.lang.Boolean> ViewModelFrameUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13, bit 13 (0x2000): frameLabelText text.
     */
    private boolean onChangeViewModelFrameLabel(ObservableField<java.lang.String> ViewModelFrameLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, bit 14 (0x4000): frameStatusText text, the last field of the frame slot.
     */
    private boolean onChangeViewModelFrameStatus(ObservableField<java.lang.String> ViewModelFrameStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, bit 15 (0x8000), the start of the license slot (5 × 3): fourthPhoto visibility and
     * image.
     */
    private boolean onChangeViewModelLicensePath(ObservableField<java.lang.String> ViewModelLicensePath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16, bit 16 (0x10000): licenseProgressText text.
     */
    private boolean onChangeViewModelLicenseProgress(ObservableField<java.lang.String> ViewModelLicenseProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, bit 17 (0x20000): licenseProgressText visibility.
     */
    private boolean onChangeViewModelLicenseUploading(ObservableField<java.lang.Boolean> ViewModelLicenseUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18, bit 18 (0x40000): licenseLabelText text.
     */
    private boolean onChangeViewModelLicenseLabel(ObservableField<java.lang.String> ViewModelLicenseLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19, bit 19 (0x80000): licenseStatusText text.
     */
    private boolean onChangeViewModelLicenseStatus(ObservableField<java.lang.String> ViewModelLicenseStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20, bit 20 (0x100000), the start of the order-sheet slot (5 × 4): fifthPhoto visibility
     * and image.
     */
    private boolean onChangeViewModelOrderSheetPath(ObservableField<java.lang.String> ViewModelOrderSheetPath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21, bit 21 (0x200000): orderSheetProgressText text.
     */
    private boolean onChangeViewModelOrderSheetProgress(ObservableField<java.lang.String> ViewModelOrderSheetProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22, bit 22 (0x400000): orderSheetProgressText visibility.
     */
    private boolean onChangeViewModelOrderSheetUploading(ObservableField<java.lang.Boolean> ViewModelOrderSheetUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23, bit 23 (0x800000): orderSheetLabelText text.
     */
    private boolean onChangeViewModelOrderSheetLabel(ObservableField<java.lang.String> ViewModelOrderSheetLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24, bit 24 (0x1000000): orderSheetStatusText text.
     */
    private boolean onChangeViewModelOrderSheetStatus(ObservableField<java.lang.String> ViewModelOrderSheetStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25, bit 25 (0x2000000), the start of the work slot (5 × 5): sixthPhoto visibility and
     * image.
     */
    private boolean onChangeViewModelWorkPath(ObservableField<java.lang.String> ViewModelWorkPath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26, bit 26 (0x4000000): workProgressText text.
     */
    private boolean onChangeViewModelWorkProgress(ObservableField<java.lang.String> ViewModelWorkProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27, bit 27 (0x8000000): workProgressText visibility.
     */
    private boolean onChangeViewModelWorkUploading(ObservableField<java.lang.Boolean> ViewModelWorkUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28, bit 28 (0x10000000): workLabelText text.
     */
    private boolean onChangeViewModelWorkLabel(ObservableField<java.lang.String> ViewModelWorkLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29, bit 29 (0x20000000): workStatusText text.
     */
    private boolean onChangeViewModelWorkStatus(ObservableField<java.lang.String> ViewModelWorkStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 30, bit 30 (0x40000000), the start of the complete slot (5 × 6): seventhPhoto visibility
     * and image.
     */
    private boolean onChangeViewModelCompletePath(ObservableField<java.lang.String> ViewModelCompletePath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 31, bit 31 (0x80000000): completeProgressText text. The L suffix keeps this a positive
     * long; as an int literal the value would be negative and sign-extend across bits 31 to 63
     * when ORed in.
     */
    private boolean onChangeViewModelCompleteProgress(ObservableField<java.lang.String> ViewModelCompleteProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32, bit 32 (0x100000000), the first bit beyond int range: completeProgressText
     * visibility.
     */
    private boolean onChangeViewModelCompleteUploading(ObservableField<java.lang.Boolean> ViewModelCompleteUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 33, bit 33 (0x200000000): completeLabelText text.
     */
    private boolean onChangeViewModelCompleteLabel(ObservableField<java.lang.String> ViewModelCompleteLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 34, bit 34 (0x400000000): completeStatusText text.
     */
    private boolean onChangeViewModelCompleteStatus(ObservableField<java.lang.String> ViewModelCompleteStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 35, bit 35 (0x800000000): shows or hides completeRow; a null Boolean hides it.
     */
    private boolean onChangeViewModelCompleteVisible(ObservableField<java.lang.Boolean> ViewModelCompleteVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 36, bit 36 (0x1000000000): only the submit button text; its mask 0x7000000000 is this bit
     * plus bits 37 and 38.
     */
    private boolean onChangeViewModelUploadButtonText(ObservableField<java.lang.String> ViewModelUploadButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass works on a snapshot: the flags are copied and cleared under the lock, so any
        // change arriving while views are written sets fresh bits and schedules another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile; it may be null.
        com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoViewModel viewModel = this.viewModel;
        // Every local starts at null, false or 0. A read block and the write block that uses its
        // result test the same mask, so a default is only written when the view model or the field
        // really is null.
        ObservableField<java.lang.String> viewModelFullCarPath = null;
        java.lang.String viewModelFullCarPathGet = null;
        ObservableField<java.lang.String> viewModelFullCarProgress = null;
        java.lang.String viewModelFullCarProgressGet = null;
        ObservableField<java.lang.Boolean> viewModelFullCarUploading = null;
        java.lang.Boolean viewModelFullCarUploadingGet = null;
        ObservableField<java.lang.String> viewModelFullCarLabel = null;
        java.lang.String viewModelFullCarLabelGet = null;
        ObservableField<java.lang.String> viewModelFullCarStatus = null;
        java.lang.String viewModelFullCarStatusGet = null;
        ObservableField<java.lang.String> viewModelPersonCarPath = null;
        java.lang.String viewModelPersonCarPathGet = null;
        ObservableField<java.lang.String> viewModelPersonCarProgress = null;
        java.lang.String viewModelPersonCarProgressGet = null;
        ObservableField<java.lang.Boolean> viewModelPersonCarUploading = null;
        java.lang.Boolean viewModelPersonCarUploadingGet = null;
        ObservableField<java.lang.String> viewModelPersonCarLabel = null;
        java.lang.String viewModelPersonCarLabelGet = null;
        ObservableField<java.lang.String> viewModelPersonCarStatus = null;
        java.lang.String viewModelPersonCarStatusGet = null;
        ObservableField<java.lang.String> viewModelFramePath = null;
        java.lang.String viewModelFramePathGet = null;
        ObservableField<java.lang.String> viewModelFrameProgress = null;
        java.lang.String viewModelFrameProgressGet = null;
        ObservableField<java.lang.Boolean> viewModelFrameUploading = null;
        java.lang.Boolean viewModelFrameUploadingGet = null;
        ObservableField<java.lang.String> viewModelFrameLabel = null;
        java.lang.String viewModelFrameLabelGet = null;
        ObservableField<java.lang.String> viewModelFrameStatus = null;
        java.lang.String viewModelFrameStatusGet = null;
        ObservableField<java.lang.String> viewModelLicensePath = null;
        java.lang.String viewModelLicensePathGet = null;
        ObservableField<java.lang.String> viewModelLicenseProgress = null;
        java.lang.String viewModelLicenseProgressGet = null;
        ObservableField<java.lang.Boolean> viewModelLicenseUploading = null;
        java.lang.Boolean viewModelLicenseUploadingGet = null;
        ObservableField<java.lang.String> viewModelLicenseLabel = null;
        java.lang.String viewModelLicenseLabelGet = null;
        ObservableField<java.lang.String> viewModelLicenseStatus = null;
        java.lang.String viewModelLicenseStatusGet = null;
        ObservableField<java.lang.String> viewModelOrderSheetPath = null;
        java.lang.String viewModelOrderSheetPathGet = null;
        ObservableField<java.lang.String> viewModelOrderSheetProgress = null;
        java.lang.String viewModelOrderSheetProgressGet = null;
        ObservableField<java.lang.Boolean> viewModelOrderSheetUploading = null;
        java.lang.Boolean viewModelOrderSheetUploadingGet = null;
        ObservableField<java.lang.String> viewModelOrderSheetLabel = null;
        java.lang.String viewModelOrderSheetLabelGet = null;
        ObservableField<java.lang.String> viewModelOrderSheetStatus = null;
        java.lang.String viewModelOrderSheetStatusGet = null;
        ObservableField<java.lang.String> viewModelWorkPath = null;
        java.lang.String viewModelWorkPathGet = null;
        ObservableField<java.lang.String> viewModelWorkProgress = null;
        java.lang.String viewModelWorkProgressGet = null;
        ObservableField<java.lang.Boolean> viewModelWorkUploading = null;
        java.lang.Boolean viewModelWorkUploadingGet = null;
        ObservableField<java.lang.String> viewModelWorkLabel = null;
        java.lang.String viewModelWorkLabelGet = null;
        ObservableField<java.lang.String> viewModelWorkStatus = null;
        java.lang.String viewModelWorkStatusGet = null;
        ObservableField<java.lang.String> viewModelCompletePath = null;
        java.lang.String viewModelCompletePathGet = null;
        ObservableField<java.lang.String> viewModelCompleteProgress = null;
        java.lang.String viewModelCompleteProgressGet = null;
        ObservableField<java.lang.Boolean> viewModelCompleteUploading = null;
        java.lang.Boolean viewModelCompleteUploadingGet = null;
        ObservableField<java.lang.String> viewModelCompleteLabel = null;
        java.lang.String viewModelCompleteLabelGet = null;
        ObservableField<java.lang.String> viewModelCompleteStatus = null;
        java.lang.String viewModelCompleteStatusGet = null;
        ObservableField<java.lang.Boolean> viewModelCompleteVisible = null;
        java.lang.Boolean viewModelCompleteVisibleGet = null;
        ObservableField<java.lang.String> viewModelUploadButtonText = null;
        java.lang.String viewModelUploadButtonTextGet = null;
        boolean viewModelFullCarPathNotEmpty = false;
        int viewModelFullCarUploadingViewVISIBLEViewGONE = 0;
        boolean viewModelPersonCarPathNotEmpty = false;
        int viewModelPersonCarUploadingViewVISIBLEViewGONE = 0;
        boolean viewModelFramePathNotEmpty = false;
        int viewModelFrameUploadingViewVISIBLEViewGONE = 0;
        boolean viewModelLicensePathNotEmpty = false;
        int viewModelLicenseUploadingViewVISIBLEViewGONE = 0;
        boolean viewModelOrderSheetPathNotEmpty = false;
        int viewModelOrderSheetUploadingViewVISIBLEViewGONE = 0;
        boolean viewModelWorkPathNotEmpty = false;
        int viewModelWorkUploadingViewVISIBLEViewGONE = 0;
        boolean viewModelCompletePathNotEmpty = false;
        int viewModelCompleteUploadingViewVISIBLEViewGONE = 0;
        int viewModelCompleteVisibleViewVISIBLEViewGONE = 0;
        BindingCommand viewModelPickFullCarCommand = null;
        BindingCommand viewModelPickPersonCarCommand = null;
        BindingCommand viewModelPickFrameCommand = null;
        BindingCommand viewModelPickLicenseCommand = null;
        BindingCommand viewModelPickOrderSheetCommand = null;
        BindingCommand viewModelPickWorkCommand = null;
        BindingCommand viewModelPickCompleteCommand = null;
        BindingCommand viewModelSubmitCommand = null;

        // Worked case: after setViewModel only bit 37 is set, and 0x2000000000 & 0x6000000001 is
        // non-zero, so this block runs. After a set on fullCarProgress alone the flags are 0x2,
        // the AND gives 0, and the block is skipped.
        if ((dirtyFlags & 0x6000000001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fullCarPath
                    viewModelFullCarPath = viewModel.fullCarPath;
                }
                // Registers this binding on the current fullCarPath under id 0, replacing a
                // listener left on the previous view model's field; with a null view model it only
                // removes the old one.
                updateRegistration(0, viewModelFullCarPath);

                // get() is skipped on a null field, leaving the path null. TextUtils.isEmpty
                // treats null and an empty string alike, so a missing view model, a null field and
                // a blank path all give false.
                if (viewModelFullCarPath != null) {
                    // read viewModel.fullCarPath.get()
                    viewModelFullCarPathGet = viewModelFullCarPath.get();
                }
                // read !TextUtils.isEmpty(viewModel.fullCarPath.get())
                viewModelFullCarPathNotEmpty = !android.text.TextUtils.isEmpty(viewModelFullCarPathGet);
        }
        if ((dirtyFlags & 0x6000000002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fullCarProgress
                    viewModelFullCarProgress = viewModel.fullCarProgress;
                }
                // Id 1 is re-registered even though only text depends on it; without this the
                // binding would stay subscribed to the old view model's field after a replacement.
                updateRegistration(1, viewModelFullCarProgress);

                if (viewModelFullCarProgress != null) {
                    // read viewModel.fullCarProgress.get()
                    viewModelFullCarProgressGet = viewModelFullCarProgress.get();
                }
        }
        if ((dirtyFlags & 0x6000000004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fullCarUploading
                    viewModelFullCarUploading = viewModel.fullCarUploading;
                }
                updateRegistration(2, viewModelFullCarUploading);

                // safeUnbox turns a null Boolean into false, so a field that was never set hides
                // the progress text instead of throwing on unboxing.
                if (viewModelFullCarUploading != null) {
                    // read viewModel.fullCarUploading.get()
                    viewModelFullCarUploadingGet = viewModelFullCarUploading.get();
                }
                // read safeUnbox(viewModel.fullCarUploading.get()) ? View.VISIBLE : View.GONE
                viewModelFullCarUploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelFullCarUploadingGet)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6000000008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fullCarLabel
                    viewModelFullCarLabel = viewModel.fullCarLabel;
                }
                // Label reads have no derived value; the raw string, possibly null, goes straight
                // to setText.
                updateRegistration(3, viewModelFullCarLabel);

                if (viewModelFullCarLabel != null) {
                    // read viewModel.fullCarLabel.get()
                    viewModelFullCarLabelGet = viewModelFullCarLabel.get();
                }
        }
        if ((dirtyFlags & 0x6000000010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fullCarStatus
                    viewModelFullCarStatus = viewModel.fullCarStatus;
                }
                // Status follows the same read-and-register steps under id 4 and produces no
                // derived value.
                updateRegistration(4, viewModelFullCarStatus);

                if (viewModelFullCarStatus != null) {
                    // read viewModel.fullCarStatus.get()
                    viewModelFullCarStatusGet = viewModelFullCarStatus.get();
                }
        }
        // Person-car slot, ids 5 to 9; masks advance by one bit per field, 0x6000000020 here.
        if ((dirtyFlags & 0x6000000020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.personCarPath
                    viewModelPersonCarPath = viewModel.personCarPath;
                }
                updateRegistration(5, viewModelPersonCarPath);

                if (viewModelPersonCarPath != null) {
                    // read viewModel.personCarPath.get()
                    viewModelPersonCarPathGet = viewModelPersonCarPath.get();
                }
                // read !TextUtils.isEmpty(viewModel.personCarPath.get())
                viewModelPersonCarPathNotEmpty = !android.text.TextUtils.isEmpty(viewModelPersonCarPathGet);
        }
        if ((dirtyFlags & 0x6000000040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.personCarProgress
                    viewModelPersonCarProgress = viewModel.personCarProgress;
                }
                updateRegistration(6, viewModelPersonCarProgress);

                if (viewModelPersonCarProgress != null) {
                    // read viewModel.personCarProgress.get()
                    viewModelPersonCarProgressGet = viewModelPersonCarProgress.get();
                }
        }
        if ((dirtyFlags & 0x6000000080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.personCarUploading
                    viewModelPersonCarUploading = viewModel.personCarUploading;
                }
                updateRegistration(7, viewModelPersonCarUploading);

                // Same unboxing rule as the full-car slot: only a true value makes the progress
                // text visible.
                if (viewModelPersonCarUploading != null) {
                    // read viewModel.personCarUploading.get()
                    viewModelPersonCarUploadingGet = viewModelPersonCarUploading.get();
                }
                // read safeUnbox(viewModel.personCarUploading.get()) ? View.VISIBLE : View.GONE
                viewModelPersonCarUploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPersonCarUploadingGet)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6000000100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.personCarLabel
                    viewModelPersonCarLabel = viewModel.personCarLabel;
                }
                updateRegistration(8, viewModelPersonCarLabel);

                if (viewModelPersonCarLabel != null) {
                    // read viewModel.personCarLabel.get()
                    viewModelPersonCarLabelGet = viewModelPersonCarLabel.get();
                }
        }
        if ((dirtyFlags & 0x6000000200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.personCarStatus
                    viewModelPersonCarStatus = viewModel.personCarStatus;
                }
                updateRegistration(9, viewModelPersonCarStatus);

                if (viewModelPersonCarStatus != null) {
                    // read viewModel.personCarStatus.get()
                    viewModelPersonCarStatusGet = viewModelPersonCarStatus.get();
                }
        }
        // Frame slot begins: its path gates thirdPhoto exactly as fullCarPath gates firstPhoto.
        if ((dirtyFlags & 0x6000000400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.framePath
                    viewModelFramePath = viewModel.framePath;
                }
                updateRegistration(10, viewModelFramePath);

                if (viewModelFramePath != null) {
                    // read viewModel.framePath.get()
                    viewModelFramePathGet = viewModelFramePath.get();
                }
                // read !TextUtils.isEmpty(viewModel.framePath.get())
                viewModelFramePathNotEmpty = !android.text.TextUtils.isEmpty(viewModelFramePathGet);
        }
        if ((dirtyFlags & 0x6000000800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.frameProgress
                    viewModelFrameProgress = viewModel.frameProgress;
                }
                updateRegistration(11, viewModelFrameProgress);

                if (viewModelFrameProgress != null) {
                    // read viewModel.frameProgress.get()
                    viewModelFrameProgressGet = viewModelFrameProgress.get();
                }
        }
        if ((dirtyFlags & 0x6000001000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.frameUploading
                    viewModelFrameUploading = viewModel.frameUploading;
                }
                updateRegistration(12, viewModelFrameUploading);

                // A false or null frameUploading yields View.GONE, which removes the progress text
                // from layout rather than just making it invisible.
                if (viewModelFrameUploading != null) {
                    // read viewModel.frameUploading.get()
                    viewModelFrameUploadingGet = viewModelFrameUploading.get();
                }
                // read safeUnbox(viewModel.frameUploading.get()) ? View.VISIBLE : View.GONE
                viewModelFrameUploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelFrameUploadingGet)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6000002000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.frameLabel
                    viewModelFrameLabel = viewModel.frameLabel;
                }
                updateRegistration(13, viewModelFrameLabel);

                if (viewModelFrameLabel != null) {
                    // read viewModel.frameLabel.get()
                    viewModelFrameLabelGet = viewModelFrameLabel.get();
                }
        }
        if ((dirtyFlags & 0x6000004000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.frameStatus
                    viewModelFrameStatus = viewModel.frameStatus;
                }
                updateRegistration(14, viewModelFrameStatus);

                if (viewModelFrameStatus != null) {
                    // read viewModel.frameStatus.get()
                    viewModelFrameStatusGet = viewModelFrameStatus.get();
                }
        }
        // License slot, ids 15 to 19, masks 0x6000008000 to 0x6000080000.
        if ((dirtyFlags & 0x6000008000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.licensePath
                    viewModelLicensePath = viewModel.licensePath;
                }
                updateRegistration(15, viewModelLicensePath);

                if (viewModelLicensePath != null) {
                    // read viewModel.licensePath.get()
                    viewModelLicensePathGet = viewModelLicensePath.get();
                }
                // read !TextUtils.isEmpty(viewModel.licensePath.get())
                viewModelLicensePathNotEmpty = !android.text.TextUtils.isEmpty(viewModelLicensePathGet);
        }
        if ((dirtyFlags & 0x6000010000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.licenseProgress
                    viewModelLicenseProgress = viewModel.licenseProgress;
                }
                updateRegistration(16, viewModelLicenseProgress);

                if (viewModelLicenseProgress != null) {
                    // read viewModel.licenseProgress.get()
                    viewModelLicenseProgressGet = viewModelLicenseProgress.get();
                }
        }
        if ((dirtyFlags & 0x6000020000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.licenseUploading
                    viewModelLicenseUploading = viewModel.licenseUploading;
                }
                updateRegistration(17, viewModelLicenseUploading);

                if (viewModelLicenseUploading != null) {
                    // read viewModel.licenseUploading.get()
                    viewModelLicenseUploadingGet = viewModelLicenseUploading.get();
                }
                // read safeUnbox(viewModel.licenseUploading.get()) ? View.VISIBLE : View.GONE
                viewModelLicenseUploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelLicenseUploadingGet)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6000040000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.licenseLabel
                    viewModelLicenseLabel = viewModel.licenseLabel;
                }
                updateRegistration(18, viewModelLicenseLabel);

                if (viewModelLicenseLabel != null) {
                    // read viewModel.licenseLabel.get()
                    viewModelLicenseLabelGet = viewModelLicenseLabel.get();
                }
        }
        if ((dirtyFlags & 0x6000080000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.licenseStatus
                    viewModelLicenseStatus = viewModel.licenseStatus;
                }
                updateRegistration(19, viewModelLicenseStatus);

                if (viewModelLicenseStatus != null) {
                    // read viewModel.licenseStatus.get()
                    viewModelLicenseStatusGet = viewModelLicenseStatus.get();
                }
        }
        // Order-sheet slot, ids 20 to 24; its path decides whether fifthPhoto is shown.
        if ((dirtyFlags & 0x6000100000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderSheetPath
                    viewModelOrderSheetPath = viewModel.orderSheetPath;
                }
                updateRegistration(20, viewModelOrderSheetPath);

                if (viewModelOrderSheetPath != null) {
                    // read viewModel.orderSheetPath.get()
                    viewModelOrderSheetPathGet = viewModelOrderSheetPath.get();
                }
                // read !TextUtils.isEmpty(viewModel.orderSheetPath.get())
                viewModelOrderSheetPathNotEmpty = !android.text.TextUtils.isEmpty(viewModelOrderSheetPathGet);
        }
        if ((dirtyFlags & 0x6000200000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderSheetProgress
                    viewModelOrderSheetProgress = viewModel.orderSheetProgress;
                }
                updateRegistration(21, viewModelOrderSheetProgress);

                if (viewModelOrderSheetProgress != null) {
                    // read viewModel.orderSheetProgress.get()
                    viewModelOrderSheetProgressGet = viewModelOrderSheetProgress.get();
                }
        }
        if ((dirtyFlags & 0x6000400000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderSheetUploading
                    viewModelOrderSheetUploading = viewModel.orderSheetUploading;
                }
                updateRegistration(22, viewModelOrderSheetUploading);

                if (viewModelOrderSheetUploading != null) {
                    // read viewModel.orderSheetUploading.get()
                    viewModelOrderSheetUploadingGet = viewModelOrderSheetUploading.get();
                }
                // read safeUnbox(viewModel.orderSheetUploading.get()) ? View.VISIBLE : View.GONE
                viewModelOrderSheetUploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelOrderSheetUploadingGet)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6000800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderSheetLabel
                    viewModelOrderSheetLabel = viewModel.orderSheetLabel;
                }
                updateRegistration(23, viewModelOrderSheetLabel);

                if (viewModelOrderSheetLabel != null) {
                    // read viewModel.orderSheetLabel.get()
                    viewModelOrderSheetLabelGet = viewModelOrderSheetLabel.get();
                }
        }
        if ((dirtyFlags & 0x6001000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderSheetStatus
                    viewModelOrderSheetStatus = viewModel.orderSheetStatus;
                }
                updateRegistration(24, viewModelOrderSheetStatus);

                if (viewModelOrderSheetStatus != null) {
                    // read viewModel.orderSheetStatus.get()
                    viewModelOrderSheetStatusGet = viewModelOrderSheetStatus.get();
                }
        }
        // Work slot, ids 25 to 29; its path decides whether sixthPhoto is shown.
        if ((dirtyFlags & 0x6002000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.workPath
                    viewModelWorkPath = viewModel.workPath;
                }
                updateRegistration(25, viewModelWorkPath);

                if (viewModelWorkPath != null) {
                    // read viewModel.workPath.get()
                    viewModelWorkPathGet = viewModelWorkPath.get();
                }
                // read !TextUtils.isEmpty(viewModel.workPath.get())
                viewModelWorkPathNotEmpty = !android.text.TextUtils.isEmpty(viewModelWorkPathGet);
        }
        if ((dirtyFlags & 0x6004000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.workProgress
                    viewModelWorkProgress = viewModel.workProgress;
                }
                updateRegistration(26, viewModelWorkProgress);

                if (viewModelWorkProgress != null) {
                    // read viewModel.workProgress.get()
                    viewModelWorkProgressGet = viewModelWorkProgress.get();
                }
        }
        if ((dirtyFlags & 0x6008000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.workUploading
                    viewModelWorkUploading = viewModel.workUploading;
                }
                updateRegistration(27, viewModelWorkUploading);

                if (viewModelWorkUploading != null) {
                    // read viewModel.workUploading.get()
                    viewModelWorkUploadingGet = viewModelWorkUploading.get();
                }
                // read safeUnbox(viewModel.workUploading.get()) ? View.VISIBLE : View.GONE
                viewModelWorkUploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelWorkUploadingGet)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6010000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.workLabel
                    viewModelWorkLabel = viewModel.workLabel;
                }
                updateRegistration(28, viewModelWorkLabel);

                if (viewModelWorkLabel != null) {
                    // read viewModel.workLabel.get()
                    viewModelWorkLabelGet = viewModelWorkLabel.get();
                }
        }
        if ((dirtyFlags & 0x6020000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.workStatus
                    viewModelWorkStatus = viewModel.workStatus;
                }
                updateRegistration(29, viewModelWorkStatus);

                if (viewModelWorkStatus != null) {
                    // read viewModel.workStatus.get()
                    viewModelWorkStatusGet = viewModelWorkStatus.get();
                }
        }
        // Complete slot, ids 30 to 34, plus completeVisible at 35; from here on the masks use bits
        // above 31, for example 0x6100000000 for completeUploading.
        if ((dirtyFlags & 0x6040000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.completePath
                    viewModelCompletePath = viewModel.completePath;
                }
                updateRegistration(30, viewModelCompletePath);

                if (viewModelCompletePath != null) {
                    // read viewModel.completePath.get()
                    viewModelCompletePathGet = viewModelCompletePath.get();
                }
                // read !TextUtils.isEmpty(viewModel.completePath.get())
                viewModelCompletePathNotEmpty = !android.text.TextUtils.isEmpty(viewModelCompletePathGet);
        }
        if ((dirtyFlags & 0x6080000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.completeProgress
                    viewModelCompleteProgress = viewModel.completeProgress;
                }
                updateRegistration(31, viewModelCompleteProgress);

                if (viewModelCompleteProgress != null) {
                    // read viewModel.completeProgress.get()
                    viewModelCompleteProgressGet = viewModelCompleteProgress.get();
                }
        }
        if ((dirtyFlags & 0x6100000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.completeUploading
                    viewModelCompleteUploading = viewModel.completeUploading;
                }
                updateRegistration(32, viewModelCompleteUploading);

                if (viewModelCompleteUploading != null) {
                    // read viewModel.completeUploading.get()
                    viewModelCompleteUploadingGet = viewModelCompleteUploading.get();
                }
                // read safeUnbox(viewModel.completeUploading.get()) ? View.VISIBLE : View.GONE
                viewModelCompleteUploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelCompleteUploadingGet)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6200000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.completeLabel
                    viewModelCompleteLabel = viewModel.completeLabel;
                }
                updateRegistration(33, viewModelCompleteLabel);

                if (viewModelCompleteLabel != null) {
                    // read viewModel.completeLabel.get()
                    viewModelCompleteLabelGet = viewModelCompleteLabel.get();
                }
        }
        if ((dirtyFlags & 0x6400000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.completeStatus
                    viewModelCompleteStatus = viewModel.completeStatus;
                }
                updateRegistration(34, viewModelCompleteStatus);

                if (viewModelCompleteStatus != null) {
                    // read viewModel.completeStatus.get()
                    viewModelCompleteStatusGet = viewModelCompleteStatus.get();
                }
        }
        // completeVisible is read like the Uploading fields, but the resulting VISIBLE or GONE is
        // applied to completeRow rather than to a text.
        if ((dirtyFlags & 0x6800000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.completeVisible
                    viewModelCompleteVisible = viewModel.completeVisible;
                }
                updateRegistration(35, viewModelCompleteVisible);

                if (viewModelCompleteVisible != null) {
                    // read viewModel.completeVisible.get()
                    viewModelCompleteVisibleGet = viewModelCompleteVisible.get();
                }
                // read safeUnbox(viewModel.completeVisible.get()) ? View.VISIBLE : View.GONE
                viewModelCompleteVisibleViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelCompleteVisibleGet)) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x7000000000 is bit 36 plus bits 37 and 38: the button text is refreshed on its own
        // change, on a new view model or on invalidateAll.
        if ((dirtyFlags & 0x7000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.uploadButtonText
                    viewModelUploadButtonText = viewModel.uploadButtonText;
                }
                updateRegistration(36, viewModelUploadButtonText);

                if (viewModelUploadButtonText != null) {
                    // read viewModel.uploadButtonText.get()
                    viewModelUploadButtonTextGet = viewModelUploadButtonText.get();
                }
        }
        // The eight commands are plain fields, not observables: nothing is registered for them, so
        // they are re-read only when bit 37 or 38 is set. Replacing a command on the same view
        // model takes effect only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x6000000000L) != 0) {

                // With a null view model all eight stay null and are passed on as null.
                if (viewModel != null) {
                    // read viewModel.pickFullCarCommand
                    viewModelPickFullCarCommand = viewModel.pickFullCarCommand;
                    // read viewModel.pickPersonCarCommand
                    viewModelPickPersonCarCommand = viewModel.pickPersonCarCommand;
                    // read viewModel.pickFrameCommand
                    viewModelPickFrameCommand = viewModel.pickFrameCommand;
                    // read viewModel.pickLicenseCommand
                    viewModelPickLicenseCommand = viewModel.pickLicenseCommand;
                    // read viewModel.pickOrderSheetCommand
                    viewModelPickOrderSheetCommand = viewModel.pickOrderSheetCommand;
                    // read viewModel.pickWorkCommand
                    viewModelPickWorkCommand = viewModel.pickWorkCommand;
                    // read viewModel.pickCompleteCommand
                    viewModelPickCompleteCommand = viewModel.pickCompleteCommand;
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6000000001L) != 0) {
            // api target 1

            // An empty path (nothing taken, or cleared after a failure) hides the picture.
            this.firstPhoto.setVisibility(viewModelFullCarPathNotEmpty ? View.VISIBLE : View.GONE);
            // The same path, possibly null or empty, still goes to
            // ImageBindingAdapters.setImageUri; the visibility set just above decides whether the
            // picture takes any space.
            ImageBindingAdapters.setImageUri(this.firstPhoto, viewModelFullCarPathGet, 0);
        }
        // Progress text and progress visibility are two blocks on separate bits, so a change of
        // either field leaves the other view property untouched.
        if ((dirtyFlags & 0x6000000002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullCarProgressText, viewModelFullCarProgressGet);
        }
        // On a full invalidate both run, the text first and then the visibility.
        if ((dirtyFlags & 0x6000000004L) != 0) {
            // api target 1

            this.fullCarProgressText.setVisibility(viewModelFullCarUploadingViewVISIBLEViewGONE);
        }
        // A null label leaves the text view empty.
        if ((dirtyFlags & 0x6000000008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullCarLabelText, viewModelFullCarLabelGet);
        }
        if ((dirtyFlags & 0x6000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullCarStatusText, viewModelFullCarStatusGet);
        }
        if ((dirtyFlags & 0x6000000020L) != 0) {
            // api target 1

            // An empty path (nothing taken, or cleared after a failure) hides the picture.
            this.secondPhoto.setVisibility(viewModelPersonCarPathNotEmpty ? View.VISIBLE : View.GONE);
            // secondPhoto follows the same order: visibility first, then the image from
            // personCarPath.
            ImageBindingAdapters.setImageUri(this.secondPhoto, viewModelPersonCarPathGet, 0);
        }
        if ((dirtyFlags & 0x6000000040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personCarProgressText, viewModelPersonCarProgressGet);
        }
        if ((dirtyFlags & 0x6000000080L) != 0) {
            // api target 1

            this.personCarProgressText.setVisibility(viewModelPersonCarUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6000000100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personCarLabelText, viewModelPersonCarLabelGet);
        }
        if ((dirtyFlags & 0x6000000200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personCarStatusText, viewModelPersonCarStatusGet);
        }
        if ((dirtyFlags & 0x6000000400L) != 0) {
            // api target 1

            // An empty path (nothing taken, or cleared after a failure) hides the picture.
            this.thirdPhoto.setVisibility(viewModelFramePathNotEmpty ? View.VISIBLE : View.GONE);
            ImageBindingAdapters.setImageUri(this.thirdPhoto, viewModelFramePathGet, 0);
        }
        if ((dirtyFlags & 0x6000000800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frameProgressText, viewModelFrameProgressGet);
        }
        // Worked case: frameUploading set to false gives flags 0x1000, so only this block and its
        // read block run, and frameProgressText goes GONE while keeping its last text.
        if ((dirtyFlags & 0x6000001000L) != 0) {
            // api target 1

            this.frameProgressText.setVisibility(viewModelFrameUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6000002000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frameLabelText, viewModelFrameLabelGet);
        }
        if ((dirtyFlags & 0x6000004000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frameStatusText, viewModelFrameStatusGet);
        }
        if ((dirtyFlags & 0x6000008000L) != 0) {
            // api target 1

            // An empty path (nothing taken, or cleared after a failure) hides the picture.
            this.fourthPhoto.setVisibility(viewModelLicensePathNotEmpty ? View.VISIBLE : View.GONE);
            // fourthPhoto belongs to the license slot and takes the license path.
            ImageBindingAdapters.setImageUri(this.fourthPhoto, viewModelLicensePathGet, 0);
        }
        if ((dirtyFlags & 0x6000010000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseProgressText, viewModelLicenseProgressGet);
        }
        if ((dirtyFlags & 0x6000020000L) != 0) {
            // api target 1

            this.licenseProgressText.setVisibility(viewModelLicenseUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6000040000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseLabelText, viewModelLicenseLabelGet);
        }
        if ((dirtyFlags & 0x6000080000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseStatusText, viewModelLicenseStatusGet);
        }
        if ((dirtyFlags & 0x6000100000L) != 0) {
            // api target 1

            // An empty path (nothing taken, or cleared after a failure) hides the picture.
            this.fifthPhoto.setVisibility(viewModelOrderSheetPathNotEmpty ? View.VISIBLE : View.GONE);
            // fifthPhoto belongs to the order-sheet slot and takes the order-sheet path.
            ImageBindingAdapters.setImageUri(this.fifthPhoto, viewModelOrderSheetPathGet, 0);
        }
        if ((dirtyFlags & 0x6000200000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderSheetProgressText, viewModelOrderSheetProgressGet);
        }
        if ((dirtyFlags & 0x6000400000L) != 0) {
            // api target 1

            this.orderSheetProgressText.setVisibility(viewModelOrderSheetUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6000800000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderSheetLabelText, viewModelOrderSheetLabelGet);
        }
        if ((dirtyFlags & 0x6001000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderSheetStatusText, viewModelOrderSheetStatusGet);
        }
        if ((dirtyFlags & 0x6002000000L) != 0) {
            // api target 1

            // An empty path (nothing taken, or cleared after a failure) hides the picture.
            this.sixthPhoto.setVisibility(viewModelWorkPathNotEmpty ? View.VISIBLE : View.GONE);
            // sixthPhoto belongs to the work slot and takes the work path.
            ImageBindingAdapters.setImageUri(this.sixthPhoto, viewModelWorkPathGet, 0);
        }
        if ((dirtyFlags & 0x6004000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workProgressText, viewModelWorkProgressGet);
        }
        if ((dirtyFlags & 0x6008000000L) != 0) {
            // api target 1

            this.workProgressText.setVisibility(viewModelWorkUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6010000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workLabelText, viewModelWorkLabelGet);
        }
        if ((dirtyFlags & 0x6020000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workStatusText, viewModelWorkStatusGet);
        }
        if ((dirtyFlags & 0x6040000000L) != 0) {
            // api target 1

            // An empty path (nothing taken, or cleared after a failure) hides the picture.
            this.seventhPhoto.setVisibility(viewModelCompletePathNotEmpty ? View.VISIBLE : View.GONE);
            // seventhPhoto visibility depends only on completePath; completeVisible is applied
            // separately to completeRow.
            ImageBindingAdapters.setImageUri(this.seventhPhoto, viewModelCompletePathGet, 0);
        }
        if ((dirtyFlags & 0x6080000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeProgressText, viewModelCompleteProgressGet);
        }
        // Mask 0x6100000000 tests bit 32, so this write relies on dirtyFlags being a long.
        if ((dirtyFlags & 0x6100000000L) != 0) {
            // api target 1

            this.completeProgressText.setVisibility(viewModelCompleteUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6200000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeLabelText, viewModelCompleteLabelGet);
        }
        if ((dirtyFlags & 0x6400000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeStatusText, viewModelCompleteStatusGet);
        }
        // completeRow visibility changes only on bit 35, 37 or 38, and the row keeps its click
        // command either way.
        if ((dirtyFlags & 0x6800000000L) != 0) {
            // api target 1

            this.completeRow.setVisibility(viewModelCompleteVisibleViewVISIBLEViewGONE);
        }
        // A null uploadButtonText leaves the button without text.
        if ((dirtyFlags & 0x7000000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelUploadButtonTextGet);
        }
        // Click handlers for the seven rows and the submit button are set in one block, so all
        // eight change together when the view model is replaced. The false argument is passed
        // unchanged to BindingAdapters.onClickCommand.
        if ((dirtyFlags & 0x6000000000L) != 0) {
            // api target 1

            BindingAdapters.onClickCommand(this.fullCarRow, viewModelPickFullCarCommand, false);
            BindingAdapters.onClickCommand(this.personCarRow, viewModelPickPersonCarCommand, false);
            BindingAdapters.onClickCommand(this.frameRow, viewModelPickFrameCommand, false);
            BindingAdapters.onClickCommand(this.licenseRow, viewModelPickLicenseCommand, false);
            BindingAdapters.onClickCommand(this.orderSheetRow, viewModelPickOrderSheetCommand, false);
            BindingAdapters.onClickCommand(this.workRow, viewModelPickWorkCommand, false);
            BindingAdapters.onClickCommand(this.completeRow, viewModelPickCompleteCommand, false);
            // submitButton is a TextView, so the submit command is bound as a click on that view.
            BindingAdapters.onClickCommand(this.submitButton, viewModelSubmitCommand, false);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fullCarPath
        flag 1 (0x2L): viewModel.fullCarProgress
        flag 2 (0x4L): viewModel.fullCarUploading
        flag 3 (0x8L): viewModel.fullCarLabel
        flag 4 (0x10L): viewModel.fullCarStatus
        flag 5 (0x20L): viewModel.personCarPath
        flag 6 (0x40L): viewModel.personCarProgress
        flag 7 (0x80L): viewModel.personCarUploading
        flag 8 (0x100L): viewModel.personCarLabel
        flag 9 (0x200L): viewModel.personCarStatus
        flag 10 (0x400L): viewModel.framePath
        flag 11 (0x800L): viewModel.frameProgress
        flag 12 (0x1000L): viewModel.frameUploading
        flag 13 (0x2000L): viewModel.frameLabel
        flag 14 (0x4000L): viewModel.frameStatus
        flag 15 (0x8000L): viewModel.licensePath
        flag 16 (0x10000L): viewModel.licenseProgress
        flag 17 (0x20000L): viewModel.licenseUploading
        flag 18 (0x40000L): viewModel.licenseLabel
        flag 19 (0x80000L): viewModel.licenseStatus
        flag 20 (0x100000L): viewModel.orderSheetPath
        flag 21 (0x200000L): viewModel.orderSheetProgress
        flag 22 (0x400000L): viewModel.orderSheetUploading
        flag 23 (0x800000L): viewModel.orderSheetLabel
        flag 24 (0x1000000L): viewModel.orderSheetStatus
        flag 25 (0x2000000L): viewModel.workPath
        flag 26 (0x4000000L): viewModel.workProgress
        flag 27 (0x8000000L): viewModel.workUploading
        flag 28 (0x10000000L): viewModel.workLabel
        flag 29 (0x20000000L): viewModel.workStatus
        flag 30 (0x40000000L): viewModel.completePath
        flag 31 (0x80000000L): viewModel.completeProgress
        flag 32 (0x100000000L): viewModel.completeUploading
        flag 33 (0x200000000L): viewModel.completeLabel
        flag 34 (0x400000000L): viewModel.completeStatus
        flag 35 (0x800000000L): viewModel.completeVisible
        flag 36 (0x1000000000L): viewModel.uploadButtonText
        flag 37 (0x2000000000L): viewModel
        flag 38 (0x4000000000L): null
    flag mapping end*/
    //end
}
