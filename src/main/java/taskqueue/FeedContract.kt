package taskqueue

import java.util.logging.Logger

/** Runs task queues; holds the logger that their task events go to. */
class FeedContract {
    object LogHolder {
        private val logger: Logger = Logger.getLogger(FeedContract::class.java.name)

        fun logger(): Logger = logger
    }
}
