/*
 * Binds one screen's views to a PhotographViewModel. The screen has eleven photo rows, each with a
 * label, a progress text shown only while its uploading flag is true, an image shown only while
 * its path is non-null, and a click command. It also has a car number, add-on panels, two action
 * panels and an action button. Each of the model's 52 observed fields is registered under a local
 * id from 0 to 51, and a change to one marks bit N of mDirtyFlags and asks for a rebind;
 * executeBindings then snapshots the bits, re-reads only the marked fields and pushes their values
 * into the views. A new model sets bit 52, invalidateAll sets bit 53, and nearly every update
 * block tests both, so either one refreshes the whole screen, while the eleven progress texts also
 * feed edits back into their photoNProgress fields.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.ui.order.photograph.PhotographViewModel;

import unnamed.BindingAdapters;
import unnamed.BindingCommand;
import unnamed.ImageBindingAdapters;

/**
 * Holds the views that only this class touches, the flag words and the binding pass. The twelve
 * image views, rootPanel and the viewModel field that it reads and assigns belong to
 * ActivityPhotographBinding.
 */
public class ActivityPhotographBindingImpl extends ActivityPhotographBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and every bound view comes
     * straight from this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives one layout view id bindings slot 55, so mapBindings files the view carrying that
        // id there. The private constructor passes that slot to the base class as its last view,
        // and nothing else here touches it.
        sViewsWithIds.put(2131296867, 55);
    }
    // views
    @NonNull
    private final TextView photo2LabelText;
    /**
     * Shows viewModel.photo2Progress, is hidden unless photo2Uploading is true, and is also the
     * text source read by photo2ProgressListener.
     */
    @NonNull
    private final TextView photo2ProgressText;
    /**
     * Clickable row for the third photo. Its click goes to viewModel.photo3Command, which is wired
     * only on a view-model or full rebind.
     */
    @NonNull
    private final RelativeLayout photo3Row;
    @NonNull
    private final TextView photo3LabelText;
    @NonNull
    private final TextView photo3ProgressText;
    @NonNull
    private final RelativeLayout photo4Row;
    @NonNull
    private final TextView photo4LabelText;
    /**
     * Receives viewModel.carNumber, which is watched under local id 38.
     */
    @NonNull
    private final TextView carNumberText;
    @NonNull
    private final TextView photo4ProgressText;
    @NonNull
    private final RelativeLayout photo5Row;
    @NonNull
    private final TextView photo5LabelText;
    @NonNull
    private final TextView photo5ProgressText;
    @NonNull
    private final RelativeLayout photo6Row;
    @NonNull
    private final TextView photo6LabelText;
    @NonNull
    private final TextView photo6ProgressText;
    /**
     * Card for the seventh photo. Its visibility follows photo7Enabled, and it is GONE when that
     * value is false or null.
     */
    @NonNull
    private final CardView photo7Card;
    /**
     * Its click is bound to viewModel.orderDetailCommand.
     */
    @NonNull
    private final LinearLayout firstActionPanel;
    @NonNull
    private final RelativeLayout photo7Row;
    @NonNull
    private final TextView photo7LabelText;
    @NonNull
    private final TextView photo7ProgressText;
    /**
     * Shown or hidden by viewModel.addOnVisible (local id 23), independently of addOnTextView's
     * text.
     */
    @NonNull
    private final LinearLayout addOnTitlePanel;
    @NonNull
    private final TextView addOnTextView;
    /**
     * Visible only while viewModel.smallWheelAddOn holds true; null counts as false.
     */
    @NonNull
    private final LinearLayout smallWheelAddOnPanel;
    @NonNull
    private final RelativeLayout photo8Row;
    @NonNull
    private final TextView photo8LabelText;
    /**
     * Its click is bound to viewModel.callDiaoduCommand.
     */
    @NonNull
    private final LinearLayout secondActionPanel;
    @NonNull
    private final TextView photo8ProgressText;
    @NonNull
    private final RelativeLayout photo9Row;
    @NonNull
    private final TextView photo9LabelText;
    @NonNull
    private final TextView photo9ProgressText;
    /**
     * Visible only while viewModel.databaseAddOn holds true (local id 40).
     */
    @NonNull
    private final LinearLayout databaseAddOnPanel;
    @NonNull
    private final RelativeLayout photo10Row;
    @NonNull
    private final TextView photo10LabelText;
    @NonNull
    private final TextView photo10ProgressText;
    /**
     * Row whose click goes to viewModel.photo1Command.
     */
    @NonNull
    private final RelativeLayout photo1Row;
    @NonNull
    private final RelativeLayout photo11Row;
    @NonNull
    private final TextView photo11LabelText;
    @NonNull
    private final TextView photo11ProgressText;
    /**
     * A TextView used as the action button; its label comes from actionButtonText and its click
     * from submitCommand.
     */
    @NonNull
    private final TextView actionButton;
    @NonNull
    private final TextView photo1LabelText;
    @NonNull
    private final TextView photo1ProgressText;
    @NonNull
    private final RelativeLayout photo2Row;
    // listeners
    private androidx.databinding.InverseBindingListener photo2ProgressListener = new androidx.databinding.InverseBindingListener() {
        // Called when photo2ProgressText's text changes, through the watcher that executeBindings
        // attaches on the invalidateAll pass. It stores the current text into
        // viewModel.photo2Progress, looking up this.viewModel at the moment of the event, so it
        // keeps working after setViewModel swaps the model without being attached again.
        @Override
        public void onChange() {
            // Inverse of viewModel.photo2Progress
            //         is viewModelPhoto2ProgressGetValue

            String viewModelPhoto2ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo2ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo2Progress != null
            boolean viewModelPhoto2ProgressJavaLangObjectNull = false;



            // Both null checks guard the write. With no view model, or with a null photo2Progress
            // field, the edit is dropped without an exception, and the text view keeps what was
            // typed.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto2ProgressJavaLangObjectNull = (viewModel.photo2Progress) != (null);
                if (viewModelPhoto2ProgressJavaLangObjectNull) {




                    // Writing the field can notify local id 47, which marks bit 0x800000000000.
                    // The next pass then reads the same string back and hands it to setText on
                    // photo2ProgressText, closing the round trip.
                    viewModel.photo2Progress.set(((java.lang.String) (viewModelPhoto2ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Same pattern as the photo2 listener, applied to photo3ProgressText and
     * viewModel.photo3Progress; both null checks must pass or the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener photo3ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo3Progress
            //         is viewModelPhoto3ProgressGetValue

            String viewModelPhoto3ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo3ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo3Progress != null
            boolean viewModelPhoto3ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto3ProgressJavaLangObjectNull = (viewModel.photo3Progress) != (null);
                if (viewModelPhoto3ProgressJavaLangObjectNull) {




                    // The write can notify local id 26, marking bit 0x4000000. After that,
                    // executeBindings sets photo3ProgressText back to the stored text.
                    viewModel.photo3Progress.set(((java.lang.String) (viewModelPhoto3ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Copies photo4ProgressText's text into viewModel.photo4Progress when it changes, and does
     * nothing when the view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener photo4ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo4Progress
            //         is viewModelPhoto4ProgressGetValue

            String viewModelPhoto4ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo4ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo4Progress != null
            boolean viewModelPhoto4ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto4ProgressJavaLangObjectNull = (viewModel.photo4Progress) != (null);
                if (viewModelPhoto4ProgressJavaLangObjectNull) {




                    // Local id 25 watches this field, so a notifying set marks bit 0x2000000, and
                    // the next pass writes the value back into photo4ProgressText.
                    viewModel.photo4Progress.set(((java.lang.String) (viewModelPhoto4ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Mirrors edits of photo5ProgressText into viewModel.photo5Progress. It is attached only by
     * the invalidateAll pass and stays attached across view-model swaps.
     */
    private androidx.databinding.InverseBindingListener photo5ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo5Progress
            //         is viewModelPhoto5ProgressGetValue

            String viewModelPhoto5ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo5ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo5Progress != null
            boolean viewModelPhoto5ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto5ProgressJavaLangObjectNull = (viewModel.photo5Progress) != (null);
                if (viewModelPhoto5ProgressJavaLangObjectNull) {




                    // A notifying set reaches local id 29 and bit 0x20000000, so
                    // photo5ProgressText is refreshed from the field on the next pass.
                    viewModel.photo5Progress.set(((java.lang.String) (viewModelPhoto5ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Pushes photo6ProgressText's text into viewModel.photo6Progress, and skips the write when
     * either the view model or the field reference is null.
     */
    private androidx.databinding.InverseBindingListener photo6ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo6Progress
            //         is viewModelPhoto6ProgressGetValue

            String viewModelPhoto6ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo6ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo6Progress != null
            boolean viewModelPhoto6ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto6ProgressJavaLangObjectNull = (viewModel.photo6Progress) != (null);
                if (viewModelPhoto6ProgressJavaLangObjectNull) {




                    // Local id 5 is this field's registration: a notifying set marks bit 0x20, and
                    // photo6ProgressText gets the value again in the next pass.
                    viewModel.photo6Progress.set(((java.lang.String) (viewModelPhoto6ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Inverse path for the seventh progress text: text from photo7ProgressText goes into
     * viewModel.photo7Progress when both the model and the field exist.
     */
    private androidx.databinding.InverseBindingListener photo7ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo7Progress
            //         is viewModelPhoto7ProgressGetValue

            String viewModelPhoto7ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo7ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo7Progress != null
            boolean viewModelPhoto7ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto7ProgressJavaLangObjectNull = (viewModel.photo7Progress) != (null);
                if (viewModelPhoto7ProgressJavaLangObjectNull) {




                    // The notification arrives as local id 50 and sets bit 0x4000000000000. The
                    // pass tests that bit with mask 0x34000000000000 before calling setText on
                    // photo7ProgressText.
                    viewModel.photo7Progress.set(((java.lang.String) (viewModelPhoto7ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Feeds photo8ProgressText edits into viewModel.photo8Progress; a null view model or a null
     * field makes the change a no-op.
     */
    private androidx.databinding.InverseBindingListener photo8ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo8Progress
            //         is viewModelPhoto8ProgressGetValue

            String viewModelPhoto8ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo8ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo8Progress != null
            boolean viewModelPhoto8ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto8ProgressJavaLangObjectNull = (viewModel.photo8Progress) != (null);
                if (viewModelPhoto8ProgressJavaLangObjectNull) {




                    // This field is local id 31, so a notifying set marks bit 0x80000000, and
                    // photo8ProgressText is set from it on the following pass.
                    viewModel.photo8Progress.set(((java.lang.String) (viewModelPhoto8ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Stores photo9ProgressText's current text into viewModel.photo9Progress, guarded by the same
     * two null checks as the other listeners.
     */
    private androidx.databinding.InverseBindingListener photo9ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo9Progress
            //         is viewModelPhoto9ProgressGetValue

            String viewModelPhoto9ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo9ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo9Progress != null
            boolean viewModelPhoto9ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto9ProgressJavaLangObjectNull = (viewModel.photo9Progress) != (null);
                if (viewModelPhoto9ProgressJavaLangObjectNull) {




                    // Local id 24 covers this field: a notifying set marks bit 0x1000000, and the
                    // pass then sets photo9ProgressText from the field.
                    viewModel.photo9Progress.set(((java.lang.String) (viewModelPhoto9ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Copies photo10ProgressText's text into viewModel.photo10Progress; nothing happens when the
     * model or the field is missing.
     */
    private androidx.databinding.InverseBindingListener photo10ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo10Progress
            //         is viewModelPhoto10ProgressGetValue

            String viewModelPhoto10ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo10ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo10Progress != null
            boolean viewModelPhoto10ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto10ProgressJavaLangObjectNull = (viewModel.photo10Progress) != (null);
                if (viewModelPhoto10ProgressJavaLangObjectNull) {




                    // A notifying set reports local id 4 and marks bit 0x10, which makes the next
                    // pass write the value back into photo10ProgressText.
                    viewModel.photo10Progress.set(((java.lang.String) (viewModelPhoto10ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Carries edits of photo11ProgressText into viewModel.photo11Progress, and drops the edit when
     * the model or the field is null.
     */
    private androidx.databinding.InverseBindingListener photo11ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo11Progress
            //         is viewModelPhoto11ProgressGetValue

            String viewModelPhoto11ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo11ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo11Progress != null
            boolean viewModelPhoto11ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto11ProgressJavaLangObjectNull = (viewModel.photo11Progress) != (null);
                if (viewModelPhoto11ProgressJavaLangObjectNull) {




                    // Local id 30 watches this field; its bit 0x40000000 makes the next pass set
                    // photo11ProgressText from the stored value.
                    viewModel.photo11Progress.set(((java.lang.String) (viewModelPhoto11ProgressGetValue)));
                }
            }
        }
    };
    /**
     * Writes photo1ProgressText's text into viewModel.photo1Progress. Like the other ten
     * listeners, it is attached once, on the invalidateAll pass.
     */
    private androidx.databinding.InverseBindingListener photo1ProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.photo1Progress
            //         is viewModelPhoto1ProgressGetValue

            String viewModelPhoto1ProgressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(photo1ProgressText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.photo1Progress != null
            boolean viewModelPhoto1ProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoto1ProgressJavaLangObjectNull = (viewModel.photo1Progress) != (null);
                if (viewModelPhoto1ProgressJavaLangObjectNull) {




                    // This field is local id 44, so a notifying set marks bit 0x100000000000, and
                    // photo1ProgressText is set from it again on the next pass.
                    viewModel.photo1Progress.set(((java.lang.String) (viewModelPhoto1ProgressGetValue)));
                }
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = -1L;
    private  long mDirtyFlags_1 = -1L;

    /**
     * Public entry point. mapBindings walks the view tree under root and fills a 56-slot array
     * (slots 0 to 55): tagged views land at their tag index, and the view whose id is listed in
     * sViewsWithIds lands at 55. The private constructor then takes its views from that array.
     */
    public ActivityPhotographBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Every cast below assumes the layout put a view of exactly that
     * type in that slot, so a layout change that moves or retypes a bound view has to be matched
     * here, or a ClassCastException or a null view follows.
     */
    private ActivityPhotographBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 52 tells the base class how many observable slots to track, one for each local id
        // from 0 to 51 used by updateRegistration and onFieldChange; the views that follow fill
        // the base class's own fields.
        super(bindingComponent, root, 52
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[55]
            );
        // Each view's tag held the marker that mapBindings used to find it, so the tag is cleared
        // once the view has been captured; every view taken from the array gets the same
        // treatment.
        this.menuButton.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.imageSix.setTag(null);
        this.imageSeven.setTag(null);
        this.imageEight.setTag(null);
        this.imageNine.setTag(null);
        this.imageTen.setTag(null);
        this.imageEleven.setTag(null);
        this.imageTwelve.setTag(null);
        // Slot numbers follow the tags in the layout, not the order of the fields: photo2LabelText
        // is slot 10, carNumberText is slot 2 and photo1Row is slot 5, so check the index rather
        // than the neighbouring lines when editing.
        this.photo2LabelText = (android.widget.TextView) bindings[10];
        this.photo2LabelText.setTag(null);
        this.photo2ProgressText = (android.widget.TextView) bindings[12];
        this.photo2ProgressText.setTag(null);
        this.photo3Row = (android.widget.RelativeLayout) bindings[13];
        this.photo3Row.setTag(null);
        this.photo3LabelText = (android.widget.TextView) bindings[14];
        this.photo3LabelText.setTag(null);
        this.photo3ProgressText = (android.widget.TextView) bindings[16];
        this.photo3ProgressText.setTag(null);
        this.photo4Row = (android.widget.RelativeLayout) bindings[17];
        this.photo4Row.setTag(null);
        this.photo4LabelText = (android.widget.TextView) bindings[18];
        this.photo4LabelText.setTag(null);
        this.carNumberText = (android.widget.TextView) bindings[2];
        this.carNumberText.setTag(null);
        this.photo4ProgressText = (android.widget.TextView) bindings[20];
        this.photo4ProgressText.setTag(null);
        this.photo5Row = (android.widget.RelativeLayout) bindings[21];
        this.photo5Row.setTag(null);
        this.photo5LabelText = (android.widget.TextView) bindings[22];
        this.photo5LabelText.setTag(null);
        this.photo5ProgressText = (android.widget.TextView) bindings[24];
        this.photo5ProgressText.setTag(null);
        this.photo6Row = (android.widget.RelativeLayout) bindings[25];
        this.photo6Row.setTag(null);
        this.photo6LabelText = (android.widget.TextView) bindings[26];
        this.photo6LabelText.setTag(null);
        this.photo6ProgressText = (android.widget.TextView) bindings[28];
        this.photo6ProgressText.setTag(null);
        this.photo7Card = (androidx.cardview.widget.CardView) bindings[29];
        this.photo7Card.setTag(null);
        this.firstActionPanel = (android.widget.LinearLayout) bindings[3];
        this.firstActionPanel.setTag(null);
        this.photo7Row = (android.widget.RelativeLayout) bindings[30];
        this.photo7Row.setTag(null);
        this.photo7LabelText = (android.widget.TextView) bindings[31];
        this.photo7LabelText.setTag(null);
        this.photo7ProgressText = (android.widget.TextView) bindings[33];
        this.photo7ProgressText.setTag(null);
        this.addOnTitlePanel = (android.widget.LinearLayout) bindings[34];
        this.addOnTitlePanel.setTag(null);
        this.addOnTextView = (android.widget.TextView) bindings[35];
        this.addOnTextView.setTag(null);
        this.smallWheelAddOnPanel = (android.widget.LinearLayout) bindings[36];
        this.smallWheelAddOnPanel.setTag(null);
        this.photo8Row = (android.widget.RelativeLayout) bindings[37];
        this.photo8Row.setTag(null);
        this.photo8LabelText = (android.widget.TextView) bindings[38];
        this.photo8LabelText.setTag(null);
        this.secondActionPanel = (android.widget.LinearLayout) bindings[4];
        this.secondActionPanel.setTag(null);
        this.photo8ProgressText = (android.widget.TextView) bindings[40];
        this.photo8ProgressText.setTag(null);
        this.photo9Row = (android.widget.RelativeLayout) bindings[41];
        this.photo9Row.setTag(null);
        this.photo9LabelText = (android.widget.TextView) bindings[42];
        this.photo9LabelText.setTag(null);
        this.photo9ProgressText = (android.widget.TextView) bindings[44];
        this.photo9ProgressText.setTag(null);
        this.databaseAddOnPanel = (android.widget.LinearLayout) bindings[45];
        this.databaseAddOnPanel.setTag(null);
        this.photo10Row = (android.widget.RelativeLayout) bindings[46];
        this.photo10Row.setTag(null);
        this.photo10LabelText = (android.widget.TextView) bindings[47];
        this.photo10LabelText.setTag(null);
        this.photo10ProgressText = (android.widget.TextView) bindings[49];
        this.photo10ProgressText.setTag(null);
        this.photo1Row = (android.widget.RelativeLayout) bindings[5];
        this.photo1Row.setTag(null);
        this.photo11Row = (android.widget.RelativeLayout) bindings[50];
        this.photo11Row.setTag(null);
        this.photo11LabelText = (android.widget.TextView) bindings[51];
        this.photo11LabelText.setTag(null);
        this.photo11ProgressText = (android.widget.TextView) bindings[53];
        this.photo11ProgressText.setTag(null);
        this.actionButton = (android.widget.TextView) bindings[54];
        this.actionButton.setTag(null);
        this.photo1LabelText = (android.widget.TextView) bindings[6];
        this.photo1LabelText.setTag(null);
        this.photo1ProgressText = (android.widget.TextView) bindings[8];
        this.photo1ProgressText.setTag(null);
        this.photo2Row = (android.widget.RelativeLayout) bindings[9];
        this.photo2Row.setTag(null);
        // rootPanel is slot 0, the root LinearLayout that was handed to the base class above.
        this.rootPanel.setTag(null);
        // Links root to this binding so that later lookups starting from that view find this
        // instance.
        setRootTag(root);
        // Leaves bit 53 set and schedules a pass, so the first executeBindings binds every view
        // and attaches the eleven text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit is enough here. Every block in executeBindings includes bit 53 in its mask, and
        // the text-watcher block tests bit 53 alone. Example: 0x20000000000000 passes the outer
        // mask 0x3fffffffffffff and block masks such as 0x30000000000001. The plain assignment
        // replaces any pending bits, which the full pass covers anyway.
        synchronized(this) {
                mDirtyFlags = 0x20000000000000L;
                mDirtyFlags_1 = 0L;
        }
        // Asks the base class for a binding pass rather than running executeBindings inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is waiting in either flag word, that is, between a change
            // or invalidateAll and the pass that clears them. The lock is the same one the writers
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter keyed by variable id. Id 1 is routed to setViewModel, whose cast means an
        // object that is not a PhotographViewModel fails with a ClassCastException.
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.order.photograph.PhotographViewModel) variable);
        }
        else {
            // Any other id leaves everything unchanged and is answered with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.order.photograph.PhotographViewModel ViewModel) {
        // The field is written before the flag, so the pass requested below sees the new model.
        // Null is accepted: the next pass then passes null to every updateRegistration, hides the
        // views driven by flags and paths, and hands null commands to the click adapter.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 52 is in every block mask except the text-watcher one, so a swap re-reads all 52
            // fields and the fourteen commands but leaves the watchers that are already attached
            // alone.
            mDirtyFlags |= 0x10000000000000L;
        }
        // Tells listeners on this binding that variable 1 changed; this is separate from the view
        // refresh requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this with the local id that was given to updateRegistration when
        // that observable notifies. Each case casts to the type registered under that id and
        // returns the handler's answer, and a true answer makes the base class request a rebind.
        switch (localFieldId) {
            // The registrations in executeBindings are the reference for which field each id
            // means: for example, id 0 is viewModel.photo9Uploading, id 20 is actionButtonText and
            // id 38 is carNumber.
            case 0 :
                return onChangeViewModelIsImgNine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelImgNameEleven((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelImgNameEight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsImgSeven((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelImgPercentTen((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelImgPercentSix((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsInvisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelImgThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsAddServiceOne((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsImgEleven((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelImgOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelImgEleven((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelImgNine((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelIsImgTwo((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelIsImgThree((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelImgNameFour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelImgNameSeven((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelImgFour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelIsMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelIsImgFour((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelServiceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelImgNameSix((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelImgEight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeViewModelIsAddServiceTitle((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelImgPercentNine((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelImgPercentFour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelImgPercentThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelIsImgFive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelImgFive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 29 :
                return onChangeViewModelImgPercentFive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeViewModelImgPercentEleven((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 31 :
                return onChangeViewModelImgPercentEight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 32 :
                return onChangeViewModelImgNameTen((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 33 :
                return onChangeViewModelImgTen((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 34 :
                return onChangeViewModelImgNameNine((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeViewModelImgSeven((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 36 :
                return onChangeViewModelImgSix((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 37 :
                return onChangeViewModelIsImgSix((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 38 :
                return onChangeViewModelBrand((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 39 :
                return onChangeViewModelIsImgEight((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 40 :
                return onChangeViewModelIsAddServiceTwo((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 41 :
                return onChangeViewModelImgNameOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 42 :
                return onChangeViewModelIsImgOne((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 43 :
                return onChangeViewModelImgNameTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 44 :
                return onChangeViewModelImgPercentOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 45 :
                return onChangeViewModelImgNameFive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 46 :
                return onChangeViewModelImgTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 47 :
                return onChangeViewModelImgPercentTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 48 :
                return onChangeViewModelIsImgTen((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 49 :
                return onChangeViewModelImgNameThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 50 :
                return onChangeViewModelImgPercentSeven((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 51 :
                return onChangeViewModelIsAddServiceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 51 returns false, so no bit is set and no rebind is requested.
        return false;
    }
    /**
     * Serves local id 0, which executeBindings registers on viewModel.photo9Uploading. Bit 0x1
     * makes the next pass recompute photo9ProgressText's visibility. Only fieldId 0 counts, the id
     * ObservableField.set reports for a whole-value change.
     */
    private boolean onChangeViewModelIsImgNine(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgNine, int fieldId) {
        // Any other field id is ignored and answered with false, so nothing is rebound for it;
        // every handler below follows this rule.
        if (fieldId == 0) {
            // The lock pairs with executeBindings, which copies and clears mDirtyFlags under the
            // same monitor, so a bit set while a pass is running survives for the next pass
            // instead of being wiped.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 is viewModel.photo11Label. Bit 0x2 makes the pass re-read it and set
     * photo11LabelText.
     */
    private boolean onChangeViewModelImgNameEleven(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameEleven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is viewModel.photo8Label. Bit 0x4 refreshes photo8LabelText and nothing else.
     */
    private boolean onChangeViewModelImgNameEight(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 is viewModel.photo7Uploading. Bit 0x8 decides whether photo7ProgressText is
     * VISIBLE or GONE.
     */
    private boolean onChangeViewModelIsImgSeven(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 is viewModel.photo10Progress. Bit 0x10 puts its string into photo10ProgressText.
     */
    private boolean onChangeViewModelImgPercentTen(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentTen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 is viewModel.photo6Progress. Bit 0x20 sets photo6ProgressText.
     */
    private boolean onChangeViewModelImgPercentSix(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 is viewModel.photo7Enabled. Bit 0x40 shows or hides the whole photo7Card, with
     * true giving VISIBLE and false or null giving GONE.
     */
    private boolean onChangeViewModelIsInvisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsInvisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 is viewModel.photo3Path. Bit 0x80 updates imageEleven's visibility and its image
     * in the same step.
     */
    private boolean onChangeViewModelImgThree(androidx.databinding.ObservableField<java.lang.String> ViewModelImgThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 is viewModel.smallWheelAddOn. Bit 0x100 toggles smallWheelAddOnPanel.
     */
    private boolean onChangeViewModelIsAddServiceOne(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsAddServiceOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 is viewModel.photo11Uploading. Bit 0x200 toggles photo11ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgEleven(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgEleven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10 is viewModel.photo1Path. Bit 0x400 updates imageSeven.
     */
    private boolean onChangeViewModelImgOne(androidx.databinding.ObservableField<java.lang.String> ViewModelImgOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11 is viewModel.photo11Path. Bit 0x800 updates imageThree.
     */
    private boolean onChangeViewModelImgEleven(androidx.databinding.ObservableField<java.lang.String> ViewModelImgEleven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12 is viewModel.photo9Path. Bit 0x1000 updates imageSix.
     */
    private boolean onChangeViewModelImgNine(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13 is viewModel.photo2Uploading. Bit 0x2000 toggles photo2ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgTwo(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14 is viewModel.photo3Uploading. Bit 0x4000 toggles photo3ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgThree(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15 is viewModel.photo4Label. Bit 0x8000 sets photo4LabelText.
     */
    private boolean onChangeViewModelImgNameFour(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16 is viewModel.photo7Label. Bit 0x10000 sets photo7LabelText.
     */
    private boolean onChangeViewModelImgNameSeven(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17 is viewModel.photo4Path. Bit 0x20000 updates imageFive.
     */
    private boolean onChangeViewModelImgFour(androidx.databinding.ObservableField<java.lang.String> ViewModelImgFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18 is photo1Enabled. It sets bit 0x40000, which drives menuButton visibility.
     */
    private boolean onChangeViewModelIsMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMore, int fieldId) {
        // Example: setting photo1Enabled to false marks 0x40000, and the next pass turns false
        // into View.GONE for menuButton; setting it back to true gives View.VISIBLE.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19 is viewModel.photo4Uploading. Bit 0x80000 toggles photo4ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgFour(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20 is viewModel.actionButtonText. Bit 0x100000 sets actionButton's text.
     */
    private boolean onChangeViewModelServiceName(androidx.databinding.ObservableField<java.lang.String> ViewModelServiceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 21 is viewModel.photo6Label. Bit 0x200000 sets photo6LabelText.
     */
    private boolean onChangeViewModelImgNameSix(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 22 is viewModel.photo8Path. Bit 0x400000 updates imageTwo.
     */
    private boolean onChangeViewModelImgEight(androidx.databinding.ObservableField<java.lang.String> ViewModelImgEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 23 is viewModel.addOnVisible. Bit 0x800000 toggles addOnTitlePanel.
     */
    private boolean onChangeViewModelIsAddServiceTitle(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsAddServiceTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 24 is viewModel.photo9Progress. Bit 0x1000000 sets photo9ProgressText.
     */
    private boolean onChangeViewModelImgPercentNine(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentNine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 25 is viewModel.photo4Progress. Bit 0x2000000 sets photo4ProgressText.
     */
    private boolean onChangeViewModelImgPercentFour(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 26 is viewModel.photo3Progress. Bit 0x4000000 sets photo3ProgressText.
     */
    private boolean onChangeViewModelImgPercentThree(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 27 is viewModel.photo5Uploading. Bit 0x8000000 toggles photo5ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgFive(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 28 is viewModel.photo5Path. Bit 0x10000000 updates imageFour.
     */
    private boolean onChangeViewModelImgFive(androidx.databinding.ObservableField<java.lang.String> ViewModelImgFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 29 is viewModel.photo5Progress. Bit 0x20000000 sets photo5ProgressText's text.
     */
    private boolean onChangeViewModelImgPercentFive(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 30 is viewModel.photo11Progress. Bit 0x40000000 sets photo11ProgressText.
     */
    private boolean onChangeViewModelImgPercentEleven(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentEleven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 31 is viewModel.photo8Progress, and bit 0x80000000 sets photo8ProgressText. The L
     * suffix matters from here on: without it, 0x80000000 is a negative int that would sign-extend
     * and set bits 31 to 63.
     */
    private boolean onChangeViewModelImgPercentEight(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 32 is viewModel.photo10Label. Bit 0x100000000 sets photo10LabelText; bits this high
     * fit only because mDirtyFlags is a long.
     */
    private boolean onChangeViewModelImgNameTen(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameTen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 33 is viewModel.photo10Path. Bit 0x200000000 updates imageTen.
     */
    private boolean onChangeViewModelImgTen(androidx.databinding.ObservableField<java.lang.String> ViewModelImgTen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 34 is viewModel.photo9Label. Bit 0x400000000 sets photo9LabelText.
     */
    private boolean onChangeViewModelImgNameNine(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameNine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 35 is viewModel.photo7Path. Bit 0x800000000 updates imageEight.
     */
    private boolean onChangeViewModelImgSeven(androidx.databinding.ObservableField<java.lang.String> ViewModelImgSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 36 is viewModel.photo6Path. Bit 0x1000000000 updates imageNine.
     */
    private boolean onChangeViewModelImgSix(androidx.databinding.ObservableField<java.lang.String> ViewModelImgSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 37 is viewModel.photo6Uploading. Bit 0x2000000000 toggles photo6ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgSix(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 38 is viewModel.carNumber. Bit 0x4000000000 sets carNumberText.
     */
    private boolean onChangeViewModelBrand(androidx.databinding.ObservableField<java.lang.String> ViewModelBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 39 is viewModel.photo8Uploading. Bit 0x8000000000 toggles photo8ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgEight(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 40 is viewModel.databaseAddOn. Bit 0x10000000000 toggles databaseAddOnPanel.
     */
    private boolean onChangeViewModelIsAddServiceTwo(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsAddServiceTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 41 is viewModel.photo1Label. Bit 0x20000000000 sets photo1LabelText.
     */
    private boolean onChangeViewModelImgNameOne(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 42 is viewModel.photo1Uploading. Bit 0x40000000000 toggles photo1ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgOne(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 43 is viewModel.photo2Label. Bit 0x80000000000 sets photo2LabelText.
     */
    private boolean onChangeViewModelImgNameTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 44 is viewModel.photo1Progress. Bit 0x100000000000 sets photo1ProgressText's text.
     */
    private boolean onChangeViewModelImgPercentOne(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 45 is viewModel.photo5Label. Bit 0x200000000000 sets photo5LabelText.
     */
    private boolean onChangeViewModelImgNameFive(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 46 is viewModel.photo2Path. Bit 0x400000000000 updates imageTwelve.
     */
    private boolean onChangeViewModelImgTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelImgTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 47 is viewModel.photo2Progress. Bit 0x800000000000 sets photo2ProgressText's text.
     */
    private boolean onChangeViewModelImgPercentTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 48 is viewModel.photo10Uploading. Bit 0x1000000000000 toggles photo10ProgressText's
     * visibility.
     */
    private boolean onChangeViewModelIsImgTen(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsImgTen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 49 is viewModel.photo3Label. Bit 0x2000000000000 sets photo3LabelText.
     */
    private boolean onChangeViewModelImgNameThree(androidx.databinding.ObservableField<java.lang.String> ViewModelImgNameThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 50 is viewModel.photo7Progress. Bit 0x4000000000000 sets photo7ProgressText.
     */
    private boolean onChangeViewModelImgPercentSeven(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPercentSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 51, the highest, is viewModel.addOnText, and bit 0x8000000000000 sets
     * addOnTextView. The next two bits up are the view-model bit (52) and the invalidateAll bit
     * (53).
     */
    private boolean onChangeViewModelIsAddServiceName(androidx.databinding.ObservableField<java.lang.String> ViewModelIsAddServiceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pass that turns pending bits into view updates. First it reads each marked field once
     * into locals, then it sets views in a second phase whose checks repeat the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flag words under the lock. Any change that lands after this point
        // sets fresh bits and requests another pass, so nothing is lost between the snapshot and
        // the end of the pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // The model is read once, and every block uses this local, so a concurrent setViewModel
        // cannot mix two models in one pass; the swap has its own bit 52 and is picked up by the
        // next pass.
        PhotographViewModel viewModel = this.viewModel;
        // field variables
        ObservableField<java.lang.Boolean> viewModelPhoto9Uploading = null;
        ObservableField<java.lang.String> viewModelPhoto11Label = null;
        ObservableField<java.lang.String> viewModelPhoto8Label = null;
        ObservableField<java.lang.Boolean> viewModelPhoto7Uploading = null;
        ObservableField<java.lang.String> viewModelPhoto10Progress = null;
        ObservableField<java.lang.String> viewModelPhoto6Progress = null;
        ObservableField<java.lang.Boolean> viewModelPhoto7Enabled = null;
        ObservableField<java.lang.String> viewModelPhoto3Path = null;
        ObservableField<java.lang.Boolean> viewModelSmallWheelAddOn = null;
        ObservableField<java.lang.Boolean> viewModelPhoto11Uploading = null;
        ObservableField<java.lang.String> viewModelPhoto1Path = null;
        ObservableField<java.lang.String> viewModelPhoto11Path = null;
        ObservableField<java.lang.String> viewModelPhoto9Path = null;
        ObservableField<java.lang.Boolean> viewModelPhoto2Uploading = null;
        ObservableField<java.lang.Boolean> viewModelPhoto3Uploading = null;
        ObservableField<java.lang.String> viewModelPhoto4Label = null;
        ObservableField<java.lang.String> viewModelPhoto7Label = null;
        ObservableField<java.lang.String> viewModelPhoto4Path = null;
        ObservableField<java.lang.Boolean> viewModelPhoto1Enabled = null;
        ObservableField<java.lang.Boolean> viewModelPhoto4Uploading = null;
        ObservableField<java.lang.String> viewModelActionButtonText = null;
        ObservableField<java.lang.String> viewModelPhoto6Label = null;
        ObservableField<java.lang.String> viewModelPhoto8Path = null;
        ObservableField<java.lang.Boolean> viewModelAddOnVisible = null;
        ObservableField<java.lang.String> viewModelPhoto9Progress = null;
        ObservableField<java.lang.String> viewModelPhoto4Progress = null;
        ObservableField<java.lang.String> viewModelPhoto3Progress = null;
        ObservableField<java.lang.Boolean> viewModelPhoto5Uploading = null;
        ObservableField<java.lang.String> viewModelPhoto5Path = null;
        ObservableField<java.lang.String> viewModelPhoto5Progress = null;
        ObservableField<java.lang.String> viewModelPhoto11Progress = null;
        ObservableField<java.lang.String> viewModelPhoto8Progress = null;
        ObservableField<java.lang.String> viewModelPhoto10Label = null;
        ObservableField<java.lang.String> viewModelPhoto10Path = null;
        ObservableField<java.lang.String> viewModelPhoto9Label = null;
        ObservableField<java.lang.String> viewModelPhoto7Path = null;
        ObservableField<java.lang.String> viewModelPhoto6Path = null;
        ObservableField<java.lang.Boolean> viewModelPhoto6Uploading = null;
        ObservableField<java.lang.String> viewModelCarNumber = null;
        ObservableField<java.lang.Boolean> viewModelPhoto8Uploading = null;
        ObservableField<java.lang.Boolean> viewModelDatabaseAddOn = null;
        ObservableField<java.lang.String> viewModelPhoto1Label = null;
        ObservableField<java.lang.Boolean> viewModelPhoto1Uploading = null;
        ObservableField<java.lang.String> viewModelPhoto2Label = null;
        ObservableField<java.lang.String> viewModelPhoto1Progress = null;
        ObservableField<java.lang.String> viewModelPhoto5Label = null;
        ObservableField<java.lang.String> viewModelPhoto2Path = null;
        ObservableField<java.lang.String> viewModelPhoto2Progress = null;
        ObservableField<java.lang.Boolean> viewModelPhoto10Uploading = null;
        ObservableField<java.lang.String> viewModelPhoto3Label = null;
        ObservableField<java.lang.String> viewModelPhoto7Progress = null;
        ObservableField<java.lang.String> viewModelAddOnText = null;

        java.lang.Boolean viewModelPhoto9UploadingGet = null;
        java.lang.String viewModelPhoto11LabelGet = null;
        java.lang.String viewModelPhoto8LabelGet = null;
        java.lang.Boolean viewModelPhoto7UploadingGet = null;
        java.lang.String viewModelPhoto10ProgressGet = null;
        java.lang.String viewModelPhoto6ProgressGet = null;
        java.lang.Boolean viewModelPhoto7EnabledGet = null;
        java.lang.String viewModelPhoto3PathGet = null;
        java.lang.Boolean viewModelSmallWheelAddOnGet = null;
        java.lang.Boolean viewModelPhoto11UploadingGet = null;
        java.lang.String viewModelPhoto1PathGet = null;
        java.lang.String viewModelPhoto11PathGet = null;
        java.lang.String viewModelPhoto9PathGet = null;
        java.lang.Boolean viewModelPhoto2UploadingGet = null;
        java.lang.Boolean viewModelPhoto3UploadingGet = null;
        java.lang.String viewModelPhoto4LabelGet = null;
        java.lang.String viewModelPhoto7LabelGet = null;
        java.lang.String viewModelPhoto4PathGet = null;
        java.lang.Boolean viewModelPhoto1EnabledGet = null;
        java.lang.Boolean viewModelPhoto4UploadingGet = null;
        java.lang.String viewModelActionButtonTextGet = null;
        java.lang.String viewModelPhoto6LabelGet = null;
        java.lang.String viewModelPhoto8PathGet = null;
        java.lang.Boolean viewModelAddOnVisibleGet = null;
        java.lang.String viewModelPhoto9ProgressGet = null;
        java.lang.String viewModelPhoto4ProgressGet = null;
        java.lang.String viewModelPhoto3ProgressGet = null;
        java.lang.Boolean viewModelPhoto5UploadingGet = null;
        java.lang.String viewModelPhoto5PathGet = null;
        java.lang.String viewModelPhoto5ProgressGet = null;
        java.lang.String viewModelPhoto11ProgressGet = null;
        java.lang.String viewModelPhoto8ProgressGet = null;
        java.lang.String viewModelPhoto10LabelGet = null;
        java.lang.String viewModelPhoto10PathGet = null;
        java.lang.String viewModelPhoto9LabelGet = null;
        java.lang.String viewModelPhoto7PathGet = null;
        java.lang.String viewModelPhoto6PathGet = null;
        java.lang.Boolean viewModelPhoto6UploadingGet = null;
        java.lang.String viewModelCarNumberGet = null;
        java.lang.Boolean viewModelPhoto8UploadingGet = null;
        java.lang.Boolean viewModelDatabaseAddOnGet = null;
        java.lang.String viewModelPhoto1LabelGet = null;
        java.lang.Boolean viewModelPhoto1UploadingGet = null;
        java.lang.String viewModelPhoto2LabelGet = null;
        java.lang.String viewModelPhoto1ProgressGet = null;
        java.lang.String viewModelPhoto5LabelGet = null;
        java.lang.String viewModelPhoto2PathGet = null;
        java.lang.String viewModelPhoto2ProgressGet = null;
        java.lang.Boolean viewModelPhoto10UploadingGet = null;
        java.lang.String viewModelPhoto3LabelGet = null;
        java.lang.String viewModelPhoto7ProgressGet = null;
        java.lang.String viewModelAddOnTextGet = null;

        boolean viewModelSmallWheelAddOnGetSafeUnbox = false;
        boolean viewModelPhoto3UploadingGetSafeUnbox = false;
        boolean viewModelPhoto6UploadingGetSafeUnbox = false;
        boolean viewModelPhoto8UploadingGetSafeUnbox = false;
        boolean viewModelPhoto10UploadingGetSafeUnbox = false;

        // These hold View.VISIBLE or View.GONE. The default 0 equals View.VISIBLE, which is
        // another reason the setter masks must match their blocks.
        int viewModelPhoto9UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto7UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto7EnabledViewVISIBLEViewGONE = 0;
        int viewModelPhoto3PathViewVISIBLEViewGONE = 0;
        int viewModelSmallWheelAddOnViewVISIBLEViewGONE = 0;
        int viewModelPhoto11UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto1PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto11PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto9PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto2UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto3UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto4PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto1EnabledViewVISIBLEViewGONE = 0;
        int viewModelPhoto4UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto8PathViewVISIBLEViewGONE = 0;
        int viewModelAddOnVisibleViewVISIBLEViewGONE = 0;
        int viewModelPhoto5UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto5PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto10PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto7PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto6PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto6UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto8UploadingViewVISIBLEViewGONE = 0;
        int viewModelDatabaseAddOnViewVISIBLEViewGONE = 0;
        int viewModelPhoto1UploadingViewVISIBLEViewGONE = 0;
        int viewModelPhoto2PathViewVISIBLEViewGONE = 0;
        int viewModelPhoto10UploadingViewVISIBLEViewGONE = 0;

        // Commands are plain fields of the model, not observables, so they are read only under bit
        // 52 or 53. A command replaced on the model is not picked up until setViewModel or
        // invalidateAll runs again.
        BindingCommand viewModelPhoto1Command = null;
        BindingCommand viewModelPhoto2Command = null;
        BindingCommand viewModelPhoto3Command = null;
        BindingCommand viewModelPhoto4Command = null;
        BindingCommand viewModelPhoto5Command = null;
        BindingCommand viewModelPhoto6Command = null;
        BindingCommand viewModelPhoto7Command = null;
        BindingCommand viewModelPhoto8Command = null;
        BindingCommand viewModelPhoto9Command = null;
        BindingCommand viewModelPhoto10Command = null;
        BindingCommand viewModelPhoto11Command = null;
        BindingCommand viewModelActionButtonCommand = null;
        BindingCommand viewModelFirstActionCommand = null;
        BindingCommand viewModelSecondActionCommand = null;

        // Mask 0x3fffffffffffff covers bits 0 to 53, every bit that can be pending. When none is
        // set, the reads are skipped, and each setter check below also finds its mask clear.
        if ((dirtyFlags & 0x3fffffffffffffL) != 0) {


            // Each mask is bit N for the field plus 0x30000000000000 for bits 52 and 53. Example:
            // photo9Uploading set to true marks 0x1, 0x1 & 0x30000000000001 is nonzero, the value
            // reads true, and the result is View.VISIBLE.
            if ((dirtyFlags & 0x30000000000001L) != 0) {

                    // A null model leaves the field reference null, and the block still continues
                    // so that the registration below is updated.
                    if (viewModel != null) {
                        // read viewModel.photo9Uploading
                        viewModelPhoto9Uploading = viewModel.photo9Uploading;
                    }
                    // Binds local id 0 to this observable so that its changes reach onFieldChange
                    // case 0; passing null drops the listener left on a previous model's field.
                    // Skipping this call would stop live updates for photo9Uploading.
                    updateRegistration(0, viewModelPhoto9Uploading);

                    // get() runs only on a non-null field. safeUnbox below turns a null Boolean
                    // into false, so a missing model or a missing value gives View.GONE.
                    if (viewModelPhoto9Uploading != null) {
                        // read viewModel.photo9Uploading.get()
                        viewModelPhoto9UploadingGet = viewModelPhoto9Uploading.get();
                    }

                // read safeUnbox(viewModel.photo9Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto9UploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto9UploadingGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // Only bits 52 and 53 refresh these fourteen commands: eleven photo commands and three
            // action commands.
            if ((dirtyFlags & 0x30000000000000L) != 0) {

                    if (viewModel != null) {
                        // read the click commands of the view model
                        viewModelPhoto11Command = viewModel.photo11Command;
                        viewModelPhoto6Command = viewModel.photo6Command;
                        viewModelPhoto10Command = viewModel.photo10Command;
                        viewModelPhoto9Command = viewModel.photo9Command;
                        // The three non-photo targets take differently named commands:
                        // orderDetailCommand goes to firstActionPanel, callDiaoduCommand to
                        // secondActionPanel, and submitCommand to actionButton.
                        viewModelFirstActionCommand = viewModel.orderDetailCommand;
                        viewModelPhoto8Command = viewModel.photo8Command;
                        viewModelPhoto5Command = viewModel.photo5Command;
                        viewModelSecondActionCommand = viewModel.callDiaoduCommand;
                        viewModelPhoto4Command = viewModel.photo4Command;
                        viewModelPhoto7Command = viewModel.photo7Command;
                        viewModelPhoto1Command = viewModel.photo1Command;
                        viewModelPhoto2Command = viewModel.photo2Command;
                        viewModelPhoto3Command = viewModel.photo3Command;
                        viewModelActionButtonCommand = viewModel.submitCommand;
                    }
            }
            // Label blocks only read the string; photo11LabelText receives it later under the same
            // mask 0x30000000000002.
            if ((dirtyFlags & 0x30000000000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo11Label
                        viewModelPhoto11Label = viewModel.photo11Label;
                    }
                    updateRegistration(1, viewModelPhoto11Label);

                    if (viewModelPhoto11Label != null) {
                        // read viewModel.photo11Label.get()
                        viewModelPhoto11LabelGet = viewModelPhoto11Label.get();
                    }
            }
            // viewModel.photo8Label under local id 2; the string goes to photo8LabelText.
            if ((dirtyFlags & 0x30000000000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo8Label
                        viewModelPhoto8Label = viewModel.photo8Label;
                    }
                    updateRegistration(2, viewModelPhoto8Label);

                    if (viewModelPhoto8Label != null) {
                        // read viewModel.photo8Label.get()
                        viewModelPhoto8LabelGet = viewModelPhoto8Label.get();
                    }
            }
            // viewModel.photo7Uploading under local id 3; the result becomes photo7ProgressText's
            // visibility, with null counting as false.
            if ((dirtyFlags & 0x30000000000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo7Uploading
                        viewModelPhoto7Uploading = viewModel.photo7Uploading;
                    }
                    updateRegistration(3, viewModelPhoto7Uploading);

                    if (viewModelPhoto7Uploading != null) {
                        // read viewModel.photo7Uploading.get()
                        viewModelPhoto7UploadingGet = viewModelPhoto7Uploading.get();
                    }

                // read safeUnbox(viewModel.photo7Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto7UploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto7UploadingGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo10Progress under local id 4; the text goes to photo10ProgressText.
            if ((dirtyFlags & 0x30000000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo10Progress
                        viewModelPhoto10Progress = viewModel.photo10Progress;
                    }
                    updateRegistration(4, viewModelPhoto10Progress);

                    if (viewModelPhoto10Progress != null) {
                        // read viewModel.photo10Progress.get()
                        viewModelPhoto10ProgressGet = viewModelPhoto10Progress.get();
                    }
            }
            // viewModel.photo6Progress under local id 5; the text goes to photo6ProgressText.
            if ((dirtyFlags & 0x30000000000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo6Progress
                        viewModelPhoto6Progress = viewModel.photo6Progress;
                    }
                    updateRegistration(5, viewModelPhoto6Progress);

                    if (viewModelPhoto6Progress != null) {
                        // read viewModel.photo6Progress.get()
                        viewModelPhoto6ProgressGet = viewModelPhoto6Progress.get();
                    }
            }
            // viewModel.photo7Enabled under local id 6; unlike the uploading flags, it drives
            // photo7Card rather than a text view.
            if ((dirtyFlags & 0x30000000000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo7Enabled
                        viewModelPhoto7Enabled = viewModel.photo7Enabled;
                    }
                    updateRegistration(6, viewModelPhoto7Enabled);

                    if (viewModelPhoto7Enabled != null) {
                        // read viewModel.photo7Enabled.get()
                        viewModelPhoto7EnabledGet = viewModelPhoto7Enabled.get();
                    }

                // read safeUnbox(viewModel.photo7Enabled.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto7EnabledViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto7EnabledGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // Path blocks test for null only: any non-null path gives View.VISIBLE and null gives
            // View.GONE, and the same value goes on to the image adapter. photo3Path feeds
            // imageEleven.
            if ((dirtyFlags & 0x30000000000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo3Path
                        viewModelPhoto3Path = viewModel.photo3Path;
                    }
                    updateRegistration(7, viewModelPhoto3Path);

                    if (viewModelPhoto3Path != null) {
                        // read viewModel.photo3Path.get()
                        viewModelPhoto3PathGet = viewModelPhoto3Path.get();
                    }

                // read viewModel.photo3Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto3PathViewVISIBLEViewGONE = (((viewModelPhoto3PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.smallWheelAddOn under local id 8; the unboxed boolean is kept in its own
            // local before the visibility is chosen for smallWheelAddOnPanel.
            if ((dirtyFlags & 0x30000000000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smallWheelAddOn
                        viewModelSmallWheelAddOn = viewModel.smallWheelAddOn;
                    }
                    updateRegistration(8, viewModelSmallWheelAddOn);

                    if (viewModelSmallWheelAddOn != null) {
                        // read viewModel.smallWheelAddOn.get()
                        viewModelSmallWheelAddOnGet = viewModelSmallWheelAddOn.get();
                    }

                    // read safeUnbox(viewModel.smallWheelAddOn.get())
                    viewModelSmallWheelAddOnGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelSmallWheelAddOnGet);
                if((dirtyFlags & 0x30000000000100L) != 0) {
                    if(viewModelSmallWheelAddOnGetSafeUnbox) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }

                // read safeUnbox(viewModel.smallWheelAddOn.get()) ? View.VISIBLE : View.GONE
                viewModelSmallWheelAddOnViewVISIBLEViewGONE = ((viewModelSmallWheelAddOnGetSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo11Uploading under local id 9, which decides photo11ProgressText's
            // visibility.
            if ((dirtyFlags & 0x30000000000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo11Uploading
                        viewModelPhoto11Uploading = viewModel.photo11Uploading;
                    }
                    updateRegistration(9, viewModelPhoto11Uploading);

                    if (viewModelPhoto11Uploading != null) {
                        // read viewModel.photo11Uploading.get()
                        viewModelPhoto11UploadingGet = viewModelPhoto11Uploading.get();
                    }

                // read safeUnbox(viewModel.photo11Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto11UploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto11UploadingGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // photo1Path drives imageSeven, not menuButton. A null path hides it.
            if ((dirtyFlags & 0x30000000000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo1Path
                        viewModelPhoto1Path = viewModel.photo1Path;
                    }
                    // Local id 10; a later change to photo1Path arrives as onFieldChange case 10
                    // and bit 0x400.
                    updateRegistration(10, viewModelPhoto1Path);

                    if (viewModelPhoto1Path != null) {
                        // read viewModel.photo1Path.get()
                        viewModelPhoto1PathGet = viewModelPhoto1Path.get();
                    }

                // read viewModel.photo1Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto1PathViewVISIBLEViewGONE = (((viewModelPhoto1PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo11Path under local id 11 feeds imageThree; null hides it.
            if ((dirtyFlags & 0x30000000000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo11Path
                        viewModelPhoto11Path = viewModel.photo11Path;
                    }
                    updateRegistration(11, viewModelPhoto11Path);

                    if (viewModelPhoto11Path != null) {
                        // read viewModel.photo11Path.get()
                        viewModelPhoto11PathGet = viewModelPhoto11Path.get();
                    }

                // read viewModel.photo11Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto11PathViewVISIBLEViewGONE = (((viewModelPhoto11PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo9Path under local id 12 feeds imageSix; null hides it.
            if ((dirtyFlags & 0x30000000001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo9Path
                        viewModelPhoto9Path = viewModel.photo9Path;
                    }
                    updateRegistration(12, viewModelPhoto9Path);

                    if (viewModelPhoto9Path != null) {
                        // read viewModel.photo9Path.get()
                        viewModelPhoto9PathGet = viewModelPhoto9Path.get();
                    }

                // read viewModel.photo9Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto9PathViewVISIBLEViewGONE = (((viewModelPhoto9PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo2Uploading under local id 13 decides photo2ProgressText's visibility.
            if ((dirtyFlags & 0x30000000002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo2Uploading
                        viewModelPhoto2Uploading = viewModel.photo2Uploading;
                    }
                    updateRegistration(13, viewModelPhoto2Uploading);

                    if (viewModelPhoto2Uploading != null) {
                        // read viewModel.photo2Uploading.get()
                        viewModelPhoto2UploadingGet = viewModelPhoto2Uploading.get();
                    }

                // read safeUnbox(viewModel.photo2Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto2UploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto2UploadingGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo3Uploading under local id 14 decides photo3ProgressText's visibility.
            if ((dirtyFlags & 0x30000000004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo3Uploading
                        viewModelPhoto3Uploading = viewModel.photo3Uploading;
                    }
                    updateRegistration(14, viewModelPhoto3Uploading);

                    if (viewModelPhoto3Uploading != null) {
                        // read viewModel.photo3Uploading.get()
                        viewModelPhoto3UploadingGet = viewModelPhoto3Uploading.get();
                    }

                    // read safeUnbox(viewModel.photo3Uploading.get())
                    viewModelPhoto3UploadingGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelPhoto3UploadingGet);
                if((dirtyFlags & 0x30000000004000L) != 0) {
                    if(viewModelPhoto3UploadingGetSafeUnbox) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }

                // read safeUnbox(viewModel.photo3Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto3UploadingViewVISIBLEViewGONE = ((viewModelPhoto3UploadingGetSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo4Label under local id 15, applied to photo4LabelText.
            if ((dirtyFlags & 0x30000000008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo4Label
                        viewModelPhoto4Label = viewModel.photo4Label;
                    }
                    updateRegistration(15, viewModelPhoto4Label);

                    if (viewModelPhoto4Label != null) {
                        // read viewModel.photo4Label.get()
                        viewModelPhoto4LabelGet = viewModelPhoto4Label.get();
                    }
            }
            // viewModel.photo7Label under local id 16, applied to photo7LabelText.
            if ((dirtyFlags & 0x30000000010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo7Label
                        viewModelPhoto7Label = viewModel.photo7Label;
                    }
                    updateRegistration(16, viewModelPhoto7Label);

                    if (viewModelPhoto7Label != null) {
                        // read viewModel.photo7Label.get()
                        viewModelPhoto7LabelGet = viewModelPhoto7Label.get();
                    }
            }
            // viewModel.photo4Path under local id 17 feeds imageFive.
            if ((dirtyFlags & 0x30000000020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo4Path
                        viewModelPhoto4Path = viewModel.photo4Path;
                    }
                    updateRegistration(17, viewModelPhoto4Path);

                    if (viewModelPhoto4Path != null) {
                        // read viewModel.photo4Path.get()
                        viewModelPhoto4PathGet = viewModelPhoto4Path.get();
                    }

                // read viewModel.photo4Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto4PathViewVISIBLEViewGONE = (((viewModelPhoto4PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // photo1Enabled decides menuButton visibility. Unlike the other images, no path is
            // loaded into menuButton here.
            if ((dirtyFlags & 0x30000000040000L) != 0) {

                    // A null model or a null value makes safeUnbox return false, so menuButton is
                    // hidden until photo1Enabled holds true.
                    if (viewModel != null) {
                        // read viewModel.photo1Enabled
                        viewModelPhoto1Enabled = viewModel.photo1Enabled;
                    }
                    updateRegistration(18, viewModelPhoto1Enabled);

                    if (viewModelPhoto1Enabled != null) {
                        // read viewModel.photo1Enabled.get()
                        viewModelPhoto1EnabledGet = viewModelPhoto1Enabled.get();
                    }

                // read safeUnbox(viewModel.photo1Enabled.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto1EnabledViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto1EnabledGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo4Uploading under local id 19 decides photo4ProgressText's visibility.
            if ((dirtyFlags & 0x30000000080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo4Uploading
                        viewModelPhoto4Uploading = viewModel.photo4Uploading;
                    }
                    updateRegistration(19, viewModelPhoto4Uploading);

                    if (viewModelPhoto4Uploading != null) {
                        // read viewModel.photo4Uploading.get()
                        viewModelPhoto4UploadingGet = viewModelPhoto4Uploading.get();
                    }

                // read safeUnbox(viewModel.photo4Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto4UploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto4UploadingGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // actionButtonText sets the label of actionButton, whose click goes to
            // submitCommand.
            if ((dirtyFlags & 0x30000000100000L) != 0) {

                    // Local id 20; a change to actionButtonText reaches onFieldChange case 20 and
                    // bit 0x100000.
                    if (viewModel != null) {
                        // read viewModel.actionButtonText
                        viewModelActionButtonText = viewModel.actionButtonText;
                    }
                    updateRegistration(20, viewModelActionButtonText);

                    if (viewModelActionButtonText != null) {
                        // read viewModel.actionButtonText.get()
                        viewModelActionButtonTextGet = viewModelActionButtonText.get();
                    }
            }
            // viewModel.photo6Label under local id 21, applied to photo6LabelText.
            if ((dirtyFlags & 0x30000000200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo6Label
                        viewModelPhoto6Label = viewModel.photo6Label;
                    }
                    updateRegistration(21, viewModelPhoto6Label);

                    if (viewModelPhoto6Label != null) {
                        // read viewModel.photo6Label.get()
                        viewModelPhoto6LabelGet = viewModelPhoto6Label.get();
                    }
            }
            // viewModel.photo8Path under local id 22 feeds imageTwo.
            if ((dirtyFlags & 0x30000000400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo8Path
                        viewModelPhoto8Path = viewModel.photo8Path;
                    }
                    updateRegistration(22, viewModelPhoto8Path);

                    if (viewModelPhoto8Path != null) {
                        // read viewModel.photo8Path.get()
                        viewModelPhoto8PathGet = viewModelPhoto8Path.get();
                    }

                // read viewModel.photo8Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto8PathViewVISIBLEViewGONE = (((viewModelPhoto8PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.addOnVisible under local id 23 decides addOnTitlePanel's visibility.
            if ((dirtyFlags & 0x30000000800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addOnVisible
                        viewModelAddOnVisible = viewModel.addOnVisible;
                    }
                    updateRegistration(23, viewModelAddOnVisible);

                    if (viewModelAddOnVisible != null) {
                        // read viewModel.addOnVisible.get()
                        viewModelAddOnVisibleGet = viewModelAddOnVisible.get();
                    }

                // read safeUnbox(viewModel.addOnVisible.get()) ? View.VISIBLE : View.GONE
                viewModelAddOnVisibleViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelAddOnVisibleGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo9Progress under local id 24, applied to photo9ProgressText.
            if ((dirtyFlags & 0x30000001000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo9Progress
                        viewModelPhoto9Progress = viewModel.photo9Progress;
                    }
                    updateRegistration(24, viewModelPhoto9Progress);

                    if (viewModelPhoto9Progress != null) {
                        // read viewModel.photo9Progress.get()
                        viewModelPhoto9ProgressGet = viewModelPhoto9Progress.get();
                    }
            }
            // viewModel.photo4Progress under local id 25, applied to photo4ProgressText.
            if ((dirtyFlags & 0x30000002000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo4Progress
                        viewModelPhoto4Progress = viewModel.photo4Progress;
                    }
                    updateRegistration(25, viewModelPhoto4Progress);

                    if (viewModelPhoto4Progress != null) {
                        // read viewModel.photo4Progress.get()
                        viewModelPhoto4ProgressGet = viewModelPhoto4Progress.get();
                    }
            }
            // viewModel.photo3Progress under local id 26, applied to photo3ProgressText.
            if ((dirtyFlags & 0x30000004000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo3Progress
                        viewModelPhoto3Progress = viewModel.photo3Progress;
                    }
                    updateRegistration(26, viewModelPhoto3Progress);

                    if (viewModelPhoto3Progress != null) {
                        // read viewModel.photo3Progress.get()
                        viewModelPhoto3ProgressGet = viewModelPhoto3Progress.get();
                    }
            }
            // viewModel.photo5Uploading under local id 27 decides photo5ProgressText's visibility.
            if ((dirtyFlags & 0x30000008000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo5Uploading
                        viewModelPhoto5Uploading = viewModel.photo5Uploading;
                    }
                    updateRegistration(27, viewModelPhoto5Uploading);

                    if (viewModelPhoto5Uploading != null) {
                        // read viewModel.photo5Uploading.get()
                        viewModelPhoto5UploadingGet = viewModelPhoto5Uploading.get();
                    }

                // read safeUnbox(viewModel.photo5Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto5UploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto5UploadingGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo5Path under local id 28 feeds imageFour.
            if ((dirtyFlags & 0x30000010000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo5Path
                        viewModelPhoto5Path = viewModel.photo5Path;
                    }
                    updateRegistration(28, viewModelPhoto5Path);

                    if (viewModelPhoto5Path != null) {
                        // read viewModel.photo5Path.get()
                        viewModelPhoto5PathGet = viewModelPhoto5Path.get();
                    }

                // read viewModel.photo5Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto5PathViewVISIBLEViewGONE = (((viewModelPhoto5PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo5Progress under local id 29, applied to photo5ProgressText.
            if ((dirtyFlags & 0x30000020000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo5Progress
                        viewModelPhoto5Progress = viewModel.photo5Progress;
                    }
                    updateRegistration(29, viewModelPhoto5Progress);

                    if (viewModelPhoto5Progress != null) {
                        // read viewModel.photo5Progress.get()
                        viewModelPhoto5ProgressGet = viewModelPhoto5Progress.get();
                    }
            }
            // viewModel.photo11Progress under local id 30, applied to photo11ProgressText.
            if ((dirtyFlags & 0x30000040000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo11Progress
                        viewModelPhoto11Progress = viewModel.photo11Progress;
                    }
                    updateRegistration(30, viewModelPhoto11Progress);

                    if (viewModelPhoto11Progress != null) {
                        // read viewModel.photo11Progress.get()
                        viewModelPhoto11ProgressGet = viewModelPhoto11Progress.get();
                    }
            }
            // viewModel.photo8Progress under local id 31; its mask 0x30000080000000 is bit 31 plus
            // the two shared bits.
            if ((dirtyFlags & 0x30000080000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo8Progress
                        viewModelPhoto8Progress = viewModel.photo8Progress;
                    }
                    updateRegistration(31, viewModelPhoto8Progress);

                    if (viewModelPhoto8Progress != null) {
                        // read viewModel.photo8Progress.get()
                        viewModelPhoto8ProgressGet = viewModelPhoto8Progress.get();
                    }
            }
            // viewModel.photo10Label under local id 32; its mask 0x30000100000000 is
            // 0x30000000000000 with 1<<32 added.
            if ((dirtyFlags & 0x30000100000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo10Label
                        viewModelPhoto10Label = viewModel.photo10Label;
                    }
                    updateRegistration(32, viewModelPhoto10Label);

                    if (viewModelPhoto10Label != null) {
                        // read viewModel.photo10Label.get()
                        viewModelPhoto10LabelGet = viewModelPhoto10Label.get();
                    }
            }
            // viewModel.photo10Path under local id 33 feeds imageTen.
            if ((dirtyFlags & 0x30000200000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo10Path
                        viewModelPhoto10Path = viewModel.photo10Path;
                    }
                    updateRegistration(33, viewModelPhoto10Path);

                    if (viewModelPhoto10Path != null) {
                        // read viewModel.photo10Path.get()
                        viewModelPhoto10PathGet = viewModelPhoto10Path.get();
                    }

                // read viewModel.photo10Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto10PathViewVISIBLEViewGONE = (((viewModelPhoto10PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo9Label under local id 34, applied to photo9LabelText.
            if ((dirtyFlags & 0x30000400000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo9Label
                        viewModelPhoto9Label = viewModel.photo9Label;
                    }
                    updateRegistration(34, viewModelPhoto9Label);

                    if (viewModelPhoto9Label != null) {
                        // read viewModel.photo9Label.get()
                        viewModelPhoto9LabelGet = viewModelPhoto9Label.get();
                    }
            }
            // viewModel.photo7Path under local id 35 feeds imageEight.
            if ((dirtyFlags & 0x30000800000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo7Path
                        viewModelPhoto7Path = viewModel.photo7Path;
                    }
                    updateRegistration(35, viewModelPhoto7Path);

                    if (viewModelPhoto7Path != null) {
                        // read viewModel.photo7Path.get()
                        viewModelPhoto7PathGet = viewModelPhoto7Path.get();
                    }

                // read viewModel.photo7Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto7PathViewVISIBLEViewGONE = (((viewModelPhoto7PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo6Path under local id 36 feeds imageNine.
            if ((dirtyFlags & 0x30001000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo6Path
                        viewModelPhoto6Path = viewModel.photo6Path;
                    }
                    updateRegistration(36, viewModelPhoto6Path);

                    if (viewModelPhoto6Path != null) {
                        // read viewModel.photo6Path.get()
                        viewModelPhoto6PathGet = viewModelPhoto6Path.get();
                    }

                // read viewModel.photo6Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto6PathViewVISIBLEViewGONE = (((viewModelPhoto6PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo6Uploading under local id 37 decides photo6ProgressText's visibility.
            if ((dirtyFlags & 0x30002000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo6Uploading
                        viewModelPhoto6Uploading = viewModel.photo6Uploading;
                    }
                    updateRegistration(37, viewModelPhoto6Uploading);

                    if (viewModelPhoto6Uploading != null) {
                        // read viewModel.photo6Uploading.get()
                        viewModelPhoto6UploadingGet = viewModelPhoto6Uploading.get();
                    }

                    // read safeUnbox(viewModel.photo6Uploading.get())
                    viewModelPhoto6UploadingGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelPhoto6UploadingGet);
                if((dirtyFlags & 0x30002000000000L) != 0) {
                    if(viewModelPhoto6UploadingGetSafeUnbox) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }

                // read safeUnbox(viewModel.photo6Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto6UploadingViewVISIBLEViewGONE = ((viewModelPhoto6UploadingGetSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.carNumber under local id 38, applied to carNumberText.
            if ((dirtyFlags & 0x30004000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carNumber
                        viewModelCarNumber = viewModel.carNumber;
                    }
                    updateRegistration(38, viewModelCarNumber);

                    if (viewModelCarNumber != null) {
                        // read viewModel.carNumber.get()
                        viewModelCarNumberGet = viewModelCarNumber.get();
                    }
            }
            // viewModel.photo8Uploading under local id 39 decides photo8ProgressText's visibility.
            if ((dirtyFlags & 0x30008000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo8Uploading
                        viewModelPhoto8Uploading = viewModel.photo8Uploading;
                    }
                    updateRegistration(39, viewModelPhoto8Uploading);

                    if (viewModelPhoto8Uploading != null) {
                        // read viewModel.photo8Uploading.get()
                        viewModelPhoto8UploadingGet = viewModelPhoto8Uploading.get();
                    }

                    // read safeUnbox(viewModel.photo8Uploading.get())
                    viewModelPhoto8UploadingGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelPhoto8UploadingGet);
                if((dirtyFlags & 0x30008000000000L) != 0) {
                    if(viewModelPhoto8UploadingGetSafeUnbox) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }

                // read safeUnbox(viewModel.photo8Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto8UploadingViewVISIBLEViewGONE = ((viewModelPhoto8UploadingGetSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.databaseAddOn under local id 40 decides databaseAddOnPanel's visibility.
            if ((dirtyFlags & 0x30010000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.databaseAddOn
                        viewModelDatabaseAddOn = viewModel.databaseAddOn;
                    }
                    updateRegistration(40, viewModelDatabaseAddOn);

                    if (viewModelDatabaseAddOn != null) {
                        // read viewModel.databaseAddOn.get()
                        viewModelDatabaseAddOnGet = viewModelDatabaseAddOn.get();
                    }

                // read safeUnbox(viewModel.databaseAddOn.get()) ? View.VISIBLE : View.GONE
                viewModelDatabaseAddOnViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelDatabaseAddOnGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo1Label under local id 41, applied to photo1LabelText.
            if ((dirtyFlags & 0x30020000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo1Label
                        viewModelPhoto1Label = viewModel.photo1Label;
                    }
                    updateRegistration(41, viewModelPhoto1Label);

                    if (viewModelPhoto1Label != null) {
                        // read viewModel.photo1Label.get()
                        viewModelPhoto1LabelGet = viewModelPhoto1Label.get();
                    }
            }
            // viewModel.photo1Uploading under local id 42 decides photo1ProgressText's visibility.
            if ((dirtyFlags & 0x30040000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo1Uploading
                        viewModelPhoto1Uploading = viewModel.photo1Uploading;
                    }
                    updateRegistration(42, viewModelPhoto1Uploading);

                    if (viewModelPhoto1Uploading != null) {
                        // read viewModel.photo1Uploading.get()
                        viewModelPhoto1UploadingGet = viewModelPhoto1Uploading.get();
                    }

                // read safeUnbox(viewModel.photo1Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto1UploadingViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelPhoto1UploadingGet)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo2Label under local id 43, applied to photo2LabelText.
            if ((dirtyFlags & 0x30080000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo2Label
                        viewModelPhoto2Label = viewModel.photo2Label;
                    }
                    updateRegistration(43, viewModelPhoto2Label);

                    if (viewModelPhoto2Label != null) {
                        // read viewModel.photo2Label.get()
                        viewModelPhoto2LabelGet = viewModelPhoto2Label.get();
                    }
            }
            // viewModel.photo1Progress under local id 44, applied to photo1ProgressText.
            if ((dirtyFlags & 0x30100000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo1Progress
                        viewModelPhoto1Progress = viewModel.photo1Progress;
                    }
                    updateRegistration(44, viewModelPhoto1Progress);

                    if (viewModelPhoto1Progress != null) {
                        // read viewModel.photo1Progress.get()
                        viewModelPhoto1ProgressGet = viewModelPhoto1Progress.get();
                    }
            }
            // viewModel.photo5Label under local id 45, applied to photo5LabelText.
            if ((dirtyFlags & 0x30200000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo5Label
                        viewModelPhoto5Label = viewModel.photo5Label;
                    }
                    updateRegistration(45, viewModelPhoto5Label);

                    if (viewModelPhoto5Label != null) {
                        // read viewModel.photo5Label.get()
                        viewModelPhoto5LabelGet = viewModelPhoto5Label.get();
                    }
            }
            // viewModel.photo2Path under local id 46 feeds imageTwelve.
            if ((dirtyFlags & 0x30400000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo2Path
                        viewModelPhoto2Path = viewModel.photo2Path;
                    }
                    updateRegistration(46, viewModelPhoto2Path);

                    if (viewModelPhoto2Path != null) {
                        // read viewModel.photo2Path.get()
                        viewModelPhoto2PathGet = viewModelPhoto2Path.get();
                    }

                // read viewModel.photo2Path.get() != null ? View.VISIBLE : View.GONE
                viewModelPhoto2PathViewVISIBLEViewGONE = (((viewModelPhoto2PathGet) != (null)) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo2Progress under local id 47, applied to photo2ProgressText.
            if ((dirtyFlags & 0x30800000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo2Progress
                        viewModelPhoto2Progress = viewModel.photo2Progress;
                    }
                    updateRegistration(47, viewModelPhoto2Progress);

                    if (viewModelPhoto2Progress != null) {
                        // read viewModel.photo2Progress.get()
                        viewModelPhoto2ProgressGet = viewModelPhoto2Progress.get();
                    }
            }
            // viewModel.photo10Uploading under local id 48 decides photo10ProgressText's
            // visibility.
            if ((dirtyFlags & 0x31000000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo10Uploading
                        viewModelPhoto10Uploading = viewModel.photo10Uploading;
                    }
                    updateRegistration(48, viewModelPhoto10Uploading);

                    if (viewModelPhoto10Uploading != null) {
                        // read viewModel.photo10Uploading.get()
                        viewModelPhoto10UploadingGet = viewModelPhoto10Uploading.get();
                    }

                    // read safeUnbox(viewModel.photo10Uploading.get())
                    viewModelPhoto10UploadingGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelPhoto10UploadingGet);
                if((dirtyFlags & 0x31000000000000L) != 0) {
                    if(viewModelPhoto10UploadingGetSafeUnbox) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }

                // read safeUnbox(viewModel.photo10Uploading.get()) ? View.VISIBLE : View.GONE
                viewModelPhoto10UploadingViewVISIBLEViewGONE = ((viewModelPhoto10UploadingGetSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            // viewModel.photo3Label under local id 49; the field bit and the two shared bits give
            // 0x32000000000000.
            if ((dirtyFlags & 0x32000000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo3Label
                        viewModelPhoto3Label = viewModel.photo3Label;
                    }
                    updateRegistration(49, viewModelPhoto3Label);

                    if (viewModelPhoto3Label != null) {
                        // read viewModel.photo3Label.get()
                        viewModelPhoto3LabelGet = viewModelPhoto3Label.get();
                    }
            }
            // viewModel.photo7Progress under local id 50, applied to photo7ProgressText.
            if ((dirtyFlags & 0x34000000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo7Progress
                        viewModelPhoto7Progress = viewModel.photo7Progress;
                    }
                    updateRegistration(50, viewModelPhoto7Progress);

                    if (viewModelPhoto7Progress != null) {
                        // read viewModel.photo7Progress.get()
                        viewModelPhoto7ProgressGet = viewModelPhoto7Progress.get();
                    }
            }
            // viewModel.addOnText is the last registration, local id 51, and its text goes to
            // addOnTextView.
            if ((dirtyFlags & 0x38000000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addOnText
                        viewModelAddOnText = viewModel.addOnText;
                    }
                    updateRegistration(51, viewModelAddOnText);

                    if (viewModelAddOnText != null) {
                        // read viewModel.addOnText.get()
                        viewModelAddOnTextGet = viewModelAddOnText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30000000040000L) != 0) {
            // Setters start here. After setViewModel, dirtyFlags holds bit 52, so this setter and
            // every later one except the watcher block run.
            this.menuButton.setVisibility(viewModelPhoto1EnabledViewVISIBLEViewGONE);
        }
        // Each image gets its visibility first and then the adapter call with 0 as the third
        // argument; the adapter receives the path even when it is null and the view has just been
        // made GONE.
        if ((dirtyFlags & 0x30000000400000L) != 0) {
            this.imageTwo.setVisibility(viewModelPhoto8PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageTwo, viewModelPhoto8PathGet, 0);
        }
        if ((dirtyFlags & 0x30000000000800L) != 0) {
            this.imageThree.setVisibility(viewModelPhoto11PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageThree, viewModelPhoto11PathGet, 0);
        }
        if ((dirtyFlags & 0x30000010000000L) != 0) {
            this.imageFour.setVisibility(viewModelPhoto5PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageFour, viewModelPhoto5PathGet, 0);
        }
        if ((dirtyFlags & 0x30000000020000L) != 0) {
            this.imageFive.setVisibility(viewModelPhoto4PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageFive, viewModelPhoto4PathGet, 0);
        }
        if ((dirtyFlags & 0x30000000001000L) != 0) {
            this.imageSix.setVisibility(viewModelPhoto9PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageSix, viewModelPhoto9PathGet, 0);
        }
        // imageSeven is the only image fed by photo1Path; menuButton above takes only a
        // visibility.
        if ((dirtyFlags & 0x30000000000400L) != 0) {
            this.imageSeven.setVisibility(viewModelPhoto1PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageSeven, viewModelPhoto1PathGet, 0);
        }
        if ((dirtyFlags & 0x30000800000000L) != 0) {
            this.imageEight.setVisibility(viewModelPhoto7PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageEight, viewModelPhoto7PathGet, 0);
        }
        if ((dirtyFlags & 0x30001000000000L) != 0) {
            this.imageNine.setVisibility(viewModelPhoto6PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageNine, viewModelPhoto6PathGet, 0);
        }
        if ((dirtyFlags & 0x30000200000000L) != 0) {
            this.imageTen.setVisibility(viewModelPhoto10PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageTen, viewModelPhoto10PathGet, 0);
        }
        if ((dirtyFlags & 0x30000000000080L) != 0) {
            this.imageEleven.setVisibility(viewModelPhoto3PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageEleven, viewModelPhoto3PathGet, 0);
        }
        if ((dirtyFlags & 0x30400000000000L) != 0) {
            this.imageTwelve.setVisibility(viewModelPhoto2PathViewVISIBLEViewGONE);
            ImageBindingAdapters.setImageUri(this.imageTwelve, viewModelPhoto2PathGet, 0);
        }
        // Label setters pass the string read above, which is null when the model or the field is
        // null.
        if ((dirtyFlags & 0x30080000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo2LabelText, viewModelPhoto2LabelGet);
        }
        if ((dirtyFlags & 0x30800000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo2ProgressText, viewModelPhoto2ProgressGet);
        }
        // Example: photo2Uploading set to false marks bit 0x2000, the block computes View.GONE and
        // photo2ProgressText is hidden, while its text stays as last set under bit 47.
        if ((dirtyFlags & 0x30000000002000L) != 0) {
            this.photo2ProgressText.setVisibility(viewModelPhoto2UploadingViewVISIBLEViewGONE);
        }
        // Only bit 53 attaches the watchers, so they go on in the constructor's invalidateAll pass
        // or a later invalidateAll. setViewModel's bit 52 does not re-attach them, and the
        // listeners look up this.viewModel on each edit anyway.
        if ((dirtyFlags & 0x20000000000000L) != 0) {

            // The before, on and after callbacks are null and only the inverse listener is
            // supplied, so each text change ends in onChange of the matching
            // photoNProgressListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo2ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo2ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo3ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo3ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo4ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo4ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(photo5ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo5ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo6ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo6ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo7ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo7ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo8ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo8ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo9ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo9ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo10ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo10ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo11ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo11ProgressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.photo1ProgressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, photo1ProgressListener);
        }
        // Bits 52 and 53 alone refresh the click commands. With a null model, every command here
        // is null and is still passed to the adapter.
        if ((dirtyFlags & 0x30000000000000L) != 0) {
            BindingAdapters.onClickCommand(this.photo3Row, viewModelPhoto3Command, false);
            BindingAdapters.onClickCommand(this.photo4Row, viewModelPhoto4Command, false);
            BindingAdapters.onClickCommand(this.photo5Row, viewModelPhoto5Command, false);
            BindingAdapters.onClickCommand(photo6Row, viewModelPhoto6Command, false);
            BindingAdapters.onClickCommand(firstActionPanel, viewModelFirstActionCommand, false);
            BindingAdapters.onClickCommand(photo7Row, viewModelPhoto7Command, false);
            BindingAdapters.onClickCommand(photo8Row, viewModelPhoto8Command, false);
            BindingAdapters.onClickCommand(secondActionPanel, viewModelSecondActionCommand, false);
            BindingAdapters.onClickCommand(photo9Row, viewModelPhoto9Command, false);
            BindingAdapters.onClickCommand(photo10Row, viewModelPhoto10Command, false);
            BindingAdapters.onClickCommand(this.photo1Row, viewModelPhoto1Command, false);
            BindingAdapters.onClickCommand(this.photo11Row, viewModelPhoto11Command, false);
            BindingAdapters.onClickCommand(this.actionButton, viewModelActionButtonCommand, false);
            BindingAdapters.onClickCommand(this.photo2Row, viewModelPhoto2Command, false);
        }
        // photo3LabelText uses mask 0x32000000000000, which is bit 49 plus the shared bits.
        if ((dirtyFlags & 0x32000000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo3LabelText, viewModelPhoto3LabelGet);
        }
        if ((dirtyFlags & 0x30000004000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo3ProgressText, viewModelPhoto3ProgressGet);
        }
        if ((dirtyFlags & 0x30000000004000L) != 0) {
            this.photo3ProgressText.setVisibility(viewModelPhoto3UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000000008000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo4LabelText, viewModelPhoto4LabelGet);
        }
        // carNumberText is set whenever bit 38, 52 or 53 is pending.
        if ((dirtyFlags & 0x30004000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carNumberText, viewModelCarNumberGet);
        }
        if ((dirtyFlags & 0x30000002000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo4ProgressText, viewModelPhoto4ProgressGet);
        }
        if ((dirtyFlags & 0x30000000080000L) != 0) {
            this.photo4ProgressText.setVisibility(viewModelPhoto4UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30200000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo5LabelText, viewModelPhoto5LabelGet);
        }
        if ((dirtyFlags & 0x30000020000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo5ProgressText, viewModelPhoto5ProgressGet);
        }
        if ((dirtyFlags & 0x30000008000000L) != 0) {
            this.photo5ProgressText.setVisibility(viewModelPhoto5UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000000200000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo6LabelText, viewModelPhoto6LabelGet);
        }
        if ((dirtyFlags & 0x30000000000020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo6ProgressText, viewModelPhoto6ProgressGet);
        }
        if ((dirtyFlags & 0x30002000000000L) != 0) {
            this.photo6ProgressText.setVisibility(viewModelPhoto6UploadingViewVISIBLEViewGONE);
        }
        // Example: photo7Enabled holding null unboxes to false, so photo7Card gets View.GONE.
        if ((dirtyFlags & 0x30000000000040L) != 0) {
            this.photo7Card.setVisibility(viewModelPhoto7EnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000000010000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo7LabelText, viewModelPhoto7LabelGet);
        }
        if ((dirtyFlags & 0x34000000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo7ProgressText, viewModelPhoto7ProgressGet);
        }
        if ((dirtyFlags & 0x30000000000008L) != 0) {
            this.photo7ProgressText.setVisibility(viewModelPhoto7UploadingViewVISIBLEViewGONE);
        }
        // addOnTitlePanel's visibility (bit 23) and addOnTextView's text (bit 51) are separate
        // bits, so the text keeps updating even while the panel is hidden.
        if ((dirtyFlags & 0x30000000800000L) != 0) {
            this.addOnTitlePanel.setVisibility(viewModelAddOnVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38000000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addOnTextView, viewModelAddOnTextGet);
        }
        if ((dirtyFlags & 0x30000000000100L) != 0) {
            // smallWheelAddOnPanel follows bit 8 only, alongside the shared bits.
            this.smallWheelAddOnPanel.setVisibility(viewModelSmallWheelAddOnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000000000004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo8LabelText, viewModelPhoto8LabelGet);
        }
        if ((dirtyFlags & 0x30000080000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo8ProgressText, viewModelPhoto8ProgressGet);
        }
        if ((dirtyFlags & 0x30008000000000L) != 0) {
            this.photo8ProgressText.setVisibility(viewModelPhoto8UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000400000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo9LabelText, viewModelPhoto9LabelGet);
        }
        if ((dirtyFlags & 0x30000001000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo9ProgressText, viewModelPhoto9ProgressGet);
        }
        if ((dirtyFlags & 0x30000000000001L) != 0) {
            this.photo9ProgressText.setVisibility(viewModelPhoto9UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30010000000000L) != 0) {
            // databaseAddOnPanel follows bit 40 only, alongside the shared bits.
            this.databaseAddOnPanel.setVisibility(viewModelDatabaseAddOnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000100000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo10LabelText, viewModelPhoto10LabelGet);
        }
        if ((dirtyFlags & 0x30000000000010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo10ProgressText, viewModelPhoto10ProgressGet);
        }
        // photo10ProgressText's visibility uses mask 0x31000000000000, which is bit 48 plus the
        // shared bits.
        if ((dirtyFlags & 0x31000000000000L) != 0) {
            this.photo10ProgressText.setVisibility(viewModelPhoto10UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000000000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo11LabelText, viewModelPhoto11LabelGet);
        }
        if ((dirtyFlags & 0x30000040000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo11ProgressText, viewModelPhoto11ProgressGet);
        }
        if ((dirtyFlags & 0x30000000000200L) != 0) {
            this.photo11ProgressText.setVisibility(viewModelPhoto11UploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000000100000L) != 0) {
            // actionButton is a TextView. Its text comes from actionButtonText and its click from
            // submitCommand, wired above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionButtonTextGet);
        }
        if ((dirtyFlags & 0x30020000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo1LabelText, viewModelPhoto1LabelGet);
        }
        if ((dirtyFlags & 0x30100000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photo1ProgressText, viewModelPhoto1ProgressGet);
        }
        // Last setter: photo1ProgressText is shown only while photo1Uploading holds true, using
        // bit 42 within mask 0x30040000000000.
        if ((dirtyFlags & 0x30040000000000L) != 0) {
            this.photo1ProgressText.setVisibility(viewModelPhoto1UploadingViewVISIBLEViewGONE);
        }
    }
}
