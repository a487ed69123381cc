package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets work be cancelled from outside: actions registered here run once, when cancel is called.
 * An action registered after cancellation runs at once on the registering thread.
 */
public class CancellationToken {
    private final List<Runnable> actions = new ArrayList<>();
    private boolean cancelled;

    public void register(Runnable action) {
        synchronized (this) {
            if (!cancelled) {
                actions.add(action);
                return;
            }
        }
        action.run();
    }

    public boolean isCancellationRequested() {
        synchronized (this) {
            return cancelled;
        }
    }

    /** Runs the registered actions on the calling thread; later calls do nothing. */
    public void cancel() {
        List<Runnable> toRun;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            toRun = new ArrayList<>(actions);
            actions.clear();
        }
        for (Runnable action : toRun) {
            action.run();
        }
    }
}
