/*
 * Declares the abstract binding for the enterprise_fragment layout, exposing two EditTexts, a
 * content LinearLayout and a bindable vpViewModel. Every static inflate and bind overload ends in
 * inflateInternal or bind with R.layout.enterprise_fragment; the shorter overloads fill in
 * DataBindingUtil's default component. A concrete subclass supplies setVpViewModel and the actual
 * binding logic.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.authentication.enterprise.EnterpriseViewModel;

public abstract class EnterpriseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText companyNameEdit;

  @NonNull
  public final EditText creditCodeEdit;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The subclass setter stores the model here, so getVpViewModel returns null until a model is
   * set.
   */
  @Bindable
  protected EnterpriseViewModel vpViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected EnterpriseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText companyNameEdit, EditText creditCodeEdit, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyNameEdit = companyNameEdit;
    this.creditCodeEdit = creditCodeEdit;
    this.contentLayout = contentLayout;
  }

  public abstract void setVpViewModel(@Nullable EnterpriseViewModel vpViewModel);

  @Nullable
  public EnterpriseViewModel getVpViewModel() {
    return vpViewModel;
  }

  @NonNull
  public static EnterpriseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnterpriseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. root may be null, in which
    // case nothing is attached.
    return ViewDataBinding.<EnterpriseFragmentBinding>inflateInternal(inflater, R.layout.enterprise_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EnterpriseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnterpriseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and the view is not attached, so no parent layout params are applied to
    // the inflated root.
    return ViewDataBinding.<EnterpriseFragmentBinding>inflateInternal(inflater, R.layout.enterprise_fragment, null, false, component);
  }

  public static EnterpriseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterpriseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from enterprise_fragment.
    return (EnterpriseFragmentBinding)bind(component, view, R.layout.enterprise_fragment);
  }
}
