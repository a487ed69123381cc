/*
 * Concrete messenger binding that keeps a recycler view's adapter, and a refresh layout's refresh
 * and load-more commands, in step with the view model. Setting the model, a change to its observed
 * item list, and invalidateAll each set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later snapshots and clears those bits and pushes only the parts whose
 * bits were set. The item list is the only observed field and uses registration slot 0.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.dorbenex.rescue.binding.viewadapter.recyclerview.LayoutManagers;
import me.dorbenex.rescue.binding.viewadapter.recyclerview.ViewAdapter;

@SuppressWarnings("unchecked")
public class ActivityMessengerBindingImpl extends ActivityMessengerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two layout ids to slots 3 and 4 of the bindings array, which the private
        // constructor casts to placeholderView and messengerImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296867, 3);
        sViewsWithIds.put(2131296825, 4);
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public ActivityMessengerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMessengerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single registration slot used for
        // the item list.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.messengerContainer.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4. That value passes every mask in
        // executeBindings, so the first bind also installs the layout manager.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true right after construction, because invalidateAll leaves 0x4 set until
            // executeBindings runs.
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
        // Only variable id 1 is handled; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.messenger.MessengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.messenger.MessengerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the model itself as changed, so the next bind rereads both the list and
            // the commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.messenger.NewsItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.messenger.NewsItemViewModel> ViewModelObservableList, int fieldId) {
        // Only field id 0 counts as a list change; other ids return false, so no rebind is
        // triggered.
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
            // Flags are copied and zeroed under the lock, so a change arriving mid-bind sets fresh
            // bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorbenex.rescue.ui.me.messenger.MessengerViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableList<com.dorbenex.rescue.ui.me.messenger.NewsItemViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.dorbenex.rescue.ui.me.messenger.NewsItemViewModel> viewModelItemBinding = null;
        unnamed.BindingCommand viewModelLoadMoreCommand = null;
        unnamed.BindingCommand viewModelRefreshCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelObservableList = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            // Registration runs even with a null model; passing null drops the listener on any
            // earlier list.
            updateRegistration(0, viewModelObservableList);
            // A list change alone (0x1) skips this, leaving the commands null here; the 0x6 check
            // below then skips pushing them too.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when 0x4 is set, i.e. after invalidateAll, not on every list or model
            // change.
            ViewAdapter.setLayoutManager(this.mboundView2, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelItemBinding, viewModelObservableList, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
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
