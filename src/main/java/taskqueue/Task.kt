package taskqueue

abstract class Task(val name: String, val cancelable: Boolean = true) {
    var queue: TaskQueue? = null
        private set

    /**
     * 在队列中的下一次可执行时间
     * Next time this task should be scheduled.
     */
    var nextExecuteNanoTime = -1L

    /** 运行此方法并返回重试等待时间
     * Runs this task once and returns the delay until the task should run again. */
    abstract fun runOnce(): Long

    /**
     * 将此任务绑定到 [queue]，一个任务只能属于一个队列
     * Binds this task to [queue]; a task can belong to only one queue.
     */
    internal fun setQueue(queue: TaskQueue) {
        // Rebinding to the same queue is a no-op; binding to a second queue throws, so a task is
        // never in two queues.
        when {
            this.queue == queue -> return  // No change.
            this.queue != null -> throw IllegalStateException("task is in multiple queues")
        }
        this.queue = queue
    }

    override fun toString() = name
}
