package unnamed;

/**
 * Produces the follow-up task from the result of a previous one.
 */
public interface Continuation<TResult, TContinuationResult> {
    /**
     * Checked exceptions are allowed, so implementations need not wrap them.
     */
    TaskResult<TContinuationResult> then(TResult result) throws Exception;
}
