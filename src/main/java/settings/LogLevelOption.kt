package settings

import com.calletro.xray.core.LogLevel

/**
 * A sink's log level; no level means the sink is off.
 */
data class LogLevelOption(val level: LogLevel? = null)
