package unnamed;

/**
 * A task as its callers see it: pending until it gets a result, fails with an exception or is
 * cancelled. Completed by TaskImpl, usually through TaskCompletionSource.
 *
 * @param <TResult> The type of the result of this task.
 */
public interface TaskResult<TResult> {

    /** True once the task has a result, an exception or was cancelled. */
    boolean isComplete();

    boolean isCancelled();

    /** True when the task ended with an exception. */
    boolean isFaulted();

    /** The result, or null while pending or when the task failed or was cancelled. */
    TResult getResult();

    /** The exception the task failed with, or null. */
    Exception getException();
}
