/*
 * Connects an AmountListViewModel to a RecyclerView and a TwinklingRefreshLayout. Three dirty bits
 * record what changed: 0x1 when the observed items list reports a change, 0x2 when a new view
 * model is set, and 0x4 on invalidateAll. executeBindings reads and clears these bits under the
 * lock, then tests separate masks so that each kind of change redoes only its own work. The list
 * adapter is reset on any bit, the refresh and load-more commands on 0x2 or 0x4, and the linear
 * layout manager only on 0x4.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.R;

public class ActivityAmountListBindingImpl extends ActivityAmountListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only toolbar and test are looked up by id, at slots 3 and 4, and they become divider and
        // image in the super call; slots 0 to 2 hold container, refreshLayout and recyclerView.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.test, 4);
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ActivityAmountListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAmountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the items list, registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        // Clears the tags of the three views the bindings write to, once they have been resolved.
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the layout manager, so a full invalidation
                // also sets it again.
                mDirtyFlags = 0x4L;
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
        // Only variable id 1 is handled; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.amount.AmountListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.amount.AmountListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes the 0x7 and 0x6 masks but not 0x4, so a new view model rebinds the items
            // and commands but keeps the current layout manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.amount.OrderItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.amount.OrderItemViewModel> ViewModelItems, int fieldId) {
        // Only fieldId 0 sets the 0x1 bit; other ids return false, so no rebind is requested.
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
            // Taking and zeroing the flags in one locked step keeps any change made during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.dorbenex.rescue.ui.me.amount.OrderItemViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.amount.OrderItemViewModel> viewModelItems = null;
        com.dorbenex.rescue.ui.me.amount.AmountListViewModel viewModel = this.viewModel;
        unnamed.BindingCommand viewModelRefreshCommand = null;
        unnamed.BindingCommand viewModelLoadMoreCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Runs even when viewModel is null, so the listener on a previous items list is
                // dropped; when a new list is present, the listener moves to it.
                updateRegistration(0, viewModelItems);
        }
        // Mask 0x6 leaves out the items bit; for example, an items change alone gives 0x1 & 0x6 =
        // 0, so the commands are not reassigned.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a pass that carries bit 0x4, which means the first pass after
            // construction or after invalidateAll.
            me.dorbenex.rescue.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.dorbenex.rescue.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When viewModel is null, both itemBinding and items are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both commands are null when viewModel is null.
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
