package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide message bus keyed by string tokens. A recipient registers an action for a token;
 * sendNoMsg(token) runs every action registered for it on the main thread. One recipient keeps at
 * most one action per token (registering again replaces it). Recipients are held until they
 * unregister, which the base activity, fragment and view model do when they end.
 */
public class Messenger {

    private static volatile Messenger defaultInstance;

    /** token -> (recipient -> action), in registration order. */
    private final Map<String, LinkedHashMap<Object, BindingAction>> registrations = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Messenger getDefault() {
        if (defaultInstance == null) {
            synchronized (Messenger.class) {
                if (defaultInstance == null) {
                    defaultInstance = new Messenger();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object recipient, String token, BindingAction action) {
        if (recipient == null || token == null || action == null) {
            return;
        }
        synchronized (registrations) {
            LinkedHashMap<Object, BindingAction> actions = registrations.get(token);
            if (actions == null) {
                actions = new LinkedHashMap<>();
                registrations.put(token, actions);
            }
            actions.put(recipient, action);
        }
    }

    /**
     * Removes every registration of this recipient, for all tokens.
     */
    public void unregister(Object recipient) {
        if (recipient == null) {
            return;
        }
        synchronized (registrations) {
            Iterator<LinkedHashMap<Object, BindingAction>> it = registrations.values().iterator();
            while (it.hasNext()) {
                LinkedHashMap<Object, BindingAction> actions = it.next();
                actions.remove(recipient);
                if (actions.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Runs the actions registered for token. On the main thread they run before this returns;
     * from another thread they are posted to the main thread.
     */
    public void sendNoMsg(final String token) {
        if (token == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(token);
        } else {
            mainHandler.post(() -> dispatch(token));
        }
    }

    private void dispatch(String token) {
        List<BindingAction> snapshot;
        synchronized (registrations) {
            LinkedHashMap<Object, BindingAction> actions = registrations.get(token);
            if (actions == null) {
                return;
            }
            // A copy, since an action may register or unregister while the others still run.
            snapshot = new ArrayList<>(actions.values());
        }
        for (BindingAction action : snapshot) {
            action.call();
        }
    }
}
