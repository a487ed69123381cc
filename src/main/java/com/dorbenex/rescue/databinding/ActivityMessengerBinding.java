/*
 * Declares typed view fields and a view-model slot for the messenger layout. It also offers static
 * factories that either inflate that layout or wrap a view already inflated from it. The short
 * overloads fill in the library's default binding component and delegate to the deprecated ones,
 * which pass the layout literal to the base class. A concrete subclass supplies the views to the
 * constructor and implements setViewModel.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.ui.me.messenger.MessengerViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class ActivityMessengerBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout messengerContainer;

  @NonNull
  public final ImageView messengerImage;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final View placeholderView;

  /**
   * Kept for the subclass to fill; getViewModel returns null until a model is set.
   */
  @Bindable
  protected MessengerViewModel viewModel;

  protected ActivityMessengerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout messengerContainer, ImageView messengerImage,
      TwinklingRefreshLayout refreshLayout, View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messengerContainer = messengerContainer;
    this.messengerImage = messengerImage;
    this.refreshLayout = refreshLayout;
    this.placeholderView = placeholderView;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable MessengerViewModel viewModel);

  @Nullable
  public MessengerViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both inflate paths and bind use this same literal; if one differed, a binding could wrap
    // views from another layout.
    return ActivityMessengerBinding.<ActivityMessengerBinding>inflateInternal(inflater, 2131492926, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned tree is detached, so the caller must
    // add getRoot() to a parent.
    return ActivityMessengerBinding.<ActivityMessengerBinding>inflateInternal(inflater, 2131492926, null, false, bindingComponent);
  }

  public static ActivityMessengerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessengerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout; any other view would not produce
    // this binding type.
    return (ActivityMessengerBinding)bind(bindingComponent, view, 2131492926);
  }
}
