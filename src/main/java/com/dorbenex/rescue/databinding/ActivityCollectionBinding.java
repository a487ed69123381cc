/*
 * Holds the back image, divider and title views of activity_collection together with the
 * CollectionViewModel slot, and offers the static inflate and bind factories for that layout. The
 * factories without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. Those call into ViewDataBinding with R.layout.activity_collection. The subclass
 * fills the final view fields through the protected constructor and implements setViewModel.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.order.collection.CollectionViewModel;

/**
 * Binding for activity_collection: the pay QR (backImage), the title that re-checks payment when
 * tapped, and the view moved down by the status-bar height. No expression reads the view model.
 */
public abstract class ActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected CollectionViewModel mViewModel;

  /**
   * The parameter order here (backImage, divider, titleText) differs from the slot order, so the
   * subclass's casts must follow this list and not the slot indices.
   */
  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.divider = divider;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable CollectionViewModel viewModel);

  @Nullable
  public CollectionViewModel getViewModel() {
    // Null until setViewModel has stored a value; the subclass writes mViewModel directly.
    return mViewModel;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  public static ActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding that the runtime returns; the view must be the root of
    // activity_collection.
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}
