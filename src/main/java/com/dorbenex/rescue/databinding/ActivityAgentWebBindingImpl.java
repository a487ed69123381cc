/*
 * Keeps a TextView's text in step with the title ObservableField of the current view model. Bits
 * in mDirtyFlags record what changed: setViewModel sets 0x2, a change of the observed title field
 * sets 0x1 through onFieldChange, and invalidateAll sets 0x4. Each of these paths then asks for a
 * rebind. executeBindings takes and clears the bits under the lock, rereads viewModel.title, moves
 * the field listener to it and writes its value into the text view.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.R;

public class ActivityAgentWebBindingImpl extends ActivityAgentWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The second value is each view's slot in the array from mapBindings; slot 4 (app_bar)
        // becomes container, slot 3 (test) becomes image and slot 2 (toolbar) becomes divider in
        // the super call.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.test, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container2;
    @NonNull
    private final android.widget.TextView titleView;

    public ActivityAgentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: slot 0 holds the root and slot 1 the title view,
        // besides the three id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAgentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is viewModel.title, registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.container2 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and title views once they have been resolved into fields.
        this.container2.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Leaves only the 0x4 bit set, so the first pass runs the text binding even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x4 falls inside the 0x7 mask in
                // executeBindings, so the next pass rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter call or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.webview.AgentWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.webview.AgentWebViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The 0x2 bit makes the next pass reread viewModel.title even when the new view model
            // is null, and in that case the text is cleared.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelUrl, int fieldId) {
        // Only fieldId 0 sets flag 0x1, and ObservableField.set reports its change with that id;
        // any other id returns false and asks for no rebind.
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
            // The copy and the reset happen under the same lock that the setters use, so a change
            // that arrives during this pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUrlGet = null;
        com.dorbenex.rescue.ui.webview.AgentWebViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUrl = null;

        // Mask 0x7 covers all three flags, so any one of them rereads the title; for example, a
        // title change gives 0x1 & 0x7 = 0x1, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelUrl = viewModel.title;
                }
                // Re-registering field 0 on every pass moves the listener to the current title
                // field, or drops it when viewModel or title is null.
                updateRegistration(0, viewModelUrl);


                if (viewModelUrl != null) {
                    // read viewModel.title.get()
                    viewModelUrlGet = viewModelUrl.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The text becomes null when either viewModel or title is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelUrlGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
