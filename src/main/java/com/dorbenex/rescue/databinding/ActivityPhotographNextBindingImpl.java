/*
 * Binds a layout's views to a PhotographNextViewModel: thirteen ObservableFields feed text,
 * visibility and image URIs, five BindingCommands become click handlers, and two text views write
 * user edits back into the model. Changes are recorded as bits in mDirtyFlags: setViewModel sets
 * 0x2000, a changed field sets the bit of its observer slot (slot n gives 1 << n), and
 * invalidateAll sets 0x4000. executeBindings later takes and clears those bits under the object
 * lock. It then re-reads and re-observes only the fields whose masks match, and writes only to the
 * views those masks guard. The inverse listeners are attached only on a full pass and read
 * mViewModel at the moment text changes.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;
import unnamed.ImageBindingAdapters;

public class ActivityPhotographNextBindingImpl extends ActivityPhotographNextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // top_view has an id but no binding expression, so mapBindings finds it by id and puts it
        // in slot 16, the last of the 17 slots the public constructor asks for; the other slots
        // are found through their binding tags.
        sViewsWithIds.put(R.id.top_view, 16);
    }
    // views
    @NonNull
    private final TextView topTitleText;
    @NonNull
    private final CardView imgOneCard;
    @NonNull
    private final RelativeLayout imgOneContainer;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView brandText;
    @NonNull
    private final TextView imgPercentOneText;
    @NonNull
    private final TextView imgPercentTwoText;
    @NonNull
    private final LinearLayout imgTwoContainer;
    @NonNull
    private final LinearLayout imgOneContainerTwo;
    @NonNull
    private final TextView serviceNameText;
    @NonNull
    private final RelativeLayout imgTwoCardContainer;
    @NonNull
    private final TextView imgNameOneText;
    @NonNull
    private final TextView imgNameTwoText;
    // listeners
    private androidx.databinding.InverseBindingListener titleTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text of brandText, not titleText, and stores it in
        // viewModel.orderProgress. It is registered on brandText in executeBindings under the
        // 0x4000 mask. If no view model is set, or its orderProgress field is null, the edit is
        // simply dropped and the model stays unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.orderProgress.get()
            //         is viewModel.orderProgress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(brandText);
            // localize variables for thread safety
            // viewModel
            com.dorbenex.rescue.ui.order.photograph.next.PhotographNextViewModel viewModel = mViewModel;
            // viewModel.orderProgress != null
            boolean viewModelOrderProgressJavaLangObjectNull = false;
            // viewModel.orderProgress
            androidx.databinding.ObservableField<java.lang.String> viewModelOrderProgress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderProgress = viewModel.orderProgress;

                viewModelOrderProgressJavaLangObjectNull = (viewModelOrderProgress) != (null);
                if (viewModelOrderProgressJavaLangObjectNull) {




                    // set() notifies this binding, which observes orderProgress in slot 5, so bit
                    // 0x20 gets set and the next pass hands the same text back to brandText; the
                    // library's TextViewBindingAdapter.setText returns without touching the view
                    // when the content is unchanged, which stops the edit from looping.
                    viewModelOrderProgress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the brandText listener for imgNameTwoText: the typed text goes into
     * viewModel.destinationProgress (observer slot 2), with the same null checks, so edits made
     * before a view model is set are lost.
     */
    private androidx.databinding.InverseBindingListener imgNameTwoTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.destinationProgress.get()
            //         is viewModel.destinationProgress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(imgNameTwoText);
            // localize variables for thread safety
            // viewModel.destinationProgress != null
            boolean viewModelDestinationProgressJavaLangObjectNull = false;
            // viewModel
            com.dorbenex.rescue.ui.order.photograph.next.PhotographNextViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.destinationProgress
            androidx.databinding.ObservableField<java.lang.String> viewModelDestinationProgress = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDestinationProgress = viewModel.destinationProgress;

                viewModelDestinationProgressJavaLangObjectNull = (viewModelDestinationProgress) != (null);
                if (viewModelDestinationProgressJavaLangObjectNull) {




                    viewModelDestinationProgress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated hierarchy once and returns a 17-element array indexed by
     * binding tag number or by the sViewsWithIds entry; the private constructor only casts and
     * stores those entries.
     */
    public ActivityPhotographNextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPhotographNextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observer slots, matching the updateRegistration ids 0 to 12 used in
        // executeBindings; a larger slot id would fall outside what the base class allocated.
        super(bindingComponent, root, 13
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[16]
            );
        // Clearing the tags that mapBindings used to find these views frees the tag for other
        // code; top_view in slot 16 was found by id and so is left alone.
        this.destinationPhotoImage.setTag(null);
        this.orderPhotoImage.setTag(null);
        this.topTitleText = (android.widget.TextView) bindings[1];
        this.topTitleText.setTag(null);
        this.imgOneCard = (androidx.cardview.widget.CardView) bindings[10];
        this.imgOneCard.setTag(null);
        this.imgOneContainer = (android.widget.RelativeLayout) bindings[11];
        this.imgOneContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[12];
        this.titleText.setTag(null);
        this.brandText = (android.widget.TextView) bindings[14];
        this.brandText.setTag(null);
        this.imgPercentOneText = (android.widget.TextView) bindings[15];
        this.imgPercentOneText.setTag(null);
        this.imgPercentTwoText = (android.widget.TextView) bindings[2];
        this.imgPercentTwoText.setTag(null);
        this.imgTwoContainer = (android.widget.LinearLayout) bindings[3];
        this.imgTwoContainer.setTag(null);
        this.imgOneContainerTwo = (android.widget.LinearLayout) bindings[4];
        this.imgOneContainerTwo.setTag(null);
        this.serviceNameText = (android.widget.TextView) bindings[5];
        this.serviceNameText.setTag(null);
        this.imgTwoCardContainer = (android.widget.RelativeLayout) bindings[6];
        this.imgTwoCardContainer.setTag(null);
        this.imgNameOneText = (android.widget.TextView) bindings[7];
        this.imgNameOneText.setTag(null);
        this.imgNameTwoText = (android.widget.TextView) bindings[9];
        this.imgNameTwoText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass; without it the views would keep their layout defaults
        // until something else set a dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because every mask tested in
                // executeBindings includes 0x4000 (for example 0x6001, 0x7000 and plain 0x4000).
                // This single bit therefore re-reads every field, re-applies every view and
                // re-attaches both text watchers.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also true before the first pass, since mDirtyFlags starts with every bit set and is only
        // cleared when executeBindings takes a snapshot.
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
        // Id 1 is the only variable this binding accepts; any other id returns false so the caller
        // can tell the value was not applied. A non-null value of the wrong type fails the cast
        // with ClassCastException.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.order.photograph.next.PhotographNextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.order.photograph.next.PhotographNextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is part of every view-model mask (0x6xxx and 0x7000), so a new model makes
            // the next pass re-read every field and move all thirteen observers to the new
            // instance. It does not touch the 0x4000-only section, so the text watchers are not
            // attached again; they fetch mViewModel when they fire.
            mDirtyFlags |= 0x2000L;
        }
        // Reports the change of the viewModel property (id 1) to anyone observing this binding.
        notifyPropertyChanged(1);
        // Only schedules executeBindings; the views change on the next rebind, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and that slot,
        // not the handler's name, decides which bit is set. For example, a changed carNumber
        // arrives as slot 11, goes to onChangeViewModelBrand and sets 0x800.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsImgOne((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelImgNameTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelImgPercentOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelImgOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelImgTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelImgPercentTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsImgTwo((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTopTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelServiceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelBrand((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelImgNameOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, so the base class schedules no rebind.
        return false;
    }
    private boolean onChangeViewModelIsImgOne(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgOne, int fieldId) {
        // Only BR._all, the id reported when the whole ObservableField value is set, marks the
        // binding dirty; any other property id returns false and nothing is rebound. Returning
        // true lets the base class request a rebind. The other twelve handlers follow the same
        // pattern with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgNameTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgPercentOne(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgOne(androidx.databinding.ObservableField<java.lang.String> ViewModelImgOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelImgTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgPercentTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImgTwo(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTopTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds scenePhotoDone, so this bit (0x200) drives the visibility of imgOneCard.
     */
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceName(androidx.databinding.ObservableField<java.lang.String> ViewModelServiceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrand(androidx.databinding.ObservableField<java.lang.String> ViewModelBrand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds destinationPhotoTitle; bit 0x1000 together with 0x6000 makes the 0x7000 mask
     * that guards imgNameOneText.
     */
    private boolean onChangeViewModelImgNameOne(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameOne, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a field that changes while
            // the views are being updated sets a fresh bit and triggers another pass instead of
            // being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOrderPhotoTitleGet = null;
        java.lang.String viewModelDestinationProgressGet = null;
        // The view model is read once so every section of this pass uses the same instance, even
        // if setViewModel runs at the same time.
        com.dorbenex.rescue.ui.order.photograph.next.PhotographNextViewModel viewModel = mViewModel;
        boolean viewModelDestinationUploadingGet = false;
        BindingCommand viewModelScenePhotoCommand = null;
        java.lang.String viewModelSceneTitleGet = null;
        boolean viewModelScenePhotoDoneGet = false;
        java.lang.String viewModelDestinationPhotoGet = null;
        int viewModelScenePhotoDoneViewINVISIBLEViewVISIBLE = 0;
        int viewModelDestinationPhotoViewVISIBLEViewGONE = 0;
        boolean viewModelDestinationPhotoJavaLangObjectNull = false;
        java.lang.String viewModelFinishTitleGet = null;
        int viewModelOrderPhotoViewVISIBLEViewGONE = 0;
        boolean viewModelOrderPhotoJavaLangObjectNull = false;
        int viewModelDestinationUploadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrderProgress = null;
        java.lang.String viewModelOrderProgressGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFinishTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScenePhotoDone1 = null;
        int viewModelOrderUploadingViewVISIBLEViewVISIBLEGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelDestinationUploading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrderPhotoTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSceneTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDestinationTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDestinationProgress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCarNumber = null;
        java.lang.String viewModelCarNumberGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelOrderUploading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDestinationPhotoTitle1 = null;
        java.lang.String viewModelDestinationPhotoTitle1Get = null;
        java.lang.String viewModelDestinationTitleGet = null;
        java.lang.String viewModelOrderPhotoGet = null;
        BindingCommand viewModelOrderPhotoCommand = null;
        boolean viewModelOrderUploadingGet = false;
        BindingCommand viewModelSubmitCommand = null;
        BindingCommand viewModelCallCommand = null;
        BindingCommand viewModelDetailCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrderPhoto = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDestinationPhoto = null;

        // 0x7fff covers bits 0 to 14, that is every field bit plus the view-model and full-rebind
        // bits; when none are set, every read is skipped and the locals keep their null, false or
        // 0 defaults.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask joins one field bit with 0x2000 and 0x4000. Here 0x6001 means
            // destinationUploading changed, the view model was replaced, or a full rebind was
            // asked for.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.destinationUploading
                        viewModelDestinationUploading = viewModel.destinationUploading;
                    }
                    // Moves the slot 0 observer to the current field object; when the view model
                    // is null this registers null, which removes the earlier observer so an old
                    // model no longer triggers rebinds.
                    updateRegistration(0, viewModelDestinationUploading);


                    if (viewModelDestinationUploading != null) {
                        // read viewModel.destinationUploading.get()
                        viewModelDestinationUploadingGet = ViewDataBinding.safeUnbox(viewModelDestinationUploading.get());
                    }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelDestinationUploadingGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read viewModel.destinationUploading.get() ? View.VISIBLE : View.GONE
                viewModelDestinationUploadingViewVISIBLEViewGONE = ((viewModelDestinationUploadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderPhotoTitle
                        viewModelOrderPhotoTitle = viewModel.orderPhotoTitle;
                    }
                    updateRegistration(1, viewModelOrderPhotoTitle);


                    if (viewModelOrderPhotoTitle != null) {
                        // read viewModel.orderPhotoTitle.get()
                        viewModelOrderPhotoTitleGet = viewModelOrderPhotoTitle.get();
                    }
            }
            // destinationProgress feeds imgNameTwoText, the same view whose watcher writes user
            // edits back into this field.
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.destinationProgress
                        viewModelDestinationProgress = viewModel.destinationProgress;
                    }
                    updateRegistration(2, viewModelDestinationProgress);


                    if (viewModelDestinationProgress != null) {
                        // read viewModel.destinationProgress.get()
                        viewModelDestinationProgressGet = viewModelDestinationProgress.get();
                    }
            }
            // The photo value does two jobs: a null value makes destinationPhotoImage GONE, and
            // any non-null value makes it VISIBLE and is passed on as the image URI. For example,
            // null gives visibility GONE and setImageUri(view, null, 0).
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.destinationPhoto
                        viewModelDestinationPhoto = viewModel.destinationPhoto;
                    }
                    updateRegistration(3, viewModelDestinationPhoto);


                    if (viewModelDestinationPhoto != null) {
                        // read viewModel.destinationPhoto.get()
                        viewModelDestinationPhotoGet = viewModelDestinationPhoto.get();
                    }


                    // read (viewModel.destinationPhoto.get() != null)
                    viewModelDestinationPhotoJavaLangObjectNull = (viewModelDestinationPhotoGet) != (null);
                if((dirtyFlags & 0x6008L) != 0) {
                    if(viewModelDestinationPhotoJavaLangObjectNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read (viewModel.destinationPhoto.get() != null) ? View.VISIBLE : View.GONE
                viewModelDestinationPhotoViewVISIBLEViewGONE = ((viewModelDestinationPhotoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderPhoto
                        viewModelOrderPhoto = viewModel.orderPhoto;
                    }
                    updateRegistration(4, viewModelOrderPhoto);


                    if (viewModelOrderPhoto != null) {
                        // read viewModel.orderPhoto.get()
                        viewModelOrderPhotoGet = viewModelOrderPhoto.get();
                    }


                    // read (viewModel.orderPhoto.get() != null)
                    viewModelOrderPhotoJavaLangObjectNull = (viewModelOrderPhotoGet) != (null);
                if((dirtyFlags & 0x6010L) != 0) {
                    if(viewModelOrderPhotoJavaLangObjectNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read (viewModel.orderPhoto.get() != null) ? View.VISIBLE : View.GONE
                viewModelOrderPhotoViewVISIBLEViewGONE = ((viewModelOrderPhotoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderProgress
                        viewModelOrderProgress = viewModel.orderProgress;
                    }
                    updateRegistration(5, viewModelOrderProgress);


                    if (viewModelOrderProgress != null) {
                        // read viewModel.orderProgress.get()
                        viewModelOrderProgressGet = viewModelOrderProgress.get();
                    }
            }
            // orderUploading only controls the visibility of brandText, while orderProgress (slot
            // 5) sets its text; because the two masks are separate, a change to one leaves the
            // other untouched.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderUploading
                        viewModelOrderUploading = viewModel.orderUploading;
                    }
                    updateRegistration(6, viewModelOrderUploading);


                    if (viewModelOrderUploading != null) {
                        // read viewModel.orderUploading.get()
                        viewModelOrderUploadingGet = ViewDataBinding.safeUnbox(viewModelOrderUploading.get());
                    }
                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelOrderUploadingGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read viewModel.orderUploading.get() ? View.VISIBLE : View.GONE
                viewModelOrderUploadingViewVISIBLEViewVISIBLEGONE = ((viewModelOrderUploadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.destinationTitle
                        viewModelDestinationTitle = viewModel.destinationTitle;
                    }
                    updateRegistration(7, viewModelDestinationTitle);


                    if (viewModelDestinationTitle != null) {
                        // read viewModel.destinationTitle.get()
                        viewModelDestinationTitleGet = viewModelDestinationTitle.get();
                    }
            }
            // The commands are plain fields rather than observables, so they have no slot. They
            // are re-read only when the view model is replaced or on a full rebind, and a command
            // swapped inside the same model is not picked up.
            if ((dirtyFlags & 0x6000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scenePhotoCommand
                        viewModelScenePhotoCommand = viewModel.scenePhotoCommand;
                        // read viewModel.orderPhotoCommand
                        viewModelOrderPhotoCommand = viewModel.orderPhotoCommand;
                        // read viewModel.callCommand
                        viewModelCallCommand = viewModel.callCommand;
                        // read viewModel.detailCommand
                        viewModelDetailCommand = viewModel.detailCommand;
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sceneTitle
                        viewModelSceneTitle = viewModel.sceneTitle;
                    }
                    updateRegistration(8, viewModelSceneTitle);


                    if (viewModelSceneTitle != null) {
                        // read viewModel.sceneTitle.get()
                        viewModelSceneTitleGet = viewModelSceneTitle.get();
                    }
            }
            // The branch here is inverted compared with the other flags: a true scenePhotoDone
            // gives INVISIBLE, which hides imgOneCard but keeps its space, and false or null gives
            // VISIBLE.
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scenePhotoDone
                        viewModelScenePhotoDone1 = viewModel.scenePhotoDone;
                    }
                    updateRegistration(9, viewModelScenePhotoDone1);


                    if (viewModelScenePhotoDone1 != null) {
                        // read viewModel.scenePhotoDone.get()
                        viewModelScenePhotoDoneGet = ViewDataBinding.safeUnbox(viewModelScenePhotoDone1.get());
                    }
                if((dirtyFlags & 0x6200L) != 0) {
                    if(viewModelScenePhotoDoneGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read viewModel.scenePhotoDone.get() ? View.INVISIBLE : View.VISIBLE
                viewModelScenePhotoDoneViewINVISIBLEViewVISIBLE = ((viewModelScenePhotoDoneGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.finishTitle
                        viewModelFinishTitle = viewModel.finishTitle;
                    }
                    updateRegistration(10, viewModelFinishTitle);


                    if (viewModelFinishTitle != null) {
                        // read viewModel.finishTitle.get()
                        viewModelFinishTitleGet = viewModelFinishTitle.get();
                    }
            }
            // Worked case: carNumber changes, slot 11 sets 0x800, and in this pass 0x800 & 0x7fff
            // is non-zero. Only the masks that contain 0x800, this one and the 0x6800 check below,
            // match, so imgPercentTwoText is the only view updated.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carNumber
                        viewModelCarNumber = viewModel.carNumber;
                    }
                    updateRegistration(11, viewModelCarNumber);


                    if (viewModelCarNumber != null) {
                        // read viewModel.carNumber.get()
                        viewModelCarNumberGet = viewModelCarNumber.get();
                    }
            }
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.destinationPhotoTitle
                        viewModelDestinationPhotoTitle1 = viewModel.destinationPhotoTitle;
                    }
                    updateRegistration(12, viewModelDestinationPhotoTitle1);


                    if (viewModelDestinationPhotoTitle1 != null) {
                        // read viewModel.destinationPhotoTitle.get()
                        viewModelDestinationPhotoTitle1Get = viewModelDestinationPhotoTitle1.get();
                    }
            }
        }
        // From here the computed values are applied to the views. Each view is written only when
        // its own mask matched, so views whose inputs did not change keep what an earlier pass
        // set.
        if ((dirtyFlags & 0x6008L) != 0) {

            this.destinationPhotoImage.setVisibility(viewModelDestinationPhotoViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.destinationPhotoImage, viewModelDestinationPhotoGet, 0);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.orderPhotoImage.setVisibility(viewModelOrderPhotoViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.orderPhotoImage, viewModelOrderPhotoGet, 0);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTitleText, viewModelSceneTitleGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.imgOneCard.setVisibility(viewModelScenePhotoDoneViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // Clicks on five containers or text views are routed to the view model's commands;
            // when the view model is null, each adapter receives a null command.
            BindingAdapters.onClickCommand(this.imgOneContainer, viewModelOrderPhotoCommand, false);
            BindingAdapters.onClickCommand(this.imgPercentOneText, viewModelSubmitCommand, false);
            BindingAdapters.onClickCommand(this.imgTwoContainer, viewModelDetailCommand, false);
            BindingAdapters.onClickCommand(this.imgOneContainerTwo, viewModelCallCommand, false);
            BindingAdapters.onClickCommand(this.imgTwoCardContainer, viewModelScenePhotoCommand, false);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelOrderPhotoTitleGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandText, viewModelOrderProgressGet);
        }
        // brandText takes its text from orderProgress and its visibility from orderUploading, each
        // under its own mask.
        if ((dirtyFlags & 0x6040L) != 0) {

            this.brandText.setVisibility(viewModelOrderUploadingViewVISIBLEViewVISIBLEGONE);
        }
        // Only the full-rebind bit attaches the text watchers, which happens on the first pass and
        // after invalidateAll. Replacing the view model does not need to attach them again,
        // because the listeners look up mViewModel each time they fire.
        if ((dirtyFlags & 0x4000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.brandText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.imgNameTwoText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, imgNameTwoTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgPercentOneText, viewModelFinishTitleGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgPercentTwoText, viewModelCarNumberGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceNameText, viewModelDestinationTitleGet);
        }
        // 0x7000 is destinationPhotoTitle's bit 0x1000 joined with 0x6000, the same pattern as the
        // other masks written with one hex digit higher.
        if ((dirtyFlags & 0x7000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgNameOneText, viewModelDestinationPhotoTitle1Get);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgNameTwoText, viewModelDestinationProgressGet);
        }
        // imgNameTwoText shows destinationProgress as its text but is visible only while
        // destinationUploading is true.
        if ((dirtyFlags & 0x6001L) != 0) {

            this.imgNameTwoText.setVisibility(viewModelDestinationUploadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.destinationUploading
        flag 1 (0x2L): viewModel.orderPhotoTitle
        flag 2 (0x4L): viewModel.destinationProgress
        flag 3 (0x8L): viewModel.destinationPhoto
        flag 4 (0x10L): viewModel.orderPhoto
        flag 5 (0x20L): viewModel.orderProgress
        flag 6 (0x40L): viewModel.orderUploading
        flag 7 (0x80L): viewModel.destinationTitle
        flag 8 (0x100L): viewModel.sceneTitle
        flag 9 (0x200L): viewModel.scenePhotoDone
        flag 10 (0x400L): viewModel.finishTitle
        flag 11 (0x800L): viewModel.carNumber
        flag 12 (0x1000L): viewModel.destinationPhotoTitle
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
        flag 15 (0x8000L): viewModel.scenePhotoDone.get() ? View.INVISIBLE : View.VISIBLE
        flag 16 (0x10000L): viewModel.scenePhotoDone.get() ? View.INVISIBLE : View.VISIBLE
        flag 17 (0x20000L): (viewModel.orderPhoto.get() != null) ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): (viewModel.orderPhoto.get() != null) ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.destinationUploading.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.destinationUploading.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): (viewModel.destinationPhoto.get() != null) ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): (viewModel.destinationPhoto.get() != null) ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.orderUploading.get() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.orderUploading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
