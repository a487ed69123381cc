/*
 * Stand-in for androidx.databinding:databinding-runtime (androidx.databinding.OnRebindCallback): the
 * runtime AAR is not served on Maven Central. Hooks around ViewDataBinding.executePendingBindings;
 * bindingcollectionadapter's RecyclerView adapter uses it to push rebinds into a layout pass.
 */
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** Return false to hold the rebind back; onCanceled then follows and the bindings stay pending. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
