package eventbus

/**
 * What the bus carries: a payload, the source that posted it and an optional type.
 */
class Event<T>(val data: T, val source: String, val type: String? = null)
