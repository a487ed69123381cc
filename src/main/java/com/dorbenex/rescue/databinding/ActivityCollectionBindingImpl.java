/*
 * Concrete binding for activity_collection. It looks up the root LinearLayout and three id-mapped
 * views, then keeps a dirty mask whose only live work is to be cleared. The constructor ends in
 * invalidateAll, which sets bit 1 and schedules executeBindings. That pass resets the mask to
 * zero, and hasPendingBindings then reports false until invalidateAll runs again. setVariable
 * accepts variable id 1 and hands the value to setViewModel, which only stores it.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.R;

public class ActivityCollectionBindingImpl extends ActivityCollectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root; the three views with ids take slots 1 to 3.
        sViewsWithIds.put(R.id.divider, 1);
        // titleText takes index 2 and backImage index 3, while the superclass constructor takes
        // backImage first, so the constructor's casts follow these indices.
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.backImage, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must be greater than the highest index put into sViewsWithIds, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the plain tag on the root before setRootTag records this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops the all-ones starting value.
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
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.order.collection.CollectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.order.collection.CollectionViewModel ViewModel) {
        // No expression reads viewModel, so setting it schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so there is no field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
