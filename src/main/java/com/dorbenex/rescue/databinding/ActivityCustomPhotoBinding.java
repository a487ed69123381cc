/*
 * Declares the view references and the view-model slot for one layout, plus static factories that
 * inflate that layout or bind an existing view to it. The short inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads that take a component.
 * Those hand the work to ViewDataBinding with the same layout resource id in every call and cast
 * the concrete binding it builds to this type. setViewModel is left to that subclass, and
 * getViewModel reads back the mViewModel it stores.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.ui.order.photograph.custom.CustomPhotViewModel;

/**
 * This class holds all View objects for the corresponding layout resource file.
 */
public abstract class ActivityCustomPhotoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cameraLayout;
    @NonNull
    public final ImageView takePhotoButton;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final LinearLayout mongolianLayer;
    @NonNull
    public final ImageView flashButton;
    @NonNull
    public final View saveButton;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView hintText;
    @Bindable
    protected CustomPhotViewModel mViewModel;

    /**
     * Subclasses must pass views in exactly this parameter order. Each reference is assigned once
     * here and is final from then on.
     */
    protected ActivityCustomPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout cameraLayout, ImageView takePhotoButton, ImageView cancelButton,
        LinearLayout mongolianLayer, ImageView flashButton, View saveButton, TextView tipText,
        TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraLayout = cameraLayout;
        this.takePhotoButton = takePhotoButton;
        this.cancelButton = cancelButton;
        this.mongolianLayer = mongolianLayer;
        this.flashButton = flashButton;
        this.saveButton = saveButton;
        this.tipText = tipText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable CustomPhotViewModel viewModel);

    @Nullable
    public CustomPhotViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCustomPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view itself.
     */
    @NonNull
    public static ActivityCustomPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding
            .<ActivityCustomPhotoBinding>inflateInternal(inflater, 2131492919,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCustomPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
            .<ActivityCustomPhotoBinding>inflateInternal(inflater, 2131492919,
                root, attachToRoot, component);
    }

    /**
     * Uses the default component; the overload below casts the generic bind result to this type.
     */
    public static ActivityCustomPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomPhotoBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityCustomPhotoBinding) bind(component, view, 2131492919);
    }
}
