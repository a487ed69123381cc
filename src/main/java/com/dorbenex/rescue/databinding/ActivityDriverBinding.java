/*
 * Declares twelve view references and a view-model slot for one layout, plus static factories that
 * inflate that layout or bind an existing view to it. The short overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take a
 * component. Those pass the same layout resource id to ViewDataBinding and cast the returned
 * binding to this type. A concrete subclass must implement setViewModel and store the model in
 * mViewModel, which getViewModel returns as is.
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

import com.dorbenex.rescue.ui.me.authentication.driver.DriverViewModel;

/**
 * This class holds all View objects for the corresponding layout resource file.
 */
public abstract class ActivityDriverBinding extends ViewDataBinding {
    @NonNull
    public final EditText idNumberInput;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView frontImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView handImage;
    @NonNull
    public final ImageView cardFrontImage;
    @NonNull
    public final ImageView cardBackImage;
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final LinearLayout frontLayout;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final View divider;
    /**
     * Set only through the subclass's setViewModel and null until then, so getViewModel may return
     * null.
     */
    @Bindable
    protected DriverViewModel mViewModel;

    /**
     * Subclasses supply the twelve views in this exact order. A swapped argument of the same type,
     * such as two ImageViews, would compile but would attach the wrong view to a field.
     */
    protected ActivityDriverBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText idNumberInput, ImageView backImage, ImageView frontImage, ImageView avatarImage,
        ImageView handImage, ImageView cardFrontImage, ImageView cardBackImage, ImageView addImage,
        LinearLayout frontLayout, LinearLayout backLayout, ImageView deleteImage, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idNumberInput = idNumberInput;
        this.backImage = backImage;
        this.frontImage = frontImage;
        this.avatarImage = avatarImage;
        this.handImage = handImage;
        this.cardFrontImage = cardFrontImage;
        this.cardBackImage = cardBackImage;
        this.addImage = addImage;
        this.frontLayout = frontLayout;
        this.backLayout = backLayout;
        this.deleteImage = deleteImage;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable DriverViewModel viewModel);

    @Nullable
    public DriverViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passing true for attachToRoot adds the inflated view to root, which must then be non-null.
     */
    @NonNull
    public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the root view.
     */
    @NonNull
    public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding
            .<ActivityDriverBinding>inflateInternal(inflater, 2131492920, null, false,
                component);
    }

    @Deprecated
    @NonNull
    public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDriverBinding>inflateInternal(inflater,
            2131492920
            , root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ActivityDriverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDriverBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The generic bind result is cast to this type, so the view must come from the layout with
        // this id.
        return (ActivityDriverBinding) bind(component, view, 2131492920);
    }
}
