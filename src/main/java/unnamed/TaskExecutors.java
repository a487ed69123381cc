/*
 * Supplies executors: a fresh thread pool sized from the CPU count for background work, and one
 * shared executor that posts runnables to the Android main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public static ExecutorService newBackgroundExecutor() {
        // With 4 processors, for example, the pool has 5 core and 9 maximum threads. Because the
        // LinkedBlockingQueue is unbounded, the pool never grows past the core size, and with core
        // timeout allowed, idle threads exit after one second.
        ExecutorService ret = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        ((ThreadPoolExecutor) ret).allowCoreThreadTimeOut(true);
        return ret;
    }

    public static Executor getMainThreadExecutor(){
        return INSTANCE.mainThreadExecutor;
    }

    /**
     * INSTANCE is built during class initialization, before the size fields below; its constructor
     * reads none of them, so that order does no harm.
     */
    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    // Executor to execute stuff in the UI thread
    private final Executor mainThreadExecutor;

    public TaskExecutors() {
        mainThreadExecutor = new MainThreadExecutor();
    }

    static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;

    static final class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {}

        @Override
        public final void execute(Runnable command) {
            // post queues the command on the main thread and returns at once, so execute never
            // runs the command on the calling thread, even when that is the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
