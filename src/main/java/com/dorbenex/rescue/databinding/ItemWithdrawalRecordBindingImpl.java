/*
 * Fills one withdrawal row from WithdrawalRecordItemViewModel.entity, an observable holding one
 * record. The row shows amount and time texts and three status views, of which at most one is
 * visible. A new view model, a change of the entity field and a full invalidation each set their
 * own bit. Since executeBindings tests only the combined mask 0x7, any one of them rebinds the
 * whole row. The entity field is registered in slot 0 on every pass, so the field held at that
 * moment is the one observed.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorbenex.rescue.entity.TiXianListEntity;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordItemViewModel;

/**
 * Binds one withdrawal row: the amount (entity.edit), the time (entity.times), and one of three
 * status labels by entity.status (0, 1, 2).
 */
public class ItemWithdrawalRecordBindingImpl extends ItemWithdrawalRecordBinding {

    /**
     * No included layouts and no id-only views, so mapBindings returns just the six bound views at
     * indices 0 to 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemWithdrawalRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemWithdrawalRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: index 0 holds viewModel.entity.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the full-pass bit; since every test uses 0x7, it does the same work as either of the
     * other two bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 1 is accepted, and setViewModel announces its change under the same id; any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((WithdrawalRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WithdrawalRecordItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((ObservableField<TiXianListEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Counts a change only for fieldId 0, the whole-value id ObservableField.set reports; a true
     * result makes the base class request a rebind.
     */
    private boolean onChangeViewModelEntity(ObservableField<TiXianListEntity> viewModelEntity, int fieldId) {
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
        // Snapshot and clear under the lock, so a change during the pass sets new bits for a later
        // pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithdrawalRecordItemViewModel viewModel = this.viewModel;
        ObservableField<TiXianListEntity> viewModelEntity = null;
        TiXianListEntity viewModelEntityGet = null;
        java.lang.String viewModelEntityEdit = null;
        java.lang.String viewModelEntityTimes = null;
        // Stays 0 when the view model, entity field or record is missing, so an empty row shows
        // the status-0 view and blank texts.
        int viewModelEntityStatus = 0;
        int viewModelEntityStatusEq0ViewVISIBLEViewGONE = 0;
        int viewModelEntityStatusEq1ViewVISIBLEViewGONE = 0;
        int viewModelEntityStatusEq2ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.entity
                viewModelEntity = viewModel.entity;
            }
            // Ties slot 0 to the field read now; with no view model null is passed, and nothing
            // stays observed.
            updateRegistration(0, viewModelEntity);

            if (viewModelEntity != null) {
                // read viewModel.entity.get()
                viewModelEntityGet = viewModelEntity.get();
            }

            // A null record leaves both strings null and the status at its default 0.
            if (viewModelEntityGet != null) {
                // read viewModel.entity.get().edit
                viewModelEntityEdit = viewModelEntityGet.getEdit();
                // read viewModel.entity.get().times
                viewModelEntityTimes = viewModelEntityGet.getTimes();
                // read viewModel.entity.get().status
                viewModelEntityStatus = viewModelEntityGet.getStatus();
            }

            // read viewModel.entity.get().status == 0 ? View.VISIBLE : View.GONE (and 1, 2)
            viewModelEntityStatusEq0ViewVISIBLEViewGONE = viewModelEntityStatus == 0 ? View.VISIBLE : View.GONE;
            viewModelEntityStatusEq1ViewVISIBLEViewGONE = viewModelEntityStatus == 1 ? View.VISIBLE : View.GONE;
            viewModelEntityStatusEq2ViewVISIBLEViewGONE = viewModelEntityStatus == 2 ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelEntityEdit);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityTimes);
            // Example: status 1 gives GONE, VISIBLE, GONE for mboundView3, 4 and 5, while a status
            // of 3 matches none of the three tests and hides them all.
            this.mboundView3.setVisibility(viewModelEntityStatusEq0ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelEntityStatusEq1ViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelEntityStatusEq2ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
