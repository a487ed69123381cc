/*
 * Declares three view references and a view-model slot for one layout, with static factories to
 * inflate that layout or bind an existing view. Every factory ends in ViewDataBinding with the
 * same layout resource id; the short overloads first fill in
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so the concrete subclass
 * decides whether setting a model triggers a rebind, while getViewModel only returns mViewModel.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.ui.me.feedback.FeedbackViewModel;

/**
 * This class holds all View objects for the corresponding layout resource file.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText feedbackInput;
    @NonNull
    public final ImageView screenshotImage;
    @NonNull
    public final View submitButton;
    @Bindable
    protected FeedbackViewModel mViewModel;

    /**
     * The three views arrive in a fixed order from the subclass and are assigned once.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText feedbackInput, ImageView screenshotImage, View submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackInput = feedbackInput;
        this.screenshotImage = screenshotImage;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

    /**
     * Returns null until a subclass's setViewModel has stored a model.
     */
    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent; the caller must add the returned root view.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding
            .<ActivityFeedbackBinding>inflateInternal(inflater, 2131492922, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater,
            2131492922
            , root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component, and casts the
     * result to this type.
     */
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedbackBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityFeedbackBinding) bind(component, view, 2131492922);
    }
}
