/*
 * Lazily creates one shared manager, whose constructor builds the default executor and stores it
 * in the static executor field. execute runs PriorityTask objects on that executor. Because its
 * queue is a PriorityBlockingQueue, tasks that must wait run by priority rather than in submission
 * order, while tasks arriving when a core thread is free start at once.
 */
package app.executor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("unused")
public class ThreadPoolManager {
    private static final ConcurrentHashMap<Integer, AtomicInteger> runIndexForGroupMap =
            new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, AtomicInteger> pendingMessageCountForGroupMap =
            new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, Boolean> isRunningGroupMap =
            new ConcurrentHashMap<>();

    // ---- Instance --------------------------------------------------------
    public static volatile ThreadPoolManager instance;
    public static volatile ThreadPoolExecutor executor;

    // ---- Constructor -----------------------------------------------------
    public ThreadPoolManager() {
        // Only the default executor is kept; the others are created and dropped
        ThreadPools.newApiExecutor();
        ThreadPools.newLogExecutor();
        executor = ThreadPools.newDefaultExecutor();
        ThreadPools.newDelayExecutor();
    }

    /**
     * Double-checked locking on the class. The volatile field lets other threads see the fully
     * built instance.
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null tasks are dropped. Tasks are also dropped silently until getInstance has run, because
     * executor is set only in the constructor.
     */
    public void execute(PriorityTask task) {
        if (task == null) {
            return;
        }
        if (executor != null) {
            executor.execute(task);
        }
    }
}
