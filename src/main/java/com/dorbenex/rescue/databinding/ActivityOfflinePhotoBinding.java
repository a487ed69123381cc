/*
 * Gives typed access to the views of the offline photo layout and holds its view model. Each
 * static factory either inflates that layout or wraps a view already inflated from it. The short
 * overloads supply the library's default binding component and call the deprecated ones, which
 * pass the layout literal to the base class. A concrete subclass passes the views into the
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

import com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoViewModel;

/**
 * Typed handle on the offline photo layout: seven photo slots, their container and the title
 * (status-bar) layout, plus the view model.
 */
public abstract class ActivityOfflinePhotoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView firstPhoto;

  @NonNull
  public final ImageView secondPhoto;

  @NonNull
  public final ImageView thirdPhoto;

  @NonNull
  public final ImageView fourthPhoto;

  @NonNull
  public final ImageView fifthPhoto;

  @NonNull
  public final ImageView sixthPhoto;

  @NonNull
  public final ImageView seventhPhoto;

  @NonNull
  public final LinearLayout photoContainer;

  @NonNull
  public final View titleLayout;

  /**
   * Set only by the subclass; getViewModel returns null until a model is supplied.
   */
  @Bindable
  protected OfflinePhotoViewModel viewModel;

  protected ActivityOfflinePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstPhoto, ImageView secondPhoto, ImageView thirdPhoto, ImageView fourthPhoto,
      ImageView fifthPhoto, ImageView sixthPhoto, ImageView seventhPhoto,
      LinearLayout photoContainer, View titleLayout) {
    // The base class receives the component, root and observed-field count first. The view fields
    // are then assigned exactly once and stay final.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPhoto = firstPhoto;
    this.secondPhoto = secondPhoto;
    this.thirdPhoto = thirdPhoto;
    this.fourthPhoto = fourthPhoto;
    this.fifthPhoto = fifthPhoto;
    this.sixthPhoto = sixthPhoto;
    this.seventhPhoto = seventhPhoto;
    this.photoContainer = photoContainer;
    this.titleLayout = titleLayout;
  }

  /**
   * Subclasses store the model and schedule a rebind; null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable OfflinePhotoViewModel viewModel);

  @Nullable
  public OfflinePhotoViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityOfflinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfflinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload and bind share this literal; if they differed, a binding could wrap
    // views from a different layout.
    return ActivityOfflinePhotoBinding.<ActivityOfflinePhotoBinding>inflateInternal(inflater, 2131492927, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false yields a detached tree, so the caller must add
    // getRoot() to a parent itself.
    return ActivityOfflinePhotoBinding.<ActivityOfflinePhotoBinding>inflateInternal(inflater, 2131492927, null, false, bindingComponent);
  }

  public static ActivityOfflinePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflinePhotoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from this same layout; a view from another layout would not
    // give this binding type.
    return (ActivityOfflinePhotoBinding)bind(bindingComponent, view, 2131492927);
  }
}
