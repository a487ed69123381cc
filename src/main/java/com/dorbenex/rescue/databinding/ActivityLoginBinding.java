/*
 * Declares the eleven view handles of activity_login, from statusView and the phone and code
 * inputs through agreementCheckBox to wxLoginButton, together with the LoginViewModel slot and the
 * static factories for that layout. A subclass hands every view in through the protected
 * constructor in one fixed order and implements setViewModel, while getViewModel just returns the
 * stored field. The inflate overloads inflate R.layout.activity_login and the bind overloads wrap
 * a tree that already exists. Each overload forwards DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.login.LoginViewModel;
import com.dorbenex.rescue.view.SmoothCheckBox;

/**
 * Views and the viewModel variable of activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final View statusView;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final LinearLayout agreementLayout;

  /**
   * SmoothCheckBox is the project's own view class; it is exposed here, but no binding expression
   * in ActivityLoginBindingImpl writes to it.
   */
  @NonNull
  public final SmoothCheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView wxLoginButton;

  /**
   * Protected and not final, so the subclass can assign it in setViewModel and read it in its
   * listeners and in executeBindings.
   */
  @Bindable
  protected LoginViewModel viewModel;

  /**
   * The eleven view parameters must arrive in this order; the subclass casts each one from its
   * mapped index, so reordering them here would put views in the wrong fields or fail a cast.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView, EditText phoneEdit, EditText codeEdit, TextView sendCodeText,
      TextView countdownText, TextView loginButton, LinearLayout agreementLayout,
      SmoothCheckBox agreementCheckBox, TextView agreementText, TextView privacyText,
      TextView wxLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.sendCodeText = sendCodeText;
    this.countdownText = countdownText;
    this.loginButton = loginButton;
    this.agreementLayout = agreementLayout;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementText = agreementText;
    this.privacyText = privacyText;
    this.wxLoginButton = wxLoginButton;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the abstract type; callers reach the views through its public final fields.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Binds a tree already inflated from activity_login; the cast in the overload below depends on
   * that layout.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
