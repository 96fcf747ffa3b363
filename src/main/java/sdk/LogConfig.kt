package sdk

/** The log tag and whether logging is on during start-up. */
class LogConfig(val tag: String, val enabled: Boolean)
