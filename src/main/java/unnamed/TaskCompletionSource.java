package unnamed;

/**
 * This source is able to create a bridge, used to fulfill (resolve/cancel/fail) a task manually.
 *
 * @param <TResult> The type of the result of this task.
 */
public class TaskCompletionSource<TResult> {

    /**
     * Created once and returned by getTask, so every caller observes the same task.
     */
    private final TaskImpl<TResult> source = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    /**
     * Cancelling the token cancels the task; the token must be non-null, since register is called
     * on it here.
     */
    public TaskCompletionSource(CancellationToken cancellationToken) {
        cancellationToken.register(new Runnable() {
            @Override
            public void run() {
                source.cancel();
            }
        });
    }

    /**
     * Get the underlying task bridged by this source.
     */
    public TaskResult<TResult> getTask() {
        return source;
    }

    public void setException(Exception e) {
        source.setException(e);
    }

    public void setResult(TResult result) {
        source.setResult(result);
    }
}
