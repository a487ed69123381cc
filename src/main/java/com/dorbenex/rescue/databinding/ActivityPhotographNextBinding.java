/*
 * Exposes the two photo images, the content layout and the toolbar view of
 * activity_photograph_next, together with a bindable PhotographNextViewModel. The static inflate
 * and bind overloads differ only in whether a parent and a component are supplied. All of them
 * pass R.layout.activity_photograph_next to ViewDataBinding, and the subclass that this produces
 * fills the fields through the constructor and implements setViewModel.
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

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextViewModel;

/**
 * Base type for activity_photograph_next bindings: the destination (or empty-run) photo, the
 * work-order photo, the content layout and the status-bar spacer (toolbar), plus the view model.
 */
public abstract class ActivityPhotographNextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView destinationPhotoImage;

  @NonNull
  public final ImageView orderPhotoImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View toolbar;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it is null
   * before the first set.
   */
  @Bindable
  protected PhotographNextViewModel mViewModel;

  /**
   * The four views are stored as received, and _localFieldCount, the number of observable slots,
   * is passed straight to ViewDataBinding.
   */
  protected ActivityPhotographNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView destinationPhotoImage, ImageView orderPhotoImage, LinearLayout contentLayout,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destinationPhotoImage = destinationPhotoImage;
    this.orderPhotoImage = orderPhotoImage;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PhotographNextViewModel viewModel);

  @Nullable
  public PhotographNextViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityPhotographNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotographNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotographNextBinding>inflateInternal(inflater, R.layout.activity_photograph_next, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the root view
   * itself.
   */
  @NonNull
  public static ActivityPhotographNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotographNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotographNextBinding>inflateInternal(inflater, R.layout.activity_photograph_next, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout instead of inflating a new one.
   */
  public static ActivityPhotographNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotographNextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhotographNextBinding)bind(component, view, R.layout.activity_photograph_next);
  }
}
