/*
 * Declares the typed handle for the activity_perfect layout: a public reference for each view the
 * screen code or the subclass needs, including one tile, label and check-mark view per service
 * type, plus a bindable PerfectViewModel slot. The constructor only stores the views it is handed;
 * ActivityPerfectBindingImpl supplies them from its bindings array in the same order. Every
 * inflate and bind overload ends in inflateInternal or bind with R.layout.activity_perfect. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.perfect.PerfectViewModel;

/**
 * Binding for activity_perfect. Each service type has a tile (typeLayout), its label (typeText)
 * and a check mark (typeCheck), named by the type code; Minus1 and Minus2 stand for -1 and -2.
 */
public abstract class ActivityPerfectBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass passes it from bindings slot 0.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Found by id and given no expression in executeBindings.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the licence plate input; like the type tiles it is found by id and gets no expression.
   */
  @NonNull
  public final LinearLayout keyboardContainer;

  /**
   * Bound both ways: executeBindings writes viewModel.licensePlate into it, and a text watcher
   * writes typed text back.
   */
  @NonNull
  public final EditText keyboardEdit;

  /**
   * Tile, label and check mark for type 1; the binding only holds these views and sets nothing on
   * them, and each group below follows the same pattern.
   */
  @NonNull
  public final FrameLayout typeLayout1;

  @NonNull
  public final TextView typeText1;

  @NonNull
  public final ImageView typeCheck1;

  @NonNull
  public final FrameLayout typeLayout2;

  @NonNull
  public final TextView typeText2;

  @NonNull
  public final ImageView typeCheck2;

  @NonNull
  public final FrameLayout typeLayout3;

  @NonNull
  public final TextView typeText3;

  @NonNull
  public final ImageView typeCheck3;

  @NonNull
  public final FrameLayout typeLayout4;

  @NonNull
  public final TextView typeText4;

  @NonNull
  public final ImageView typeCheck4;

  @NonNull
  public final FrameLayout typeLayout5;

  @NonNull
  public final TextView typeText5;

  @NonNull
  public final ImageView typeCheck5;

  /**
   * After code 5 the tile groups continue with code 7.
   */
  @NonNull
  public final FrameLayout typeLayout7;

  @NonNull
  public final TextView typeText7;

  @NonNull
  public final ImageView typeCheck7;

  @NonNull
  public final FrameLayout typeLayout8;

  @NonNull
  public final TextView typeText8;

  @NonNull
  public final ImageView typeCheck8;

  @NonNull
  public final FrameLayout typeLayout9;

  @NonNull
  public final TextView typeText9;

  @NonNull
  public final ImageView typeCheck9;

  @NonNull
  public final FrameLayout typeLayout10;

  @NonNull
  public final TextView typeText10;

  @NonNull
  public final ImageView typeCheck10;

  @NonNull
  public final FrameLayout typeLayout11;

  @NonNull
  public final TextView typeText11;

  @NonNull
  public final ImageView typeCheck11;

  @NonNull
  public final FrameLayout typeLayoutMinus1;

  @NonNull
  public final TextView typeTextMinus1;

  @NonNull
  public final ImageView typeCheckMinus1;

  @NonNull
  public final FrameLayout typeLayoutMinus2;

  @NonNull
  public final TextView typeTextMinus2;

  @NonNull
  public final ImageView typeCheckMinus2;

  /**
   * Set only through the subclass's setViewModel and null until then; while it is null the inverse
   * text listeners write nothing.
   */
  @Bindable
  protected PerfectViewModel viewModel;

  /**
   * Parameter order matches field order. The subclass passes bindings slots 0, 5, 6, 7 and 3, then
   * 8 to 43 in sequence, so a reordering must be made in both places.
   */
  protected ActivityPerfectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout,
      View titleBar,
      ImageView backButton,
      LinearLayout keyboardContainer,
      EditText keyboardEdit,
      FrameLayout typeLayout1,
      TextView typeText1,
      ImageView typeCheck1,
      FrameLayout typeLayout2,
      TextView typeText2,
      ImageView typeCheck2,
      FrameLayout typeLayout3,
      TextView typeText3,
      ImageView typeCheck3,
      FrameLayout typeLayout4,
      TextView typeText4,
      ImageView typeCheck4,
      FrameLayout typeLayout5,
      TextView typeText5,
      ImageView typeCheck5,
      FrameLayout typeLayout7,
      TextView typeText7,
      ImageView typeCheck7,
      FrameLayout typeLayout8,
      TextView typeText8,
      ImageView typeCheck8,
      FrameLayout typeLayout9,
      TextView typeText9,
      ImageView typeCheck9,
      FrameLayout typeLayout10,
      TextView typeText10,
      ImageView typeCheck10,
      FrameLayout typeLayout11,
      TextView typeText11,
      ImageView typeCheck11,
      FrameLayout typeLayoutMinus1,
      TextView typeTextMinus1,
      ImageView typeCheckMinus1,
      FrameLayout typeLayoutMinus2,
      TextView typeTextMinus2,
      ImageView typeCheckMinus2) {
    // The subclass passes 4 here, one per observed ObservableField.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.keyboardContainer = keyboardContainer;
    this.keyboardEdit = keyboardEdit;
    this.typeLayout1 = typeLayout1;
    this.typeText1 = typeText1;
    this.typeCheck1 = typeCheck1;
    this.typeLayout2 = typeLayout2;
    this.typeText2 = typeText2;
    this.typeCheck2 = typeCheck2;
    this.typeLayout3 = typeLayout3;
    this.typeText3 = typeText3;
    this.typeCheck3 = typeCheck3;
    this.typeLayout4 = typeLayout4;
    this.typeText4 = typeText4;
    this.typeCheck4 = typeCheck4;
    this.typeLayout5 = typeLayout5;
    this.typeText5 = typeText5;
    this.typeCheck5 = typeCheck5;
    this.typeLayout7 = typeLayout7;
    this.typeText7 = typeText7;
    this.typeCheck7 = typeCheck7;
    this.typeLayout8 = typeLayout8;
    this.typeText8 = typeText8;
    this.typeCheck8 = typeCheck8;
    this.typeLayout9 = typeLayout9;
    this.typeText9 = typeText9;
    this.typeCheck9 = typeCheck9;
    this.typeLayout10 = typeLayout10;
    this.typeText10 = typeText10;
    this.typeCheck10 = typeCheck10;
    this.typeLayout11 = typeLayout11;
    this.typeText11 = typeText11;
    this.typeCheck11 = typeCheck11;
    this.typeLayoutMinus1 = typeLayoutMinus1;
    this.typeTextMinus1 = typeTextMinus1;
    this.typeCheckMinus1 = typeCheckMinus1;
    this.typeLayoutMinus2 = typeLayoutMinus2;
    this.typeTextMinus2 = typeTextMinus2;
    this.typeCheckMinus2 = typeCheckMinus2;
  }

  /**
   * Implemented by the subclass, which stores the value, sets its view-model dirty bit and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable PerfectViewModel viewModel);

  @Nullable
  public PerfectViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityPerfectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPerfectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is inflated into root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPerfectBinding>inflateInternal(inflater, R.layout.activity_perfect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerfectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPerfectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root: the layout is inflated detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityPerfectBinding>inflateInternal(inflater, R.layout.activity_perfect, null, false, component);
  }

  public static ActivityPerfectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerfectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding created for R.layout.activity_perfect.
    return (ActivityPerfectBinding)bind(component, view, R.layout.activity_perfect);
  }
}
