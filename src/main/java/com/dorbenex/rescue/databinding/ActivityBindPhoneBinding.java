/*
 * Holds the six view references of activity_bind_phone and the viewModel variable; the concrete
 * setViewModel and the binding logic live in ActivityBindPhoneBindingImpl. Each inflate overload
 * inflates R.layout.activity_bind_phone through inflateInternal, while bind wraps a view that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.login.bindphone.BindPhoneViewModel;

/**
 * Views and the viewModel variable of activity_bind_phone. sendCodeButton is the bottom button
 * that sends phone and code to bind; sendCodeText asks for the SMS code.
 */
public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  /**
   * Carries no binding expression; it is exposed only so screens can reach it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText userNameInput;

  @NonNull
  public final EditText verificationCodeInput;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView sendCodeButton;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was last set, including null.
   */
  @Bindable
  protected BindPhoneViewModel viewModel;

  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, EditText userNameInput, EditText verificationCodeInput, TextView sendCodeText,
      TextView countdownText, TextView sendCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.userNameInput = userNameInput;
    this.verificationCodeInput = verificationCodeInput;
    this.sendCodeText = sendCodeText;
    this.countdownText = countdownText;
    this.sendCodeButton = sendCodeButton;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);

  @Nullable
  public BindPhoneViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved against one until
    // the caller adds it.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view and layout id to this type.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
