/*
 * Writes task-queue log lines and formats nanosecond durations as rounded text.
 */
package taskqueue

/** 记录任务在队列中的事件。 */
fun log(task: Task, queue: TaskQueue, message: String) {
    logMessage(task, queue, message)
}

fun Long.formatNanos(): String {
    // Each branch rounds by adding half a unit, or by subtracting it for negatives since division
    // truncates toward zero: 1_234_567 ns gives (1_234_567 + 500_000) / 1_000_000 = 1, padded to "
    // 1 ms".
    val text = when {
        this <= -999_500_000 -> "${(this - 500_000_000) / 1_000_000_000} s "
        this <= -999_500 -> "${(this - 500_000) / 1_000_000} ms"
        this <= 0 -> "${(this - 500) / 1_000} \u00b5s"
        this < 999_500 -> "${(this + 500) / 1_000} \u00b5s"
        this < 999_500_000 -> "${(this + 500_000) / 1_000_000} ms"
        else -> "${(this + 500_000_000) / 1_000_000_000} s "
    }
    return String.format("%6s", text)
}

fun logMessage(task: Task, queue: TaskQueue, message: String) {
    FeedContract.LogHolder.logger().fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}
