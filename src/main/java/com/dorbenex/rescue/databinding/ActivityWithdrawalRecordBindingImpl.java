/*
 * Binds a withdrawal-record screen's view model to a RecyclerView inside a TwinklingRefreshLayout.
 * One long, mDirtyFlags, records what changed: 0x1 for the observed item list, 0x2 for a new view
 * model and 0x4 for a full invalidation. Setters and change callbacks set bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock and pushes only the
 * affected values into the views. The item list is registered as local field 0, so its changes
 * return through onFieldChange.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordViewModel;

public class ActivityWithdrawalRecordBindingImpl extends ActivityWithdrawalRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the back image and the right icon are found by view id. The values 3 and 4 are
        // their slots in the bindings array that mapBindings fills.
        sViewsWithIds.put(R.id.back_image, 3);
        sViewsWithIds.put(R.id.right_icon, 4);
    }
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ActivityWithdrawalRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a five-slot array. Slots 0 to 2 come from tagged
        // views and slots 3 and 4 from the ids above. sIncludes is null, so no included layouts
        // are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawalRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single list registered as
        // field 0 in executeBindings. The array indexes must line up with the slots assigned
        // during mapping.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        // The tags are only needed to locate views during mapping, so they are cleared once the
        // views are held in fields.
        this.recyclerView.setTag(null);
        this.backImage.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // This sets flag 0x4, so the first executeBindings pass applies everything, including the
        // one-time layout manager and divider setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 falls inside every mask that
                // executeBindings tests (0x7, 0x6 and 0x4), so any earlier bits would add nothing.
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
        // Only the viewModel id is accepted. Any other id returns false so the caller knows the
        // variable was not applied. A non-null object of the wrong type throws ClassCastException
        // at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((WithdrawalRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WithdrawalRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 is covered by both the 0x7 list block and the 0x6 command block, so a new
            // model refreshes the list, the item binding and both commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 is the items list registered by updateRegistration(0, ...). Changes from
                // any other local field are ignored.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a BR._all notification marks the list dirty and returns true. Any other field id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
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
            // The flags are copied and zeroed under the lock. Changes that arrive during the pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordItemViewModel> viewModelItems = null;
        com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordItemViewModel> viewModelItemBinding = null;
        unnamed.BindingCommand viewModelLoadMoreCommand = null;
        unnamed.BindingCommand viewModelRefreshCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null viewModel, items and itemBinding stay null, and the adapter below
                // receives nulls.
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Registering again on each pass moves the list listener from an old list to the
                // current one, or drops it when the value is null.
                updateRegistration(0, viewModelItems);
        }
        // The commands depend only on the model, so a list-only change skips them: 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                }
        }
        // Only invalidateAll sets 0x4, so the layout manager and the horizontal line manager are
        // applied just on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            me.dorbenex.rescue.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.dorbenex.rescue.binding.viewadapter.recyclerview.LayoutManagers.linear());
            me.dorbenex.rescue.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.dorbenex.rescue.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The four trailing nulls leave the adapter's remaining options unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both commands are null when no view model is set.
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
