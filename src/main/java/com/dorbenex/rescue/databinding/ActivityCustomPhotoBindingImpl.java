/*
 * Supplies the concrete binding for its layout, which binds no expressions. The constructor only
 * locates views by id and passes them to the base class. setViewModel just stores the model, and
 * executeBindings only clears the dirty flags. Nothing is observed, so no listener slots are
 * allocated and onFieldChange always returns false.
 */
package com.dorbenex.rescue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.order.photograph.custom.CustomPhotViewModel;

public class ActivityCustomPhotoBindingImpl extends ActivityCustomPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, with index 0 left for the root. Views
        // reach the base constructor by position, not by name: photoContainer becomes
        // cameraLayout, photoImage becomes takePhotoButton, and so on through hintText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoContainer, 1);
        sViewsWithIds.put(R.id.photoImage, 2);
        sViewsWithIds.put(R.id.retakeImage, 3);
        sViewsWithIds.put(R.id.actionLayout, 4);
        sViewsWithIds.put(R.id.deleteImage, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.hintText, 8);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x2, and
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    public ActivityCustomPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // The 9 slots are the root plus the eight id-mapped views.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCustomPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 0 here means no observable fields, matching the empty onFieldChange.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CustomPhotViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without raising a flag or requesting a rebind; since no view here reads the
     * model, nothing needs refreshing.
     */
    @Override
    public void setViewModel(@Nullable CustomPhotViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout binds no expressions, so only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
