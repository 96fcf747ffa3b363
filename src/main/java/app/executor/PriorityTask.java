/*
 * A Runnable base that sorts higher priority first in a priority queue. Its default priority is 5,
 * and each task gets an id made of a random UUID plus nanoTime.
 */
package app.executor;

import java.util.UUID;

@SuppressWarnings("unused")
public abstract class PriorityTask implements Comparable, Runnable {
    public int priority = 5;
    private String taskId;

    public PriorityTask() {
        taskId = UUID.randomUUID().toString() + "-" + String.valueOf(System.nanoTime());
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Priority 8 against 5 returns -1, so 8 is taken first. Ties return 0, and a priority queue
     * gives no fixed order among them.
     */
    public int comparePriority(PriorityTask another) {
        if (this.getPriority() < another.getPriority()) {
            return 1;
        } else if (this.getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compareTo(Object o) {
        return comparePriority((PriorityTask) o);
    }
}
