/*
 * Keeps the order history screen's list and pull-to-refresh layout in step with an
 * OrderRecordViewModel. setViewModel sets bit 0x2 and any change to the observed items list sets
 * 0x1; each records the change and requests a rebind. executeBindings later takes and clears those
 * bits and reruns only the view updates whose mask they touch. The layout manager is installed
 * only on a full rebind. The adapter is reset from itemBinding and items on any change, and the
 * refresh and load-more commands reach the refresh layout only when the view model itself changes.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.R;

/**
 * Binds the order history list and the refresh layout to OrderRecordViewModel.
 */
@SuppressWarnings("unchecked")
public class ActivityOrderRecordBindingImpl extends ActivityOrderRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to slot in the bindings array, which mapBindings uses to place views
     * that have no binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with an id and no expression: the status bar placeholder and the back button.
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.back_image, 4);
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ActivityOrderRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4: slots 3 and 4 come from sViewsWithIds and the rest are found by
        // their binding tags, so the count must grow if a bound view is added to the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOrderRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: viewModel.items.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        // The list slot is not passed to the base constructor, so this class keeps its own
        // reference for executeBindings.
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        // Clears the binding tags that mapBindings used to locate these views.
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass even before a view model is set, so the layout manager is
        // installed and the adapter and commands are bound with nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones start value, and 0x4 alone meets
                // every mask in executeBindings (0x7, 0x6 and 0x4), so a full pass follows.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change is recorded that executeBindings has not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves the binding as it
        // was.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.order.record.OrderRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.order.record.OrderRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass reread items, itemBinding and both commands, but it does not
            // reinstall the layout manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the list registered in executeBindings; any other id is ignored
                // and returns false.
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.dorbenex.rescue.ui.order.record.OrderItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.dorbenex.rescue.ui.order.record.OrderItemViewModel> ViewModelItems, int fieldId) {
        // A list change arrives with field id 0; returning true lets the base class schedule a
        // rebind, and false requests nothing.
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
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and is bound by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorbenex.rescue.ui.order.record.OrderRecordViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableList<com.dorbenex.rescue.ui.order.record.OrderItemViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.dorbenex.rescue.ui.order.record.OrderItemViewModel> viewModelItemBinding = null;
        unnamed.BindingCommand viewModelLoadMoreCommand = null;
        unnamed.BindingCommand viewModelRefreshCommand = null;

        // Example: an item insert sets only 0x1. Because 0x1 & 0x7 is nonzero, items and
        // itemBinding are reread and the adapter is reset, while 0x1 & 0x6 and 0x1 & 0x4 are zero,
        // leaving the commands and layout manager untouched.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Runs even when viewModel is null, so the listener on a previous list is dropped;
                // a new list replaces it on field 0.
                updateRegistration(0, viewModelItems);
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Reached only on a full rebind, which the constructor triggers once.
            me.dorbenex.rescue.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.dorbenex.rescue.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Gets whatever the reads above produced, so both arguments are null when there is no
            // view model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both commands stay null without a view model and are passed that way.
            unnamed.RefreshBindingAdapters.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
