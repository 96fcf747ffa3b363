/*
 * Factory methods for fixed-size pools whose waiting tasks sit in shared static
 * PriorityBlockingQueues. Each call builds a new executor, but repeated calls to one method reuse
 * the same queue object. A queued Runnable must be Comparable, as PriorityTask and
 * PriorityFutureTask are. A plain Runnable throws ClassCastException once it has to wait in the
 * queue.
 */
package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Half the CPU count plus one, but never below 4: 4 CPUs give 3, which becomes 4, while 12
     * CPUs give 7.
     */
    public static final int defaultPoolSize = (cpuCount / 2 + 1 < 4) ? 4 : cpuCount / 2 + 1;

    public static final int apiPoolSize = (cpuCount / 2 + 1 < 4) ? 4 : cpuCount / 2 + 1;

    public static final int logPoolSize = (cpuCount / 2 + 1 < 4) ? 4 : cpuCount / 2 + 1;

    /**
     * Measured in seconds. Since core and maximum sizes are equal, idle core threads stay alive
     * unless core-thread timeout is enabled.
     */
    private static final long keepAliveTime = 5L;

    public static final PriorityBlockingQueue<Runnable> defaultQueue = new PriorityBlockingQueue<>();

    public static final PriorityBlockingQueue<Runnable> apiQueue = new PriorityBlockingQueue<>();

    public static final PriorityBlockingQueue<Runnable> logQueue = new PriorityBlockingQueue<>();

    public static ThreadPoolExecutor newDefaultExecutor() {
        return new ThreadPoolExecutor(
                defaultPoolSize,
                defaultPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                defaultQueue,
                new NamedThreadFactory(Thread.NORM_PRIORITY, "dpsdk-default-thread-"));
    }

    public static ThreadPoolExecutor newApiExecutor() {
        return new ThreadPoolExecutor(
                apiPoolSize,
                apiPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                apiQueue,
                new NamedThreadFactory(Thread.NORM_PRIORITY, "dpsdk-api-thread-"));
    }

    public static ThreadPoolExecutor newLogExecutor() {
        return new ThreadPoolExecutor(
                logPoolSize,
                logPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                logQueue,
                new NamedThreadFactory(Thread.NORM_PRIORITY, "dpsdk-log-thread-"));
    }

    /**
     * A single scheduler thread, given minimum priority through NamedThreadFactory's MIN_PRIORITY
     * branch.
     */
    public static ScheduledExecutorService newDelayExecutor() {
        return Executors.newSingleThreadScheduledExecutor(
                new NamedThreadFactory(Thread.MIN_PRIORITY, "dpsdk-delay-thread-"));
    }
}
