/*
 * A FutureTask that orders by priority, so a PriorityBlockingQueue hands out higher priorities
 * first.
 */
package app.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {
    public int priority;

    public PriorityFutureTask(Callable<V> callable, int priority, int queueId) {
        super(callable);
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The comparison is reversed: priority 8 against 3 returns -1, which places 8 ahead. Equal
     * priorities return 0.
     */
    public int comparePriority(PriorityFutureTask another) {
        if (getPriority() < another.getPriority()) {
            return 1;
        } else if (getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compareTo(Object o) {
        return comparePriority((PriorityFutureTask) o);
    }
}
