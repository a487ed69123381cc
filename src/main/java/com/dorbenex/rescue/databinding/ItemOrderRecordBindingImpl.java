/*
 * Binds one order-record list row: 21 views taken from the root are filled from the OrderList held
 * in viewModel.order. Replacing the view model, a change fired by the observable order field, and
 * invalidateAll each set a bit in mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings then takes and clears those bits in one step, moves the listener to the current
 * order field, reads the order's fields and writes texts plus VISIBLE or GONE states. At most one
 * service-type icon and at most one status label show per row. Any null along viewModel, order and
 * its value leaves texts null and both codes 0.
 */
package com.dorbenex.rescue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorbenex.rescue.entity.OrderList;
import com.dorbenex.rescue.ui.order.record.OrderItemViewModel;

public class ItemOrderRecordBindingImpl extends ItemOrderRecordBinding  {

    /**
     * Both tables are null, so there are no included layouts and no id-only views: the 21-slot
     * array is filled only from the layout's tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views 1 to 13 are images whose only binding is visibility by service code; views 14 to 20
     * are texts, three of which also toggle by status code.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * Collects the root's tagged views into an array indexed by binding position; the count 21
     * must stay equal to the highest index used below (20) plus one, or the casts in the private
     * constructor read past the array.
     */
    public ItemOrderRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ItemOrderRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: index 0 holds viewModel.order, registered in executeBindings and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        // Each view is cast to the type this row expects, so a root from another layout fails here
        // with ClassCastException; its tag is then cleared because it was only needed to place the
        // view in the array.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes every view even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: earlier bits are dropped, since 0x4 alone already makes
            // executeBindings recompute and write every view. mDirtyFlags is read and written only
            // inside synchronized(this) blocks, and this call also replaces its all-ones starting
            // value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is recorded but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is accepted; any other id returns false and changes nothing. A value
        // of the wrong type throws ClassCastException from the cast instead of returning false.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read order from the new model and move the listener
            // registration onto its field; notifyPropertyChanged(1) tells observers of this
            // binding before the rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a registered observable changed in a way that
        // needs a rebind; unknown slots return false.
        switch (localFieldId) {
            // Slot 0 is viewModel.order; no other slot is registered.
            case 0 :
                return onChangeViewModelEntity((ObservableField<OrderList>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEntity(ObservableField<OrderList> viewModelEntity, int fieldId) {
        // Only field id 0, the whole-value change reported by ObservableField.set, marks bit 0x1;
        // any other field id returns false and causes no rebind.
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
        // Takes and clears the pending bits in one locked step, so a change arriving while views
        // are being written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults survive when viewModel, its order field or the order value is null: every
        // string stays null and serviceType and sta stay 0.
        String viewModelEntityAddr = null;
        int viewModelEntityServiceType = 0;
        int viewModelEntitySta = 0;
        OrderList viewModelEntityGet = null;
        String viewModelEntityStatus = null;
        String viewModelEntityTimes = null;
        String viewModelEntityServiceTypeName = null;
        String viewModelEntityKm = null;
        ObservableField<OrderList> viewModelEntity = null;
        OrderItemViewModel viewModel = this.viewModel;
        boolean viewModelEntityServiceTypeEq1 = false;
        boolean viewModelEntityServiceTypeEq2 = false;
        boolean viewModelEntityServiceTypeEq3 = false;
        boolean viewModelEntityServiceTypeEq4 = false;
        boolean viewModelEntityServiceTypeEq5 = false;
        boolean viewModelEntityServiceTypeEq7 = false;
        boolean viewModelEntityServiceTypeEq8 = false;
        boolean viewModelEntityServiceTypeEq9 = false;
        boolean viewModelEntityServiceTypeEq10 = false;
        boolean viewModelEntityServiceTypeEq11 = false;
        boolean viewModelEntityServiceTypeEq12 = false;
        boolean viewModelEntityServiceTypeEqNeg1 = false;
        boolean viewModelEntityServiceTypeEqNeg2 = false;
        boolean viewModelEntityStaEq1 = false;
        boolean viewModelEntityStaEq2 = false;
        boolean viewModelEntityStaEq3 = false;
        int viewModelEntityServiceTypeEq2ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq3ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq4ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq5ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq7ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq8ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq9ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq10ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq11ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEq12ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEqNeg1ViewVISIBLEViewGONE = 0;
        int viewModelEntityServiceTypeEqNeg2ViewVISIBLEViewGONE = 0;
        int viewModelEntityStaEq1ViewVISIBLEViewGONE = 0;
        int viewModelEntityStaEq2ViewVISIBLEViewGONE = 0;
        int viewModelEntityStaEq3ViewVISIBLEViewGONE = 0;

        // Bits 0x1, 0x2 and 0x4 each mean the order data may differ, so any of them recomputes
        // every value; with none set, no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.order
                viewModelEntity = viewModel.order;
            }
            // Runs even when viewModel is null: registering null in slot 0 drops the listener on a
            // previously bound order field, and a new field replaces the old one, so only the
            // current model's order can trigger rebinds.
            updateRegistration(0, viewModelEntity);


            if (viewModelEntity != null) {
                // read viewModel.order.get()
                viewModelEntityGet = viewModelEntity.get();
            }


            // With a null order every getter is skipped; serviceType 0 then still shows the first
            // icon, and sta 0 hides all three status labels.
            if (viewModelEntityGet != null) {
                // read viewModel.order.get().addr
                viewModelEntityAddr = viewModelEntityGet.getAddr();
                // read viewModel.order.get().serviceType
                viewModelEntityServiceType = viewModelEntityGet.getServiceType();
                // read viewModel.order.get().sta
                viewModelEntitySta = viewModelEntityGet.getSta();
                // read viewModel.order.get().status
                viewModelEntityStatus = viewModelEntityGet.getStatus();
                // read viewModel.order.get().serviceTypeName
                viewModelEntityServiceTypeName = viewModelEntityGet.getServiceTypeName();
                // read viewModel.order.get().km
                viewModelEntityKm = viewModelEntityGet.getKm();
                // read viewModel.order.get().times
                viewModelEntityTimes = viewModelEntityGet.getTimes();
            }


            // read viewModel.order.get().serviceType == 8
            viewModelEntityServiceTypeEq8 = (viewModelEntityServiceType) == (8);
            // read viewModel.order.get().serviceType == 4
            viewModelEntityServiceTypeEq4 = (viewModelEntityServiceType) == (4);
            // read viewModel.order.get().serviceType == -1
            viewModelEntityServiceTypeEqNeg1 = (viewModelEntityServiceType) == (-1);
            // read viewModel.order.get().serviceType == 7
            viewModelEntityServiceTypeEq7 = (viewModelEntityServiceType) == (7);
            // read viewModel.order.get().serviceType == 10
            viewModelEntityServiceTypeEq10 = (viewModelEntityServiceType) == (10);
            // read viewModel.order.get().serviceType == 3
            viewModelEntityServiceTypeEq3 = (viewModelEntityServiceType) == (3);
            // read viewModel.order.get().serviceType == 2
            viewModelEntityServiceTypeEq2 = (viewModelEntityServiceType) == (2);
            // read viewModel.order.get().serviceType == 11
            viewModelEntityServiceTypeEq11 = (viewModelEntityServiceType) == (11);
            // read viewModel.order.get().serviceType == 5
            viewModelEntityServiceTypeEq5 = (viewModelEntityServiceType) == (5);
            // read viewModel.order.get().serviceType == -2
            viewModelEntityServiceTypeEqNeg2 = (viewModelEntityServiceType) == (-2);
            // read viewModel.order.get().serviceType == 9
            viewModelEntityServiceTypeEq9 = (viewModelEntityServiceType) == (9);
            // read viewModel.order.get().serviceType == 1
            viewModelEntityServiceTypeEq1 = (viewModelEntityServiceType) == (1);
            // read viewModel.order.get().serviceType == 12
            viewModelEntityServiceTypeEq12 = (viewModelEntityServiceType) == (12);
            // read viewModel.order.get().sta == 1
            viewModelEntityStaEq1 = (viewModelEntitySta) == (1);
            // read viewModel.order.get().sta == 2
            viewModelEntityStaEq2 = (viewModelEntitySta) == (2);
            // read viewModel.order.get().sta == 3
            viewModelEntityStaEq3 = (viewModelEntitySta) == (3);

            // Inside this block the 0x7 test always holds, so each comparison sets exactly one of
            // its two bits, for example 0x100 when serviceType is 8 and 0x80 otherwise.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq8) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq4) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEqNeg1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq7) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq10) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq3) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq2) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq11) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq5) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEqNeg2) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq9) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Bit 0x80000, set when serviceType is not 1, is read after this block to decide
            // whether the serviceType == 0 test counts.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq1) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq12) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityStaEq1) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityStaEq2) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityStaEq3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // Each flag becomes VISIBLE or GONE; GONE also removes the view from layout.
            // serviceType 6, or any value below -2 or above 12, matches no test, so every icon
            // ends up GONE.
            viewModelEntityServiceTypeEq4ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq4 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEqNeg1ViewVISIBLEViewGONE = viewModelEntityServiceTypeEqNeg1 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq3ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq3 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq2ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq2 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq5ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq5 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEqNeg2ViewVISIBLEViewGONE = viewModelEntityServiceTypeEqNeg2 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq9ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq9 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq7ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq7 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq10ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq10 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq11ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq11 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq8ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq8 ? View.VISIBLE : View.GONE;
            viewModelEntityStaEq3ViewVISIBLEViewGONE = viewModelEntityStaEq3 ? View.VISIBLE : View.GONE;
            viewModelEntityServiceTypeEq12ViewVISIBLEViewGONE = viewModelEntityServiceTypeEq12 ? View.VISIBLE : View.GONE;
            viewModelEntityStaEq1ViewVISIBLEViewGONE = viewModelEntityStaEq1 ? View.VISIBLE : View.GONE;
            viewModelEntityStaEq2ViewVISIBLEViewGONE = viewModelEntityStaEq2 ? View.VISIBLE : View.GONE;
        }

        // read viewModel.order.get().serviceType == 0, only needed when serviceType != 1
        boolean viewModelEntityServiceTypeEq1BooleanTrueViewModelEntityServiceTypeEq0 =
                (dirtyFlags & 0x80000L) != 0 && (viewModelEntityServiceType) == (0);
        int viewModelEntityServiceTypeEq1BooleanTrueViewModelEntityServiceTypeEq0ViewVISIBLEViewGONE = 0;

        // Worked cases for the first icon: serviceType 1 forces the flag true here; serviceType 0
        // set bit 0x80000 above and passed the == 0 test, so it is already true; serviceType 6 has
        // 0x80000 but fails == 0, so the icon stays GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelEntityServiceTypeEq1) {
                viewModelEntityServiceTypeEq1BooleanTrueViewModelEntityServiceTypeEq0 = true;
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityServiceTypeEq1BooleanTrueViewModelEntityServiceTypeEq0) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            viewModelEntityServiceTypeEq1BooleanTrueViewModelEntityServiceTypeEq0ViewVISIBLEViewGONE =
                    viewModelEntityServiceTypeEq1BooleanTrueViewModelEntityServiceTypeEq0 ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Icons map to codes in order from view 1 to view 13: 0 or 1, 2, 3, 4, 5, 7, 8, 9, 10,
            // 11, 12, -1, -2. Only view 1 answers to two codes.
            this.mboundView1.setVisibility(viewModelEntityServiceTypeEq1BooleanTrueViewModelEntityServiceTypeEq0ViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(viewModelEntityServiceTypeEq11ViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelEntityServiceTypeEq12ViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(viewModelEntityServiceTypeEqNeg1ViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(viewModelEntityServiceTypeEqNeg2ViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding the same order leaves these views alone.
            TextViewBindingAdapter.setText(this.mboundView14, viewModelEntityServiceTypeName);
            TextViewBindingAdapter.setText(this.mboundView15, viewModelEntityAddr);
            // The same status string goes to three labels; sta 1, 2 or 3 picks which one shows,
            // and any other sta, including 0 from a null order, shows none.
            TextViewBindingAdapter.setText(this.mboundView16, viewModelEntityStatus);
            this.mboundView16.setVisibility(viewModelEntityStaEq1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView17, viewModelEntityStatus);
            this.mboundView17.setVisibility(viewModelEntityStaEq2ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView18, viewModelEntityStatus);
            this.mboundView18.setVisibility(viewModelEntityStaEq3ViewVISIBLEViewGONE);
            // km and times are shown as given by the order, with no formatting here.
            TextViewBindingAdapter.setText(this.mboundView19, viewModelEntityKm);
            this.mboundView2.setVisibility(viewModelEntityServiceTypeEq2ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView20, viewModelEntityTimes);
            this.mboundView3.setVisibility(viewModelEntityServiceTypeEq3ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelEntityServiceTypeEq4ViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelEntityServiceTypeEq5ViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelEntityServiceTypeEq7ViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelEntityServiceTypeEq8ViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelEntityServiceTypeEq9ViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(viewModelEntityServiceTypeEq10ViewVISIBLEViewGONE);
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
