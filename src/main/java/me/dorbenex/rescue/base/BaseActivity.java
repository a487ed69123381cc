package me.dorbenex.rescue.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import unnamed.Messenger;

/**
 * Base of the data-binding screens. onCreate runs: initParam, inflate the layout into
 * {@code binding}, create {@code viewModel} (initViewModel, or by default from the VM type
 * argument), bind it as variable initVariableId, hook up the view model's UI requests, then
 * initView, initData and initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    public V binding;
    public VM viewModel;

    private ProgressDialog dialog;
    /** target view -> the empty state shown in its place (see showEmptyLayout). */
    private final Map<View, EmptyState> emptyStates = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.setApplication(getApplication());
        AppHelper.getAppManager().addActivity(this);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        registerUIChangeObservers(viewModel, this, uiHost);
        initView();
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppHelper.getAppManager().removeActivity(this);
        Messenger.getDefault().unregister(this);
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().removeObserver((LifecycleObserver) viewModel);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * The screen's view model; null lets the base create it with the default factory.
     */
    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> cls = viewModelClass(getClass(), BaseActivity.class);
        return (VM) ViewModelProviders.of(this).get((Class<BaseViewModel>) cls);
    }

    /**
     * The VM type argument (the second one) given to base somewhere above cls; BaseViewModel if
     * it cannot be found.
     */
    static Class<?> viewModelClass(Class<?> cls, Class<?> base) {
        while (cls != null && cls != base) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class) {
                    return (Class<?>) args[1];
                }
                break;
            }
            cls = cls.getSuperclass();
        }
        return BaseViewModel.class;
    }

    /**
     * Carries out the view model's UI requests while owner is active.
     */
    static void registerUIChangeObservers(BaseViewModel<?> viewModel, LifecycleOwner owner, final UiHost host) {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.dialogEvent.observe(owner, state -> {
            if (state == null || state == BaseViewModel.UIChangeLiveData.DIALOG_DISMISS) {
                host.dismissDialog();
            } else {
                host.showLoading(state == BaseViewModel.UIChangeLiveData.DIALOG_FORCE);
            }
        });
        uc.startActivityEvent.observe(owner, intent -> {
            Activity activity = host.hostActivity();
            if (intent != null && activity != null) {
                activity.startActivity(intent);
            }
        });
        uc.finishEvent.observe(owner, v -> {
            Activity activity = host.hostActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        uc.onBackPressedEvent.observe(owner, v -> {
            Activity activity = host.hostActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /** What registerUIChangeObservers needs from an activity or fragment. */
    interface UiHost {
        Activity hostActivity();

        void showLoading(boolean force);

        void dismissDialog();
    }

    private final UiHost uiHost = new UiHost() {
        @Override
        public Activity hostActivity() {
            return BaseActivity.this;
        }

        @Override
        public void showLoading(boolean force) {
            BaseActivity.this.showLoading(force);
        }

        @Override
        public void dismissDialog() {
            BaseActivity.this.dismissDialog();
        }
    };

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
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialog = showProgress(this, dialog, force);
    }

    /**
     * Shows dialog (created on first use) as a loading dialog. A forced one cannot be closed by
     * the user; an unforced request leaves a forced dialog as it is.
     */
    static ProgressDialog showProgress(Context context, ProgressDialog dialog, boolean force) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (dialog.isShowing()) {
            if (force) {
                dialog.setCancelable(false);
            }
        } else {
            dialog.setCancelable(!force);
            dialog.show();
        }
        return dialog;
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Shows msg with image on top of it in place of target, until a list inside target gets rows
     * again.
     */
    public void showEmptyLayout(View target, String msg, int imageRes) {
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        EmptyState state = emptyStates.get(target);
        if (state == null) {
            state = new EmptyState(target, new TextView(this));
            TextView emptyView = state.emptyView;
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setTextColor(Color.parseColor("#999999"));
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            emptyView.setCompoundDrawablePadding(dp(12));
            ViewGroup parent = (ViewGroup) target.getParent();
            parent.addView(emptyView, parent.indexOfChild(target), copyLayoutParams(target.getLayoutParams()));
            emptyStates.put(target, state);
        }
        state.emptyView.setText(msg);
        Drawable image = null;
        if (imageRes != 0) {
            try {
                image = ContextCompat.getDrawable(this, imageRes);
            } catch (RuntimeException e) {
                // A missing image leaves just the text.
            }
        }
        state.emptyView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        state.emptyView.setVisibility(View.VISIBLE);
        target.setVisibility(View.GONE);
        state.showing = true;
        state.watchForRows();
    }

    /**
     * An empty view standing in for a target. When the first list inside the target gets rows
     * again (e.g. from a later load), the target comes back.
     */
    private static final class EmptyState extends RecyclerView.AdapterDataObserver {
        final View target;
        final TextView emptyView;
        RecyclerView.Adapter<?> watched;
        boolean showing;

        EmptyState(View target, TextView emptyView) {
            this.target = target;
            this.emptyView = emptyView;
        }

        void watchForRows() {
            RecyclerView list = findList(target);
            RecyclerView.Adapter<?> adapter = list == null ? null : list.getAdapter();
            if (adapter != watched) {
                if (watched != null) {
                    watched.unregisterAdapterDataObserver(this);
                }
                watched = adapter;
                if (adapter != null) {
                    adapter.registerAdapterDataObserver(this);
                }
            }
            check();
        }

        @Override
        public void onChanged() {
            check();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            check();
        }

        private void check() {
            if (showing && watched != null && watched.getItemCount() > 0) {
                showing = false;
                emptyView.setVisibility(View.GONE);
                target.setVisibility(View.VISIBLE);
            }
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A copy of params (same class when it has a copy constructor), so the empty view takes the
     * target's place without sharing its params object.
     */
    private static ViewGroup.LayoutParams copyLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        try {
            return params.getClass().getConstructor(params.getClass()).newInstance(params);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return params instanceof ViewGroup.MarginLayoutParams
                    ? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params)
                    : new ViewGroup.LayoutParams(params);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
