// Stand-in for XPopup (com.lxj.xpopup): not served on Maven Central; written from the app's calls.
package com.lxj.xpopup.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup drawn over its activity. The popup itself is a full-size overlay added to the activity
 * window's decor view (dimmed when hasShadowBg); it holds one container, placed by the subclass
 * (centre, bottom, full screen, next to an anchor), into which getImplLayoutId() is inflated.
 * onCreate() runs once after that inflation, before the first show. dismiss() removes the overlay
 * and calls onDismiss(); onDestroy() follows on dismiss when isDestroyOnDismiss, otherwise when the
 * activity is destroyed. A destroyed popup is built again (and onCreate() called again) if shown.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final String TAG = "BasePopupView";
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the popup's own content; its placement comes from createPopupContainerLayoutParams(). */
    protected FrameLayout popupContainer;

    private boolean created;
    private boolean showing;
    private Activity hostActivity;
    private OnBackPressedCallback backCallback;
    private LifecycleEventObserver lifecycleObserver;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout inflated into the popup, or 0 when createImplContentView() builds it. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content built in code, used when getImplLayoutId() is 0. */
    protected View createImplContentView() {
        return null;
    }

    /** Where the content container sits inside the full-size overlay. */
    protected FrameLayout.LayoutParams createPopupContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** The entry animation used when the Builder sets none. */
    protected PopupAnimation defaultPopupAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** Runs once the content is inflated, before the popup is first shown. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.w(TAG, "show() ignored: the popup's context is not a live activity");
            return this;
        }
        if (!created) {
            build();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : 0);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Keeps the content clear of the status and navigation bars; the dim still covers them.
        setFitsSystemWindows(true);
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        requestApplyInsets();
        showing = true;
        hostActivity = activity;
        watchActivity(activity);
        setFocusableInTouchMode(true);
        requestFocus();
        startEnterAnimation();
        onShow();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** True between show() and dismiss(). */
    public boolean isShow() {
        return showing;
    }

    private void build() {
        removeAllViews();
        popupContainer = new FrameLayout(getContext());
        popupContainer.setClickable(true);
        addView(popupContainer, createPopupContainerLayoutParams());
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, popupContainer, true);
        } else {
            View content = createImplContentView();
            if (content != null) {
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                popupContainer.addView(content);
            }
        }
        created = true;
        onCreate();
    }

    /**
     * A view Animation only moves the drawing, never the layout, so the content is usable at once
     * even if the animation clock never runs.
     */
    private void startEnterAnimation() {
        PopupAnimation type = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultPopupAnimation();
        Animation animation;
        switch (type) {
            case TranslateFromTop:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                break;
            case TranslateFromBottom:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                break;
            case ScaleAlphaFromCenter:
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(new ScaleAnimation(0.85f, 1f, 0.85f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                set.addAnimation(new AlphaAnimation(0f, 1f));
                animation = set;
                break;
            default:
                return;
        }
        animation.setDuration(250);
        popupContainer.startAnimation(animation);
    }

    private void destroy() {
        if (!created) {
            return;
        }
        created = false;
        if (lifecycleObserver != null && hostActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) hostActivity).getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleObserver = null;
        hostActivity = null;
        onDestroy();
    }

    private void watchActivity(Activity activity) {
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // A popup that ignores back still swallows it, so the page stays.
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (lifecycleObserver == null && activity instanceof LifecycleOwner) {
            lifecycleObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                    destroy();
                }
            };
            ((LifecycleOwner) activity).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key reaches the focused popup before the activity's own onKeyDown.
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches never fall through to the page below; a tap outside the content may close it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isInsideContent(event)
                && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    private boolean isInsideContent(MotionEvent event) {
        if (popupContainer == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        return x >= popupContainer.getLeft() && x < popupContainer.getRight()
                && y >= popupContainer.getTop() && y < popupContainer.getBottom();
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
