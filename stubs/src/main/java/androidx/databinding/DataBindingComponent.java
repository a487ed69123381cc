/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
 * per app (the runtime is not served on Maven Central). No layout here binds through an instance
 * binding adapter, so the component has no getters; it is only passed along.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
