/*
 * Connects the three menu rows of activity_setting to the click commands of SettingViewModel. The
 * constructor maps the layout into six slots, clears the binding tags and calls invalidateAll.
 * setViewModel and invalidateAll each set a dirty bit and request a rebind, and executeBindings
 * later reads the commands and passes each one, with its view, to BindingAdapters.onClickCommand.
 * These methods share the dirty bits and guard them by synchronizing on the binding.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.R;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;

/**
 * Binds activity_setting to SettingViewModel: three click commands, no observable fields. Bit 0
 * is a replaced view model, bit 1 a full invalidate.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // status_view and back_image have no binding tag, so they are found by id at indices 4
        // and 5, after the root and the tagged views 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 4);
        sViewsWithIds.put(R.id.back_image, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills a six-slot array: index 0 is the root LinearLayout, 1 to 3 are the tagged
     * rows and button, and 4 and 5 are the views found by id.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate views are cleared once the array is filled, and setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.feedbackItem.setTag(null);
        this.optimizationItem.setTag(null);
        this.logoutButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first pass, so the rows
        // are bound even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 1 alone is enough because the 0x3 masks in
                // executeBindings include it.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; any other id returns false and nothing changes.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.setting.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 marks a new view model, and the next pass rereads all three commands from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, since the local field count is 0, so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorbenex.rescue.ui.me.setting.SettingViewModel viewModel = mViewModel;
        BindingCommand viewModelFeedbackCommand = null;
        BindingCommand viewModelOptimizationCommand = null;
        BindingCommand viewModelLogoutCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model all three commands stay null, and null is what each row
                // is given.
                if (viewModel != null) {
                    // read viewModel.feedbackCommand
                    viewModelFeedbackCommand = viewModel.feedbackCommand;
                    // read viewModel.optimizationCommand
                    viewModelOptimizationCommand = viewModel.optimizationCommand;
                    // read viewModel.logoutCommand
                    viewModelLogoutCommand = viewModel.logoutCommand;
                }
        }
        // Example: after setViewModel dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so every row is
        // rebound; with no bit set nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.onClickCommand(this.feedbackItem, viewModelFeedbackCommand, false);
            BindingAdapters.onClickCommand(this.optimizationItem, viewModelOptimizationCommand, false);
            BindingAdapters.onClickCommand(this.logoutButton, viewModelLogoutCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
