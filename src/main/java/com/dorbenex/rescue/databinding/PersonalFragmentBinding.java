/*
 * Declares the typed binding for the personal_fragment layout: two EditTexts, three ImageViews and
 * a LinearLayout exposed as public fields, plus a bindable PersonalViewModel slot held in a field
 * named vpViewModel. The public factories add the default binding component and pass through to
 * deprecated overloads. Those overloads give R.layout.personal_fragment to ViewDataBinding's
 * inflate and bind routines, which return the concrete subclass for that layout. Setting the model
 * goes through the abstract setVpViewModel, so the subclass decides how a new model is tracked and
 * how it triggers a rebind.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.authentication.personal.PersonalViewModel;

public abstract class PersonalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHandheld;

  @NonNull
  public final LinearLayout keyboardParent;

  /**
   * Null until setVpViewModel assigns it; getVpViewModel returns it unchanged.
   */
  @Bindable
  protected PersonalViewModel vpViewModel;

  /**
   * The six views are passed in by the concrete subclass from its mapped bindings array;
   * _localFieldCount sizes its observable registrations.
   */
  protected PersonalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etIdNumber, ImageView ivFront,
      ImageView ivBack, ImageView ivHandheld, LinearLayout keyboardParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etIdNumber = etIdNumber;
    this.ivFront = ivFront;
    this.ivBack = ivBack;
    this.ivHandheld = ivHandheld;
    this.keyboardParent = keyboardParent;
  }

  public abstract void setVpViewModel(@Nullable PersonalViewModel vpViewModel);

  @Nullable
  public PersonalViewModel getVpViewModel() {
    return vpViewModel;
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to this layout's concrete binding subclass and returns it typed as the abstract
    // binding.
    return ViewDataBinding.<PersonalFragmentBinding>inflateInternal(inflater, R.layout.personal_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<PersonalFragmentBinding>inflateInternal(inflater, R.layout.personal_fragment, null, false, component);
  }

  @Deprecated
  public static PersonalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from personal_fragment instead of
    // inflating a new one.
    return (PersonalFragmentBinding)bind(component, view, R.layout.personal_fragment);
  }
}
