/*
 * Keeps a single process-wide set of three executors, built once when the class loads, and hands
 * them out through static getters: an ExecutorService from TaskExecutors.newBackgroundExecutor(),
 * a same-thread executor, and the executor from TaskExecutors.getMainThreadExecutor().
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executor管理器
 */
public final class AppExecutors
{
    private static final AppExecutors instance = new AppExecutors();

    private final Executor uiExecutor;
    private final Executor immediateExecutor;
    private final ExecutorService ioExecutor;

    /**
     * Package-private, unlike the other getters, and returns the full ExecutorService, so code in
     * this package can submit tasks and also control the service's lifecycle.
     */
    static ExecutorService getIoExecutor()
    {
        return instance.ioExecutor;
    }
    private AppExecutors() {
        this.ioExecutor = TaskExecutors.newBackgroundExecutor();
        this.immediateExecutor = new DirectExecutor();
        this.uiExecutor = TaskExecutors.getMainThreadExecutor();
    }

    /**
     * 立即执行Executor
     * immediate executor
     */
    public static Executor immediate()
    {
        return instance.immediateExecutor;
    }

    /**
     * UI线程Executor
     */
    public static Executor uiThread()
    {
        return instance.uiExecutor;
    }

    /**
     * Runs each task synchronously on the calling thread before execute returns, so any exception
     * thrown by the task reaches the caller.
     */
    final static class DirectExecutor implements Executor
    {
        @Override
        public final void execute(Runnable runnable)
        {
            runnable.run();
        }
    }
}
