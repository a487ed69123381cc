/*
 * Concrete optimization binding that shows one of two text views depending on the model's boolean
 * ignoringBattery field, and wires two click commands. Setting the model, a change to that
 * observed field, and invalidateAll set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings snapshots and clears the bits, then recomputes visibility whenever any bit is
 * set. It rebinds the commands only for a new model or a full invalidation. The boolean field is
 * the only observed field, in registration slot 0.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ActivityOptimizationBindingImpl extends ActivityOptimizationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Two layout ids map to slots 4 and 5, which the private constructor casts to dividerView
        // and optimizationImage.
        sViewsWithIds.put(2131296867, 4);
        sViewsWithIds.put(2131296825, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityOptimizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOptimizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Slots 1 to 3 hold text views with no public field: 1 and 2 switch visibility, while 1
        // and 3 receive click commands.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.optimizationContainer.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which passes both the 0x7 and 0x6 checks, so the first bind sets
        // visibility and both commands.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 1 returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.optimization.OptimizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.optimization.OptimizationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside both the 0x7 and 0x6 masks, so a new model refreshes visibility and
            // commands alike.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBai((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsBai(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIgnoringBattery, int fieldId) {
        // Only field id 0 sets 0x1, which reaches the visibility branch but not the command
        // branch.
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock lets a change arriving mid-bind set
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.dorbenex.rescue.ui.me.optimization.OptimizationViewModel viewModel = this.viewModel;
        unnamed.BindingCommand viewModelNoopCommand = null;
        unnamed.BindingCommand viewModelWhiteListCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIgnoringBattery = null;
        java.lang.Boolean viewModelIgnoringBatteryValue = null;
        boolean viewModelIgnoringBatteryGet = false;
        int mboundView1Visibility = 0;
        int mboundView2Visibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noopCommand
                    viewModelNoopCommand = viewModel.noopCommand;
                    // read viewModel.whiteListCommand
                    viewModelWhiteListCommand = viewModel.whiteListCommand;
                }
            }

                if (viewModel != null) {
                    // read viewModel.ignoringBattery
                    viewModelIgnoringBattery = viewModel.ignoringBattery;
                }
            // Registering null when there is no model removes the listener on any earlier field,
            // so an old model stops causing rebinds.
            updateRegistration(0, viewModelIgnoringBattery);


            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIgnoringBattery != null) {
                    // read viewModel.ignoringBattery.get()
                    viewModelIgnoringBatteryValue = viewModelIgnoringBattery.get();
                }
                // a missing value counts as false
                viewModelIgnoringBatteryGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIgnoringBatteryValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIgnoringBatteryGet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.ignoringBattery.get() ? View.GONE : View.VISIBLE
                mboundView1Visibility = ((viewModelIgnoringBatteryGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read viewModel.ignoringBattery.get() ? View.VISIBLE : View.GONE
                mboundView2Visibility = ((viewModelIgnoringBatteryGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // With true, the first text view is GONE and the second VISIBLE; false or no value gives
        // the reverse. So exactly one of the two is shown.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model, both commands stay null and are passed to the adapter as null.
            unnamed.BindingAdapters.onClickCommand(this.mboundView1, viewModelWhiteListCommand, false);
            unnamed.BindingAdapters.onClickCommand(this.mboundView3, viewModelNoopCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ignoringBattery
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
