/*
 * Keeps the feedback screen's text box, word counter and submit button in step with
 * FeedbackViewModel, in both directions for the text. Changes to the content and wordCount fields
 * reach this class through onFieldChange. setViewModel and invalidateAll mark their own bits and
 * schedule a rebind. executeBindings takes and clears the mask under the lock, rereads only what
 * the mask selects, re-registers the two observable fields in slots 0 and 1, and then writes the
 * text, the watcher and the click command. Text typed into feedbackInput travels back through
 * feedbackInputandroidTextAttrChanged into viewModel.content.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.BR;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;

/**
 * Binds activity_feedback to FeedbackViewModel: content two-way on feedbackInput, wordCount on the
 * counter, submitCommand on submitButton. Bit 0 is content, bit 1 wordCount, bit 2 a replaced view
 * model, bit 3 a full invalidate that also installs the text watcher.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // screenshot_image has no binding tag, so it is found by id at index 4, after the root
        // and the tagged views 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorbenex.rescue.R.id.screenshot_image, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TextView at index 2 that shows wordCount; it has no public field, only this private
     * handle.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private androidx.databinding.InverseBindingListener feedbackInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit once setTextWatcher has installed this listener, and copies the
        // EditText's current text into content.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feedbackInput);
            // localize variables for thread safety
            // viewModel
            com.dorbenex.rescue.ui.me.feedback.FeedbackViewModel viewModel = mViewModel;
            // viewModel.content
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;

            // With no view model, or a null content field, the edit is dropped instead of
            // throwing.
            if ((viewModel) != (null)) {
                // read viewModel.content
                viewModelContent = viewModel.content;
                if ((viewModelContent) != (null)) {
                    // Setting content notifies the slot-0 registration, which marks bit 0, so the
                    // next pass rereads content.
                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The three casts must match the superclass constructor's parameter order; mboundView0 and
     * mboundView2 stay private to this class.
     */
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 content, 1 wordCount.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Tags are cleared on each view found by tag (indices 0 to 3); screenshot_image, which is
        // found by id at index 4, is left alone.
        this.feedbackInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every read mask (0xD, 0xE, 0xC) includes bit 3, so a full invalidate refreshes
                // all three views as well as installing the watcher.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.feedback.FeedbackViewModel ViewModel) {
        // Bit 2 is in all three read masks, so a new view model refreshes the text, the count and
        // the command, but it does not reinstall the watcher, which needs bit 3.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 for content, 1 for
        // wordCount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWordCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Only a whole-value notification marks content dirty; returning true reports the change
        // so a rebind gets scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWordCount(androidx.databinding.ObservableField<java.lang.String> ViewModelWordCount, int fieldId) {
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
        // Reading and zeroing the mask inside the lock means a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so that every block in this pass uses the same view model.
        com.dorbenex.rescue.ui.me.feedback.FeedbackViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        java.lang.String viewModelContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWordCount = null;
        java.lang.String viewModelWordCountGet = null;
        BindingCommand viewModelSubmitCommand = null;

        // Mask 0xD is bits 0, 2 and 3: content is reread on its own change, a view-model swap or
        // a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Runs even when viewModel is null, so passing null drops the slot-0 registration
                // of the old content field.
                updateRegistration(0, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
        }
        // Mask 0xE covers bits 1, 2 and 3: wordCount is reread on its own change, on a new view
        // model or on a full invalidate; a content edit alone (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.wordCount
                    viewModelWordCount = viewModel.wordCount;
                }
                updateRegistration(1, viewModelWordCount);

                if (viewModelWordCount != null) {
                    // read viewModel.wordCount.get()
                    viewModelWordCountGet = viewModelWordCount.get();
                }
        }
        // Mask 0xC covers bits 2 and 3: submitCommand is a plain field with no slot, so only a new
        // view model or a full invalidate rereads it.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes null when viewModel or content is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackInput, viewModelContentGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Every edit of feedbackInput is written back into content (two-way binding).
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelWordCountGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Re-attaches the command read from the current view model; with no view model the
            // command passed is null.
            BindingAdapters.onClickCommand(this.submitButton, viewModelSubmitCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.wordCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
