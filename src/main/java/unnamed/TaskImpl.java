package unnamed;

/**
 * The TaskResult that TaskCompletionSource completes. Each task completes once: setting a result
 * or an exception on a completed task throws IllegalStateException, while cancel on a completed
 * task just returns false.
 */
class TaskImpl<TResult> implements TaskResult<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    @Override
    public boolean isFaulted() {
        synchronized (lock) {
            return exception != null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Returns false when the task had already completed. */
    boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            cancelled = true;
            lock.notifyAll();
            return true;
        }
    }

    void setResult(TResult value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
            lock.notifyAll();
        }
    }

    void setException(Exception e) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = e;
            lock.notifyAll();
        }
    }

    /** Blocks the calling thread until the task completes. */
    public void waitForCompletion() throws InterruptedException {
        synchronized (lock) {
            while (!complete) {
                lock.wait();
            }
        }
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Cannot complete a task that is already complete.");
        }
    }
}
