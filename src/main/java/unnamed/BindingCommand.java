package unnamed;

/**
 * A command a layout binds to a view event (see BindingAdapters.onClickCommand); it runs its
 * action when the event happens.
 */
public class BindingCommand<T> {

    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
