/*
 * Builds a fragment's screen in two steps. onCreateView inflates the layout id given by
 * initContentView, and onViewCreated gets the view model, either the subclass's or a
 * fragment-scoped default whose class BaseActivity.viewModelClass resolves. It then routes that
 * view model's dialog, navigation and finish events through uiHost, using the view's lifecycle.
 * The loading dialog is held here, reused across requests, and dismissed and dropped when the view
 * goes away.
 */
package me.dorbenex.rescue.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProviders;

import unnamed.Messenger;

/**
 * Base of the data-binding fragments, like BaseActivity: onCreateView inflates {@code binding};
 * onViewCreated creates {@code viewModel}, binds it as variable initVariableId, hooks up its UI
 * requests, then runs initView, initData and initViewObservable.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    public V binding;
    public VM viewModel;

    private ProgressDialog dialog;

    /**
     * Lets BaseActivity's shared observers act on this fragment. hostActivity can be null once the
     * fragment is detached.
     */
    private final BaseActivity.UiHost uiHost = new BaseActivity.UiHost() {
        @Override
        public Activity hostActivity() {
            return getActivity();
        }

        @Override
        public void showLoading(boolean force) {
            BaseFragment.this.showLoading(force);
        }

        @Override
        public void dismissDialog() {
            BaseFragment.this.dismissDialog();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        // The id must match a variable declared in the layout, or setVariable binds nothing.
        binding.setVariable(initVariableId(), viewModel);
        // Uses the view's lifecycle, so the layout's LiveData bindings stop when the view is
        // destroyed, even if the fragment lives on in the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (viewModel instanceof LifecycleObserver) {
            // Added on the fragment lifecycle and removed in onDestroyView. Each new view adds it
            // again, so it is never registered twice.
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        // Observed with the view lifecycle, so each recreated view gets fresh observers and the
        // old ones are released.
        BaseActivity.registerUIChangeObservers(viewModel, getViewLifecycleOwner(), uiHost);
        initView();
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().removeObserver((LifecycleObserver) viewModel);
        }
        // Dismisses before dropping the reference so the dialog window does not outlive the view.
        // The next showLoading starts from null.
        dismissDialog();
        dialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * The fragment's view model; null lets the base create it with the default factory.
     */
    public VM initViewModel() {
        return null;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> cls = BaseActivity.viewModelClass(getClass(), BaseFragment.class);
        // Scoped to this fragment, so the same view model survives view recreation and
        // configuration changes.
        return (VM) ViewModelProviders.of(this).get((Class<BaseViewModel>) cls);
    }

    /**
     * Shows the loading dialog (back closes it).
     */
    public void showDialog() {
        showLoading(false);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showLoading(boolean force) {
        Activity activity = getActivity();
        // A finishing or destroyed activity cannot show a dialog, so the request is dropped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The current dialog is handed in and the returned one kept, so repeated requests can
        // reuse a single dialog.
        dialog = BaseActivity.showProgress(activity, dialog, force);
    }
}
