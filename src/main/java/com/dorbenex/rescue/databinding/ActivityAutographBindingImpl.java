/*
 * A binding that only locates views and holds a view model; it binds no expressions. mapBindings
 * resolves five views by id plus the root, which this class keeps as container3. setViewModel
 * stores the value without marking anything dirty. onFieldChange always returns false because no
 * fields are registered, and executeBindings only clears the flags that invalidateAll set.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.R;

public class ActivityAutographBindingImpl extends ActivityAutographBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers feed the super call: 1 is title, 2 is container (id container2), 3 is
        // signatureView, 4 is checkBox and 5 is hint.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.container2, 2);
        sViewsWithIds.put(R.id.signature_view, 3);
        sViewsWithIds.put(R.id.checkBox, 4);
        sViewsWithIds.put(R.id.hint, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container3;

    public ActivityAutographBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the five ids above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAutographBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.dorbenex.rescue.view.SmoothCheckBox) bindings[4]
            , (com.dorbenex.rescue.view.SignatureView) bindings[3]
            );
        this.container3 = (android.widget.LinearLayout) bindings[0];
        // The root sits in slot 0, and its tag is cleared after lookup.
        this.container3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit used, so hasPendingBindings stays true until executeBindings
                // runs.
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
        // Any id other than 1 returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.order.autograph.AutographViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.order.autograph.AutographViewModel ViewModel) {
        // No dirty bit or rebind request follows, so the views are not updated when the view model
        // changes.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
