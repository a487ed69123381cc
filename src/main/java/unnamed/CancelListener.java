/*
 * A single-method callback with no arguments, used to report a cancellation.
 */
package unnamed;

public interface CancelListener {
    void onCanceled();
}
