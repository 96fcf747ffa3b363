package taskqueue

/** A named queue of [Task]s; its name heads each log line of its tasks. */
class TaskQueue(val name: String)
