package com.calletro.xray.core

/**
 * Log levels from the most to the least detailed; level is the position in that order.
 */
enum class LogLevel(val level: Int) {
    verbose(0),
    debug(1),
    info(2),
    warning(3),
    error(4)
}
