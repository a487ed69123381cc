package unnamed;

/**
 * A no-argument action, run by a BindingCommand or a Messenger registration.
 */
public interface BindingAction {
    void call();
}
